/*
 * Stand-in for the one-click login SDK's record of one token request (timing and outcome), as the
 * token controller and a$1 fill it.
 */
package com.mobile.auth.gatewayauth.model;

public class TokenMonitor {
    private String startTime;
    private String endTime;
    private String wholeMS;
    private boolean success;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWholeMS(String wholeMS) {
        this.wholeMS = wholeMS;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "TokenMonitor{startTime=" + startTime + ", endTime=" + endTime + ", wholeMS=" + wholeMS + ", success=" + success + "}";
    }
}
