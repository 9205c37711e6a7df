package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing, a billing service that can't be had here: a product and its one-time
 * offer's currency.
 */
public class ProductDetails {
    final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String priceCurrencyCode) {
        this.productId = productId;
        this.offer = new OneTimePurchaseOfferDetails(priceCurrencyCode);
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", currency=" + offer.priceCurrencyCode + "}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String priceCurrencyCode;

        private OneTimePurchaseOfferDetails(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
