// A stand-in for Google Play Billing's PurchasesUpdatedListener; not the real library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the result carries none (for example a canceled flow). */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
