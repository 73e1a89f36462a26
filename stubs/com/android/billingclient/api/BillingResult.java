// A stand-in for Google Play Billing's BillingResult; not the real library.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /**
     * A factory of this stub only; the public class is built through newBuilder.
     */
    static BillingResult of(int responseCode) {
        return new BillingResult(responseCode, "");
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
