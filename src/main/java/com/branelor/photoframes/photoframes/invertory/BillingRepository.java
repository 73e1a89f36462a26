/*
 * Wraps a Play Billing client for one-time products and turns its callbacks into LiveData for
 * screens. The lifecycle observer connects the client, or refreshes owned products when it is
 * already ready, on each resume; buy queries the product and launches the purchase flow;
 * onPurchasesUpdated and refreshPurchases post ownership and messages. Ownership lives in
 * per-product LiveData created lazily, and messages are string ids in a MessageLiveData that hands
 * each value out once. The constructor does not connect, so the lifecycle observer must be
 * registered before anything can be bought or marked owned.
 */
package com.branelor.photoframes.photoframes.invertory;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.branelor.photoframes.photoframes.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Play Billing for one-time products. Keeps whether each product asked about through isPurchased
 * is owned, starts purchase flows and posts the string ids of messages for the user. It connects,
 * or refreshes the owned products, whenever an observed screen resumes.
 */
public class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "Inventory";

    private final BillingClient billingClient;
    /**
     * Keys are product ids. A value stays unset, so observers hear nothing, until a refresh or
     * purchase posts into it. Entries are never removed, so each later refresh updates every
     * product ever asked about.
     */
    private final Map<String, MutableLiveData<Boolean>> purchased = new HashMap<>();
    private final MessageLiveData messages = new MessageLiveData();

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Other lifecycle events are ignored.
            if (event == Lifecycle.Event.ON_RESUME) {
                if (billingClient.isReady()) {
                    refreshPurchases();
                } else {
                    // Passes this as the state listener, so onBillingSetupFinished runs the first
                    // refresh once the connection is up.
                    billingClient.startConnection(BillingRepository.this);
                }
            }
        }
    };

    public BillingRepository(Context context) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    public LiveData<Integer> getMessages() {
        return messages;
    }

    public LifecycleObserver getLifecycleObserver() {
        return lifecycleObserver;
    }

    /**
     * Gets a value once the owned products are known.
     */
    public LiveData<Boolean> isPurchased(String sku) {
        return purchasedState(sku);
    }

    /**
     * Returns the same instance for the same sku, so an observer obtained through isPurchased and
     * a post from onPurchasesUpdated meet in one LiveData.
     */
    private MutableLiveData<Boolean> purchasedState(String sku) {
        MutableLiveData<Boolean> state = purchased.get(sku);
        if (state == null) {
            state = new MutableLiveData<>();
            purchased.put(sku, state);
        }
        return state;
    }

    /**
     * Looks the product up, then opens the purchase flow; the outcome arrives in
     * onPurchasesUpdated.
     */
    public void buy(final Activity activity, String sku) {
        // Without a ready client the query cannot run; the user gets billing_unavailable instead
        // of silence.
        if (!billingClient.isReady()) {
            messages.postValue(R.string.billing_unavailable);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                // A failed or empty lookup ends here with a message. Only one sku is asked for, so
                // the first entry is the product.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    messages.postValue(R.string.billing_unavailable);
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                BillingResult launchResult = billingClient.launchBillingFlow(activity, flowParams);
                // A successful launch posts nothing here; the result of the purchase itself
                // arrives later in onPurchasesUpdated.
                if (launchResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    messages.postValue(R.string.purchase_error);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            // An OK result with no list posts nothing at all.
            if (purchases == null) return;
            for (Purchase purchase : purchases) {
                // Each purchased item is marked owned, acknowledged and announced; several
                // postValue calls before the main thread runs collapse into the last value, so the
                // user sees one message.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchasedState(purchase.getSku()).postValue(true);
                    acknowledge(purchase);
                    messages.postValue(R.string.purchase_done);
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    messages.postValue(R.string.purchase_pending);
                }
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            messages.postValue(R.string.purchase_canceled);
        } else if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned is not shown as an error; re-querying marks the product true instead.
            refreshPurchases();
        } else {
            // Any other code is logged with its debug text and reported as purchase_error.
            Log.d(TAG, "purchase failed " + code + " " + result.getDebugMessage());
            messages.postValue(R.string.purchase_error);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // On failure the ownership values stay unset until a later resume connects successfully.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            refreshPurchases();
        } else {
            Log.d(TAG, "billing setup failed " + result.getResponseCode());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next resume connects again.
        Log.d(TAG, "billing service disconnected");
    }

    /**
     * Every product asked about gets true if owned, false if not.
     */
    private void refreshPurchases() {
        // A failed query or a null list leaves every ownership value as it was.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                || result.getPurchasesList() == null) {
            return;
        }
        Set<String> owned = new HashSet<>();
        for (Purchase purchase : result.getPurchasesList()) {
            // Only PURCHASED counts, so pending purchases are reported as not owned.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                owned.add(purchase.getSku());
                acknowledge(purchase);
            }
        }
        // For example, with "a" and "b" asked about and owned {"a"}, "a" gets true and "b" gets
        // false; owned products never asked about get no entry.
        for (Map.Entry<String, MutableLiveData<Boolean>> entry : purchased.entrySet()) {
            entry.getValue().postValue(owned.contains(entry.getKey()));
        }
    }

    /**
     * Purchases that are not acknowledged are refunded by the store after a while.
     */
    private void acknowledge(Purchase purchase) {
        // Skipping acknowledged purchases keeps the refresh on each resume from sending the same
        // acknowledgement again.
        if (purchase.isAcknowledged()) return;
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                // A failure is only logged; a later refresh tries again while the purchase still
                // reports itself unacknowledged.
                Log.d(TAG, "acknowledge " + result.getResponseCode());
            }
        });
    }

    /**
     * Hands each message to an observer once, so a screen that starts observing later (such as
     * FirstActivity started again after a language change) does not show an old message again.
     */
    private static class MessageLiveData extends MutableLiveData<Integer> {
        /**
         * One flag shared by all observers: the first wrapper to receive a value clears it, so
         * with two observers only one sees each message.
         */
        private boolean pending = false;

        @Override
        public void observe(LifecycleOwner owner, final Observer<? super Integer> observer) {
            // A newly attached observer receives the current value on start, but pending is
            // already false then, so an old message is dropped.
            super.observe(owner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer message) {
                    if (pending) {
                        pending = false;
                        observer.onChanged(message);
                    }
                }
            });
        }

        @Override
        public void setValue(Integer message) {
            // postValue ends in a setValue call on the main thread, so posted messages also raise
            // the flag.
            pending = true;
            super.setValue(message);
        }
    }
}
