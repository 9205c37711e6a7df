package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, a billing service that can't be had here: a purchase made, known by
 * its token.
 */
public class PurchaseHistoryRecord {
    private final String productId;
    private final String purchaseToken;

    PurchaseHistoryRecord(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** No developer payload is set on a purchase here. */
    public String getDeveloperPayload() {
        return "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{productId=" + productId + ", token=" + purchaseToken + "}";
    }
}
