/*
 * Builds the app's one BillingRepository from the given context and exposes it as a final field.
 */
package com.branelor.photoframes.photoframes.invertory;

import android.content.Context;

/**
 * App-wide dependencies, created once by InventoryApplication.
 */
public class AppContainer {

    public final BillingRepository repository;

    public AppContainer(Context context) {
        repository = new BillingRepository(context);
    }
}
