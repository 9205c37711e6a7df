/*
 * Answers every call synchronously, calling each listener before the method returns; the Play
 * Billing library answers later, after reaching the Play Store service. Purchases stay in one
 * static list for the whole process.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing, a billing service that can't be had here. The store keeps the purchases
 * made and not yet consumed, for the whole process. Products are priced in the currency of the
 * device's locale. A purchase flow answers unpaid (BILLING_UNAVAILABLE) unless a test's own call
 * to setPurchasesCompleteForTests(true) makes it complete: then it answers OK and the listener
 * gets a PURCHASED purchase with a new token.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static boolean purchasesComplete = false;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: whether purchase flows complete instead of answering unpaid. */
    public static void setPurchasesCompleteForTests(boolean complete) {
        purchasesComplete = complete;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "connected"));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener detailsListener) {
        // Every product id gets details priced in the device locale's currency, while the library
        // returns what Play holds for each product.
        String currency = Currency.getInstance(
                context.getResources().getConfiguration().getLocales().get(0)).getCurrencyCode();
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, currency));
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Returns BILLING_UNAVAILABLE without any screen unless completion was switched on; the
        // library opens Play's purchase screen.
        if (!purchasesComplete) {
            return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "unpaid");
        }
        List<Purchase> purchases = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            purchases.add(new Purchase(item.productDetails.productId, UUID.randomUUID().toString()));
        }
        synchronized (OWNED) {
            OWNED.addAll(purchases);
        }
        BillingResult ok = new BillingResult(BillingResponseCode.OK, "purchased");
        listener.onPurchasesUpdated(ok, purchases);
        return ok;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean owned;
        synchronized (OWNED) {
            owned = OWNED.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        }
        BillingResult result = owned ? new BillingResult(BillingResponseCode.OK, "consumed")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        consumeListener.onConsumeResponse(result, params.purchaseToken);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> history;
        synchronized (OWNED) {
            history = new ArrayList<>(OWNED);
        }
        historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), history);
    }
}
