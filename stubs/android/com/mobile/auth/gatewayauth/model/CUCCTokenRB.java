/*
 * Stand-in for the one-click login SDK's CUCCTokenRB (com.mobile.auth.gatewayauth.model): the
 * carrier gateway's JSON answer, as a$1 parses it with fastjson.
 */
package com.mobile.auth.gatewayauth.model;

public class CUCCTokenRB {
    public int resultCode;
    public String resultMsg;
    public ResultData resultData;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public static class ResultData {
        public String accessCode;
        public String mobile;
        public String access_token;

        public String getAccessCode() {
            return accessCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
