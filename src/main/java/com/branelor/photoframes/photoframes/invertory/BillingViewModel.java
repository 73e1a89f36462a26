package com.branelor.photoframes.photoframes.invertory;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A screen's view of the shared BillingRepository.
 */
public class BillingViewModel extends ViewModel {

    private final BillingRepository repository;

    public BillingViewModel(BillingRepository repository) {
        this.repository = repository;
    }

    /**
     * String resource ids of messages for the user.
     */
    public LiveData<Integer> getMessages() {
        return repository.getMessages();
    }

    /**
     * To be added to the screen's lifecycle: connects to billing and refreshes the purchases on
     * each resume.
     */
    public LifecycleObserver getBillingLifecycleObserver() {
        return repository.getLifecycleObserver();
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return repository.isPurchased(sku);
    }

    public void buy(Activity activity, String sku) {
        repository.buy(activity, sku);
    }

    public static class BillingViewModelFactory implements ViewModelProvider.Factory {

        private final BillingRepository repository;

        public BillingViewModelFactory(BillingRepository repository) {
            this.repository = repository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return modelClass.cast(new BillingViewModel(repository));
        }
    }
}
