package com.ralrarix.eurofresh.models;

/**
 * Asks for a member's Just For You specials, or adds one (SpecialId) to the member's card or
 * removes it.
 */
public class RequestJustForYou {
    private String UserId;
    private String MemberNumber;
    private String SpecialId;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setMemberNumber(String memberNumber) {
        MemberNumber = memberNumber;
    }

    public void setSpecialId(String specialId) {
        SpecialId = specialId;
    }
}
