/*
 * Forms the body of the sign-in call, with the credentials and the device's details. It has
 * setters only; Gson sends each field under its exact name and leaves out fields that are still
 * null, so an unset value is absent rather than empty.
 */
package com.ralrarix.eurofresh.models;

public class RequestLogin {
    private String UserName;
    private String Password;
    private String DeviceInfo;
    private String DeviceId;
    private String CustomerId;
    private String MobileOS;
    private String DeviceRegistrationId;
    private String MobileOSVersion;
    private String MobileModel;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setDeviceInfo(String deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setMobileOS(String mobileOS) {
        MobileOS = mobileOS;
    }

    public void setDeviceRegistrationId(String deviceRegistrationId) {
        DeviceRegistrationId = deviceRegistrationId;
    }

    public void setMobileOSVersion(String mobileOSVersion) {
        MobileOSVersion = mobileOSVersion;
    }

    public void setMobileModel(String mobileModel) {
        MobileModel = mobileModel;
    }
}
