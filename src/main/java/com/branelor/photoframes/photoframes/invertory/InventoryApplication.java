package com.branelor.photoframes.photoframes.invertory;

import android.app.Application;

/**
 * Holds the objects that live as long as the app, such as the billing repository that every
 * screen's BillingViewModel shares.
 */
public class InventoryApplication extends Application {

    public AppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        appContainer = new AppContainer(this);
    }
}
