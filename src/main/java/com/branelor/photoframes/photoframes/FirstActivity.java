/*
 * Runs the start screen: it builds a banner ad, restores the saved language and screen
 * orientation, and routes menu taps to ready frames, the photo source picker, the pro purchase and
 * rating. Ad loading depends on two flags. proUnlocked is written only by the purchase observer
 * set up in onCreate, and adsEnabled is toggled by the personalized and non-personalized load
 * methods. Each onResume runs checkConsent, whose callback picks a personalized ad, the consent
 * form or a non-personalized ad from the consent status. Choosing a language saves it, applies it
 * to the resources and restarts the activity, and onCreate applies the saved value before
 * inflating the layout.
 */
package com.branelor.photoframes.photoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.branelor.photoframes.photoframes.canvas.PhotoSourceListener;
import com.branelor.photoframes.photoframes.canvas.PhotoSourcePicker;
import com.branelor.photoframes.photoframes.invertory.BillingViewModel;
import com.branelor.photoframes.photoframes.invertory.InventoryApplication;
import com.branelor.photoframes.photoframes.settings.SettingActivity;
import com.branelor.photoframes.photoframes.utils.RateHelper;
import com.branelor.photoframes.photoframes.dialogs.ToastUtils;

import java.util.Locale;

public class FirstActivity extends androidx.appcompat.app.AppCompatActivity implements PopupMenu.OnMenuItemClickListener, PhotoSourceListener
{
    private AdView adView = null;
    private String logTag = "First activity tag";

    /**
     * Written only by the isPurchased observer registered in onCreate and read through isPro, so
     * it stays false until the billing repository reports the purchase.
     */
    private boolean proUnlocked = false;
    /**
     * Starts true. loadNonPersonalizedAd requests an ad only while it is true and clears it
     * afterwards, and loadPersonalizedAd sets it back to true.
     */
    private boolean adsEnabled = true;


    //For Ad and Billing
    private BillingViewModel billingViewModel;
    /**
     * Assigned in checkConsent and read by the consent callbacks and by showConsentForm, so
     * showConsentForm relies on checkConsent having run first.
     */
    private com.google.android.ump.ConsentInformation consentInformation;
    /**
     * Created in onCreate; activity results and permission results are forwarded to it.
     */
    PhotoSourcePicker photoPicker;

