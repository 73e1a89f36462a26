// A stand-in for Google Play Billing's BillingClient (billing 3 API shape); not the real library.
// It has no store behind it: nothing is ever bought through it. A purchase exists only when a
// test calls the test hook setTestPurchased(sku). Callbacks are made at once, on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    // Products made owned by the test hook, and the purchase tokens acknowledged so far.
    private static final Set<String> testPurchasedSkus = new LinkedHashSet<>();
    private static final Set<String> acknowledgedTokens = new LinkedHashSet<>();

    /**
     * Test hook, for tests only: makes the one-time product owned, as if it had been bought.
     * Nothing in the app calls it.
     */
    public static synchronized void setTestPurchased(String sku) {
        testPurchasedSkus.add(sku);
    }

    /** Test hook, for tests only: forgets every purchase made through setTestPurchased. */
    public static synchronized void clearTestPurchases() {
        testPurchasedSkus.clear();
        acknowledgedTokens.clear();
    }

    private static synchronized boolean isTestPurchased(String sku) {
        return testPurchasedSkus.contains(sku);
    }

    private static String tokenFor(String sku) {
        return "test-token-" + sku;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null || listener == null) {
                throw new IllegalArgumentException("A context and a PurchasesUpdatedListener are required");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    /** Answers with a detail entry for each asked one-time product (there are no others here). */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        if (SkuType.INAPP.equals(params.getSkuType())) {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(sku));
            }
        }
        listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK), details);
    }

    /**
     * The flow "opens" (OK is returned) and the result goes to the PurchasesUpdatedListener: an
     * owned product reports ITEM_ALREADY_OWNED, anything else USER_CANCELED, since no payment can
     * be made here.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String sku = params.getSkuDetails().getSku();
        int code = isTestPurchased(sku) ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        purchasesListener.onPurchasesUpdated(BillingResult.of(code), null);
        return BillingResult.of(BillingResponseCode.OK);
    }

    /** Lists the owned one-time products: only those made owned by the test hook. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        List<Purchase> owned = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (BillingClient.class) {
                for (String sku : testPurchasedSkus) {
                    String token = tokenFor(sku);
                    owned.add(new Purchase(sku, token, Purchase.PurchaseState.PURCHASED, acknowledgedTokens.contains(token)));
                }
            }
        }
        return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.OK), owned);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (String sku : testPurchasedSkus) {
                if (tokenFor(sku).equals(params.getPurchaseToken())) {
                    acknowledgedTokens.add(params.getPurchaseToken());
                    code = BillingResponseCode.OK;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(BillingResult.of(code));
    }
}
