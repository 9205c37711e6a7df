package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, a billing service that can't be had here: a completed purchase.
 */
public class Purchase extends PurchaseHistoryRecord {
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    Purchase(String productId, String purchaseToken) {
        super(productId, purchaseToken);
    }

    /**
     * Always PURCHASED here, while the real Purchase also reports PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