    /**
     * Builds request parameters with the debug geography forced to the EEA and five hashed device
     * ids. It resets stored consent when the settings screen asks for it, then requests a consent
     * update whose callbacks decide which kind of ad to load.
     */
    private void checkConsent() {
        // Debug settings for the consent request
        com.google.android.ump.ConsentDebugSettings.Builder builder = new com.google.android.ump.ConsentDebugSettings.Builder(this);
        builder.setDebugGeography(com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
        builder.addTestDeviceHashedId("0EA91E72ECF1BFA7B0B552543732B8C3");
        builder.addTestDeviceHashedId("40746E5E76492D6EEC3A2DC618074CD3");
        builder.addTestDeviceHashedId("94F6C1D8A011B05F03A93C237C2E13A6");
        builder.addTestDeviceHashedId("40EF5322F8EC573F4332B8C8B8C9F6B9");
        builder.addTestDeviceHashedId("6BAA6A73DF3EB7925BA9E38EADCC7E07");
        com.google.android.ump.ConsentDebugSettings debugSettings = builder.build();

        com.google.android.ump.ConsentRequestParameters.Builder paramsBuilder = new com.google.android.ump.ConsentRequestParameters.Builder();
        paramsBuilder.setConsentDebugSettings(debugSettings);
        paramsBuilder.setTagForUnderAgeOfConsent(false);
        com.google.android.ump.ConsentRequestParameters params = paramsBuilder.build();

        consentInformation  = com.google.android.ump.UserMessagingPlatform.getConsentInformation(this);
        if (SettingActivity.shouldResetConsent(this)) {
            // The reset happens before the update request, so that request starts with no stored
            // consent.
            consentInformation.reset();
        }

        consentInformation.requestConsentInfoUpdate(this, params,
                new com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        Log.d("app_photoframes", "onConsentInfoUpdateSuccess status " + consentInformation.getConsentStatus());
                        int  consentStatus = consentInformation.getConsentStatus();
                        // Status 1 loads a personalized ad. Status 2 shows the form when one is
                        // available and otherwise loads a non-personalized ad. Any other value
                        // reaches the final else and loads a personalized ad.
                        if (consentStatus == 1) {
                            loadPersonalizedAd();
                        } else if (consentStatus == 2) {
                            if (consentInformation.isConsentFormAvailable()) {
                                // Consent form is available.
                                showConsentForm();
                            } else
                                loadNonPersonalizedAd();
                        }else
                            loadPersonalizedAd();
                    }
                },
                new com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(com.google.android.ump.FormError formError) {
                        Log.d("app_photoframes", "onConsentInfoUpdateFailure");
                        // A failed update falls back to a non-personalized request.
                        loadNonPersonalizedAd();
                    }
                });
    }


    /**
     * Passes the screen width in dp, not pixels, to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Example: 1080 px wide at density 2.75 gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth );
    }

    /**
     * Maps the current display rotation to a fixed ActivityInfo orientation. The width and height
     * comparison tells whether rotation 0 is portrait or landscape on this device.
     */
    private int getScreenOrientation()
    {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)
        {
            // Example: a portrait-natural phone turned to ROTATION_90 reports width 2340 over
            // height 1080, so the condition holds and this switch yields LANDSCAPE.
            switch(rotation)
            {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else
        {
            // Example: a landscape-natural device at ROTATION_0, with width above height, fails
            // both tests and lands here, giving LANDSCAPE. A display with equal sides also comes
            // here.
            switch(rotation)
            {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * message is a string resource id, as delivered by billingViewModel.getMessages.
     */
    private void showMessage(Integer message) {
        ToastUtils.showMessage(this, getString(message));
    }

    private void saveLanguagePreference(String language)
    {
        // Uses the activity's own preferences, the same store onCreate reads PREF_LANGUAGE from.
        SharedPreferences preferences =
                getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor =
                preferences.edit();
        editor.putString(Constants.PREF_LANGUAGE, language);
        editor.apply();
    }
    private void loadNonPersonalizedAd() {
        if (!isPro() && adsEnabled) {
            Bundle extras = new Bundle();
            // The npa extra set to "1" asks AdMob for a non-personalized ad.
            extras.putString("npa", "1");

            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();

            adView.loadAd(adRequest);
        }
        // Cleared even when no request was made, for example for pro users.
        adsEnabled = false;
    }

    private void loadPersonalizedAd() {
        // Set before the pro check, so for pro users the flag is re-enabled while no request is
        // sent.
        adsEnabled = true;
        if(isPro()) return;
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Acts only in the pro case, where it hides and destroys the banner and relabels the buy item.
     * A false value changes nothing, so the UI is not switched back.
     */
    private void updateProStatus()
    {
        Log.d(logTag, "Updating the UI. Thread: " + Thread.currentThread().getName());

        if(isPro())
        {
            hideAds();
            LinearLayout it_buy = findViewById(R.id.item_buy);
            TextView tv_buy = findViewById(R.id.item_text_buy);
            tv_buy.setText(R.string.you_are_pro);
        }
    }

    private void updateLanguageLabel()
    {
        // Reads the locale that applyLocale set on the resources configuration. Any language other
        // than ru, de, es or fr shows "EN".
        String language = getBaseContext().getResources().getConfiguration().locale.getLanguage();
        String langCode = "EN";
        if(language.equals("ru")) langCode = "RU";else
        if(language.equals("de")) langCode = "DE";else
        if(language.equals("es")) langCode = "ES";else
        if(language.equals("fr")) langCode = "FR";
        TextView tvLang = findViewById(R.id.textViewLang);
        tvLang.setText(langCode);
    }

    /**
     * The product id matches the one onCreate observes through isPurchased, so a completed
     * purchase reaches proUnlocked through that observer.
     */
    void startPurchase() {
        if(isPro()) {
            ToastUtils.showToast(this, "You have pro-version");
        }
        else
            billingViewModel.buy(this, "com.branelor.photoframes.proversion");
    }

    public void applyScreenOrientation() {
        // A concrete orientation value, rather than a sensor one, fixes this screen in the
        // orientation it has right now, so later device rotation does not turn it.
        setRequestedOrientation(getScreenOrientation());
    }

    public void hideAds() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.destroy();
        }
    }

    public boolean isPro() {
        return proUnlocked;
    }

    public void changeLanguage(String lang)
    {
        // Starts a fresh FirstActivity and finishes this one, so the layout is inflated again
        // under the new locale.
        applyLocale(lang);
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Sets the resources locale that the views inflated after it use.
     */
    private void applyLocale(String lang)
    {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Pro users skip the form. On status 2 the form is shown, and on dismissal this method calls
     * itself, reloading the form for as long as the status stays 2. Status 3 requests a
     * personalized ad, and other statuses do nothing.
     */
    public void showConsentForm() {
        if(isPro()) return;
        com.google.android.ump.UserMessagingPlatform.loadConsentForm(this, new com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(com.google.android.ump.ConsentForm consentForm) {
                int  consentStatus = consentInformation.getConsentStatus();
                if (consentStatus == 2) {
                    consentForm.show(FirstActivity.this,
                            new com.google.android.ump.ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(com.google.android.ump.FormError formError) {
                                    showConsentForm();
                                }

                            });
                }else if (consentStatus == 3) {
                    loadPersonalizedAd();
                }
            }
        }, new com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener() {

            @Override
            public void onConsentFormLoadFailure(com.google.android.ump.FormError e) {

            }
        });
    }


    void openReadyFrames()
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constants.EXTRA_MODE, Constants.MODE_READY_FRAMES);
        startActivity(intent);
    }

    /**
     * A null uri shows an error toast and opens nothing. Otherwise MainActivity, in image mode,
     * receives the uri as intent data and name under EXTRA_PHOTO_PATH.
     */
    void openFrameFromUri(Uri uri, String name)
    {
        if(uri == null) {
            ToastUtils.showToast(this, getString(R.string.error_loading) );
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(uri);
            intent.putExtra(Constants.EXTRA_MODE, Constants.MODE_IMAGE);
            intent.putExtra(Constants.EXTRA_PHOTO_PATH, name);
            startActivity(intent);
        }
    }

    @Override
    public void pauseAds()
    {
        if(adView != null) {
            adView.pause();
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resumeAds()
    {
        // Shows and resumes the banner only for non-pro users, so a pro purchase keeps it hidden.
        if(adView != null && !isPro()) {
            adView.setVisibility(View.VISIBLE);
            adView.resume();
        }
    }

    @Override
    public void onImageSelected(Uri uri, String name)
    {
        // openFrameFromUri handles the null uri case.
        openFrameFromUri(uri, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The picker sees every result first, whatever the request code, and super runs
        // afterwards.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickMenu(View view)
    {
        // Dispatches by the tapped view's id; views with any other id do nothing.
        switch (view.getId())
        {
            case R.id.item_ready_frames:
                openReadyFrames();
                break;

            case R.id.item_builder_frames:
                photoPicker.showSourceDialog(this);
                break;

            case R.id.item_buy:
                //Buy
                startPurchase();
                break;

            case R.id.item_rateus:
                //Rate us
                RateHelper.rateApp(this);
                break;

        }

    }

    /**
     * The banner gets its unit id and size here, before onResume makes any request through
     * checkConsent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The language chosen in the popup is read back on every start.
        String savedLanguage = getPreferences(MODE_PRIVATE).getString(Constants.PREF_LANGUAGE, null);
        // Applied before setContentView, so the inflated views and updateLanguageLabel use the
        // saved locale.
        if (savedLanguage != null) applyLocale(savedLanguage);

        setContentView(R.layout.activity_first);

        //Ad
        FrameLayout flAd = findViewById(R.id.adLayout);

        // The AdView is created in code and placed in adLayout, and its unit id and size are set
        // only here.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        flAd.addView(adView);
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Locks the orientation at creation to whatever the device shows at that moment.
        applyScreenOrientation();
        updateLanguageLabel();
        photoPicker = new PhotoSourcePicker(this);

        BillingViewModel.BillingViewModelFactory factory = new
                BillingViewModel.BillingViewModelFactory(
                ((InventoryApplication) getApplication()).appContainer.repository
        );
        // The factory passes the ViewModel the repository from the application's container, which
        // requires getApplication() to be an InventoryApplication.
        billingViewModel = new ViewModelProvider(this, factory ).get(BillingViewModel.class);
        billingViewModel.getMessages().observe(this, msgRes -> showMessage (msgRes));

        // Register the billing observer with this activity's lifecycle
        getLifecycle().addObserver(billingViewModel.getBillingLifecycleObserver());

        // Every value from the purchase LiveData is stored in proUnlocked and reruns
        // updateProStatus; observeForever delivers values whatever this activity's lifecycle state
        // is.
        billingViewModel.isPurchased("com.branelor.photoframes.proversion").observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Log.d("Inventory", "isPro " + value);
                proUnlocked = value;
                updateProStatus();
            }
        });
        updateProStatus();
    }

    @Override
    public void onDestroy()
    {
        // The banner is destroyed before super tears the activity down.
        if (adView != null) adView.destroy();
        super.onDestroy();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // lang starts null, but unknown ids return false before it is used, so
        // saveLanguagePreference always receives one of the five codes.
        String lang = null;
        switch(item.getItemId())
        {
            case R.id.itemEngLang: lang = "en";break;
            case R.id.itemRuLang:  lang = "ru";break;
            case R.id.itemDeLang: lang = "de";break;
            case R.id.itemEsLang: lang = "es";break;
            case R.id.itemFrLang: lang = "fr";break;
            default: return false;

        }
        // Saved before changeLanguage finishes this activity, so the new instance's onCreate reads
        // the choice.
        saveLanguagePreference(lang);
        changeLanguage(lang);

        return true;
    }

    @Override
    public void onPause()
    {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Forwarded to the picker before super, for every request code.
        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the foreground requests a consent update and may
        // load a new ad.
        checkConsent();
        if (adView != null) {
            adView.resume();
        }
    }

    public void showLangMenu(View view)
    {
        // Language selection popup
        PopupMenu popup = new PopupMenu(this, view);
        // The choice is handled by this activity's onMenuItemClick.
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.lang_menu);

        popup.show();
    }

    public void showSettingsMenu(View view)
    {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

}
