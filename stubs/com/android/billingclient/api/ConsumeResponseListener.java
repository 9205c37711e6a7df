package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, a billing service that can't be had here.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
