// Stand-in for com.google.android.ump.UserMessagingPlatform of the User Messaging Platform SDK; not the real library.
// The consent state is kept per app in SharedPreferences. An update reports the status a test set with
// setNextConsentStatus, otherwise it keeps the stored status; an unknown status becomes "required" (2) when
// the debug geography is the EEA and "not required" (1) otherwise. The form is a dialog; closing it stores
// "obtained" (3).
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class UserMessagingPlatform {

    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_NEXT_STATUS = "next_consent_status";
    private static final String KEY_FORM_UNAVAILABLE = "form_unavailable";

    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;
    private static final int STATUS_REQUIRED = 2;
    private static final int STATUS_OBTAINED = 3;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new StoredConsentInformation(prefs(context));
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        SharedPreferences prefs = prefs(context);
        // Here a listener runs before loadConsentForm returns, and availability comes only from
        // the stored status and flag; the real SDK loads the form over the network and calls back
        // later.
        if (new StoredConsentInformation(prefs).isConsentFormAvailable()) {
            successListener.onConsentFormLoadSuccess(new DialogConsentForm(prefs));
        } else {
            failureListener.onConsentFormLoadFailure(new FormError());
        }
    }

    /** Stand-in only: the status the next consent info update reports (0..3). */
    public static void setNextConsentStatus(Context context, int consentStatus) {
        prefs(context).edit().putInt(KEY_NEXT_STATUS, consentStatus).apply();
    }

    /** Stand-in only: whether a consent form can be loaded (it can unless set otherwise). */
    public static void setConsentFormAvailable(Context context, boolean available) {
        prefs(context).edit().putBoolean(KEY_FORM_UNAVAILABLE, !available).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final class StoredConsentInformation implements ConsentInformation {

        private final SharedPreferences prefs;

        StoredConsentInformation(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public int getConsentStatus() {
            return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN);
        }

        @Override
        public boolean isConsentFormAvailable() {
            return getConsentStatus() != STATUS_UNKNOWN && !prefs.getBoolean(KEY_FORM_UNAVAILABLE, false);
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            // Unlike the real SDK, which fetches the status over the network, calls back later and
            // may report a FormError, this answers before returning, and the failure listener is
            // never called.
            int status = prefs.getInt(KEY_NEXT_STATUS, -1);
            if (status < 0) {
                status = getConsentStatus();
            }
            if (status == STATUS_UNKNOWN) {
                ConsentDebugSettings debugSettings = params.getConsentDebugSettings();
                boolean eea = debugSettings != null
                        && debugSettings.getDebugGeography() == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
                status = eea ? STATUS_REQUIRED : STATUS_NOT_REQUIRED;
            }
            prefs.edit().putInt(KEY_STATUS, status).remove(KEY_NEXT_STATUS).apply();
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
        }

        @Override
        public void reset() {
            prefs.edit().remove(KEY_STATUS).apply();
        }
    }

    private static final class DialogConsentForm implements ConsentForm {

        private final SharedPreferences prefs;

        DialogConsentForm(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void show(Activity activity, final OnConsentFormDismissedListener onConsentFormDismissedListener) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("This app shows ads. Stand-in consent form.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Every dismissal stores obtained here, whereas the real form's resulting
                    // status follows the choices the user made in it.
                    prefs.edit().putInt(KEY_STATUS, STATUS_OBTAINED).apply();
                    onConsentFormDismissedListener.onConsentFormDismissed(null);
                }
            });
            dialog.show();
        }
    }
}
