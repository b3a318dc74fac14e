/*
 * Holds the sign-in answer, whose status block says whether sign-in worked. PrefUtils.setUser
 * stores it as Gson JSON, so these field names are also the keys of the saved user.
 */
package com.ralrarix.eurofresh.models;

public class ResponseLogin {
    private ErrorMesasge ErrorMesasge;
    private String UserId;
    private String MemberNumber;
    private String Email;
    private FlipDetails FlipDetails;

    public ErrorMesasge getErrorMesasge() {
        return ErrorMesasge;
    }

    public String getUserId() {
        return UserId;
    }

    public String getMemberNumber() {
        return MemberNumber;
    }

    public String getEmail() {
        return Email;
    }

    public FlipDetails getFlipDetails() {
        return FlipDetails;
    }
}
