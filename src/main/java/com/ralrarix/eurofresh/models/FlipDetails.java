/*
 * Holds the weekly-ad block of the sign-in answer, stored with the user by PrefUtils.setUser and
 * read back through getPrefFlipDetails. Gson fills the fields by their exact names, so renaming
 * one loses its value.
 */
package com.ralrarix.eurofresh.models;

/**
 * The store's weekly-ad details, given with the sign-in answer.
 */
public class FlipDetails {
    private String WeeklyAdType;
    private String AccessToken;
    private String DefaultStoreID;
    private String MerchantID;

    public String getWeeklyAdType() {
        return WeeklyAdType;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public String getDefaultStoreID() {
        return DefaultStoreID;
    }

    public String getMerchantID() {
        return MerchantID;
    }
}
