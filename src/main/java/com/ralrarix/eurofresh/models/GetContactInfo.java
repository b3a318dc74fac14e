/*
 * Holds the store's contact settings as the server sends them. Gson maps each key to the field of
 * the same name, and every value, including the card lengths, stays a string.
 */
package com.ralrarix.eurofresh.models;

public class GetContactInfo {
    private String MemberCardMinLength;
    private String MemberCardMaxLength;
    private String AllowNewRegistration;
    private String AllowLinkCardRegistration;

    public String getMemberCardMinLength() {
        return MemberCardMinLength;
    }

    public String getMemberCardMaxLength() {
        return MemberCardMaxLength;
    }

    public String getAllowNewRegistration() {
        return AllowNewRegistration;
    }

    public String getAllowLinkCardRegistration() {
        return AllowLinkCardRegistration;
    }
}
