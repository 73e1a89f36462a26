/*
 * Robolectric tests of FirstActivity, the start screen. They cover its menu items, the language
 * switch, the camera permission flow, consent and banner loading, the pro purchase, the rate link,
 * settings and the hand-off of a picked photo to MainActivity. Billing and consent answers are set
 * up in advance through static setters on BillingClient and UserMessagingPlatform, and
 * clearPurchases resets purchases and the default locale after each test. Most tests call
 * notRequired before start; with it, the banner loads at once, while status 2 brings up a consent
 * form first.
 */
package com.branelor.photoframes.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.android.billingclient.api.BillingClient;
import com.branelor.photoframes.photoframes.settings.SettingActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * The product id handed to setTestPurchased to mark the pro version as bought.
     */
    private static final String PRO = "com.branelor.photoframes.proversion";

    @After
    public void clearPurchases() {
        // Purchases are set statically, so without this one test's pro state would carry into the
        // next.
        BillingClient.clearTestPurchases();
        Locale.setDefault(Locale.ENGLISH);
    }

    private FirstActivity start() {
        // setup runs create, start and resume; the idle then runs the consent and billing replies
        // queued on the main looper.
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static AdView banner(Activity activity) {
        FrameLayout adLayout = activity.findViewById(R.id.adLayout);
        // The banner is expected as adLayout's first child; the cast fails if anything else is
        // there.
        return (AdView) adLayout.getChildAt(0);
    }

    private static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // activity started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void notRequired() {
        UserMessagingPlatform.setNextConsentStatus(RuntimeEnvironment.getApplication(), 1);
    }

    @Test
    public void startShowsMenuLanguageAndBanner() {
        notRequired();
        FirstActivity activity = start();
        for (int id : new int[] {R.id.item_ready_frames, R.id.item_builder_frames, R.id.item_buy, R.id.item_rateus})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals("EN", ((TextView) activity.findViewById(R.id.textViewLang)).getText().toString());
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner(activity).getAdUnitId());
    }

    @Test
    public void languageChoiceRestartsAndIsReadBackAtTheNextStart() {
        notRequired();
        FirstActivity activity = start();
        // The popup this shows is not read. The test inflates its own lang_menu to get MenuItems
        // with the right ids for onMenuItemClick.
        activity.showLangMenu(activity.findViewById(R.id.textViewLang));
        // The popup's items come from R.menu.lang_menu.
        PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.textViewLang));
        popup.inflate(R.menu.lang_menu);
        // Choosing German finishes this activity and starts FirstActivity again.
        assertTrue(activity.onMenuItemClick(popup.getMenu().findItem(R.id.itemDeLang)));
        assertTrue(activity.isFinishing());
        assertEquals(FirstActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // The live configuration is set back to English before the restart. The DE shown next must
        // therefore come from the stored choice.
        RuntimeEnvironment.getApplication().getResources().getConfiguration().setLocale(Locale.ENGLISH);
        FirstActivity next = start();
        assertEquals("DE", ((TextView) next.findViewById(R.id.textViewLang)).getText().toString());
        assertEquals("Fertige Rahmen", readyFramesText(next));

        assertTrue(next.onMenuItemClick(popup.getMenu().findItem(R.id.itemEngLang)));
        // Switching back to English takes effect on the next start as well.
        assertEquals("Ready frames", readyFramesText(start()));
    }

    private static String readyFramesText(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.item_ready_frames)).getChildAt(0)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cameraIsAskedForAgainAfterATripToSettings() {
        notRequired();
        FirstActivity activity = start();
        activity.findViewById(R.id.item_builder_frames).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sourceCamera).performClick();
        confirm();   // "You need to grant: Camera, Storage"
        // The permission request is started for a result, with the names in
        // REQUEST_PERMISSIONS_NAMES and the camera first.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        // The answer denies both requested permissions, which brings up the denied dialog whose
        // positive button opens app settings.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        confirm();   // the denied dialog's Settings
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // Back from Settings without the grant, the camera is asked for again, not the gallery.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Coming back from settings without the grant shows the request dialog again, and
        // confirming it repeats the camera request.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Manifest.permission.CAMERA,
                again.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);

        // An interrupted request answers with nothing: no camera, the denied dialog again.
        ShadowDialog.reset();
        // ShadowDialog.reset clears earlier dialogs, so the showing dialog found next was opened
        // by this empty answer. A null result intent carries no permission results, and no camera
        // is started.
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentDecidesBetweenPersonalisedAndNonPersonalisedRequests() {
        notRequired();
        AdView personalised = banner(start());
        // With consent not required, exactly one request goes out, and it has no AdMobAdapter
        // extras, so it is personalised.
        assertEquals(1, personalised.getLoadCount());
        assertNull(personalised.getLastAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));

        UserMessagingPlatform.setNextConsentStatus(RuntimeEnvironment.getApplication(), 2);
        UserMessagingPlatform.setConsentFormAvailable(RuntimeEnvironment.getApplication(), false);
        AdView nonPersonalised = banner(start());
        // npa set to "1" in the AdMobAdapter extras is what marks an ad request as
        // non-personalised.
        assertEquals("1", nonPersonalised.getLastAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void requiredConsentShowsTheFormAndItsAnswerLoadsTheBanner() {
        // Status 2 brings up the form. No ad request is made until the form is dismissed, and then
        // exactly one load follows.
        UserMessagingPlatform.setNextConsentStatus(RuntimeEnvironment.getApplication(), 2);
        FirstActivity activity = start();
        Dialog form = ShadowDialog.getLatestDialog();
        assertNotNull(form);
        assertEquals(0, banner(activity).getLoadCount());
        form.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner(activity).getLoadCount());
    }

    @Test
    public void bannerPausesAndResumes() {
        notRequired();
        FirstActivity activity = start();
        // pauseAds both pauses the banner and hides it, and resumeAds undoes both.
        activity.pauseAds();
        assertTrue(banner(activity).isPaused());
        assertEquals(View.GONE, banner(activity).getVisibility());
        activity.resumeAds();
        assertFalse(banner(activity).isPaused());
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
    }

    @Test
    public void buyingAnswersUnpaidAndTheMessageReachesTheToast() {
        notRequired();
        FirstActivity activity = start();
        // With no purchase set, buying ends as canceled: isPro stays false, the toast shows
        // purchase_canceled and the banner stays visible.
        activity.findViewById(R.id.item_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isPro());
        assertEquals(activity.getString(R.string.purchase_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
    }

    @Test
    public void proUserGetsNoAdsAndTheBuyItemSaysPro() {
        // The purchase is marked before the activity is built, so billing's first query already
        // finds it.
        BillingClient.setTestPurchased(PRO);
        notRequired();
        // The controller is kept so the same activity can be paused and resumed below.
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        ShadowLooper.idleMainLooper();
        FirstActivity activity = controller.get();
        assertTrue(activity.isPro());
        assertEquals(View.GONE, banner(activity).getVisibility());
        // Billing answers after the first resume; from then on no request goes out.
        int requests = banner(activity).getLoadCount();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(requests, banner(activity).getLoadCount());
        assertEquals(activity.getString(R.string.you_are_pro),
                ((TextView) activity.findViewById(R.id.item_text_buy)).getText().toString());
        // Calling resumeAds directly also leaves the banner hidden for a pro user.
        activity.resumeAds();
        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    @Test
    public void rateUsOpensTheStorePage() {
        notRequired();
        FirstActivity activity = start();
        activity.findViewById(R.id.item_rateus).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // This is the market URI that RateHelper.rateApp tries first; only that first intent is
        // checked.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), intent.getData());
    }

    @Test
    public void settingsResetConsentMakesTheNextResumeAskAgain() {
        notRequired();
        FirstActivity activity = start();
        // A null view is passed, so opening settings must not depend on the clicked view.
        activity.showSettingsMenu(null);
        Intent intent = nextStarted(activity);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The reset flag starts off, and one click on the preference's checkbox turns it on.
        assertFalse(SettingActivity.shouldResetConsent(settings));
        settings.findViewById(android.R.id.checkbox).performClick();
        assertTrue(SettingActivity.shouldResetConsent(settings));

        // The stored "not required" answer is reset, so the EEA debug geography asks for the form.
        FirstActivity again = start();
        // The next start asks for consent again: a form is showing and no banner request has been
        // made.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, banner(again).getLoadCount());
    }

    @Test
    public void readyFramesAndAPickedPhotoStartTheEditor() {
        notRequired();
        FirstActivity activity = start();
        activity.findViewById(R.id.item_ready_frames).performClick();
        Intent ready = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), ready.getComponent().getClassName());
        // Ready frames starts MainActivity with MODE_READY_FRAMES in EXTRA_MODE.
        assertEquals(Constants.MODE_READY_FRAMES, ready.getIntExtra(Constants.EXTRA_MODE, -1));

        // Both permissions are granted ahead, so the gallery choice starts the pick at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.item_builder_frames).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        sources.findViewById(R.id.sourceGallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);

        Uri photo = Uri.parse("file:///sdcard/photo.png");
        // The picked file Uri is passed on unchanged as data, with MODE_IMAGE and the Uri's path
        // in EXTRA_PHOTO_PATH.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        Intent edit = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getData());
        assertEquals(Constants.MODE_IMAGE, edit.getIntExtra(Constants.EXTRA_MODE, -1));
        assertEquals("/sdcard/photo.png", edit.getStringExtra(Constants.EXTRA_PHOTO_PATH));
    }
}
