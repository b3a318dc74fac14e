/*
 * Forms the body of the company-settings call. It is write-only, and Gson leaves any field that
 * was never set out of the JSON.
 */
package com.ralrarix.eurofresh.models;

public class RequestGetCompanySettingsByStoreGroup {
    private String ClientAppName;
    private String ClientId;
    private String StoreGroupId;
    private String StoreId;

    public void setClientAppName(String clientAppName) {
        ClientAppName = clientAppName;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setStoreGroupId(String storeGroupId) {
        StoreGroupId = storeGroupId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
