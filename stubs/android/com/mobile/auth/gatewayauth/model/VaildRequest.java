/*
 * Stand-in for the one-click login SDK's VaildRequest (com.mobile.auth.gatewayauth.model): the
 * access-code check that would go to the sign-in server.
 */
package com.mobile.auth.gatewayauth.model;

public class VaildRequest {
    public String accessCode;
    public String csrf;
    public String deviceType;
    public String osType;
    public String vendorKey;

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setCsrf(String csrf) {
        this.csrf = csrf;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }
}
