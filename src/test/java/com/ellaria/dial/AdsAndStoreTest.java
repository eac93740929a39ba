/*
 * Tests ad-free time, the rewarded and app-open ads, premium, the review prompt and the update
 * prompt. They are driven by static switches on the library classes: MobileAds.serveAds,
 * BillingClient.purchases and AppUpdateManager.updateAvailable. Each test sets the switches and
 * the preferences ("SavedTime" as the end of ad-free time in epoch milliseconds, "isPremium",
 * "1stTime"), launches screens, and checks views, toasts and the stored time.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Ad-free time, the ads, premium and the store's prompts, on the ad, billing and Play Core
 * stand-ins. A phone's height, so that there is space above the keypad to fling the menu sheet up.
 */
@Config(qualifiers = "h800dp")
public class AdsAndStoreTest extends AppTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000;
    private SharedPreferences preferences;

    @Before
    public void preferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Static fields live on after a test, so they are reset here to keep one test's settings out
     * of the next.
     */
    @After
    public void standInsAsTheyRun() {
        MobileAds.serveAds = false;
        BillingClient.purchases.clear();
        AppUpdateManager.updateAvailable = false;
    }

    @Test
    public void adFreeButtonsRewardedAdGivesSevenHoursAdFree() {
        MainActivity main = launchMain(new Intent());
        // Ads are switched on after launch, so only the rewarded ad behind the button is served.
        MobileAds.serveAds = true;
        showAdFreeAd(main);

        assertEquals("Awarded", ShadowToast.getTextOfLatestToast());
        assertAdFreeFor(7 * HOUR);
        assertEquals(View.GONE, main.findViewById(R.id.ad_free_btn).getVisibility());
    }

    @Test
    public void withoutAServedAdNoTimeIsGiven() {
        MainActivity main = launchMain(new Intent());
        // With no ad served, the dialog still shows but gives no reward and the button stays.
        showAdFreeAd(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_free_btn).getVisibility());

        // Extend on the ad-free screen gives nothing either: no stored time and no toast.
        AdFreeActivity adFree = Robolectric.buildActivity(AdFreeActivity.class).setup().get();
        adFree.findViewById(R.id.extend).performClick();
        idle();
        assertFalse(preferences.contains("SavedTime"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adFreeScreenCountsDownAndItsRewardedAdAddsFiveHours() {
        // The extra 30 seconds keep the display at "02:00" despite the time the test itself takes;
        // 60 seconds of looper time then take one minute off.
        preferences.edit().putLong("SavedTime", System.currentTimeMillis() + 2 * HOUR + 30_000).commit();
        AdFreeActivity adFree = Robolectric.buildActivity(AdFreeActivity.class).setup().get();
        idle();
        assertEquals("02:00", timeShown(adFree));
        shadowOf(adFree.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:59", timeShown(adFree));

        MobileAds.serveAds = true;
        adFree.findViewById(R.id.extend).performClick();
        idle();
        // Extend adds five hours to the existing end: 2 h 30 s + 5 h = 7 h 30 s.
        assertAdFreeFor(7 * HOUR + 30_000);
        assertEquals("07:00", timeShown(adFree));
        assertEquals("Restart app to see changes.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browsingShowsAnAppOpenAdAndARewardedAdEveryThirdTabSwitch() throws Exception {
        MobileAds.serveAds = true;
        MainActivity main = launchMain(new Intent());
        // With ads on from the start, an app-open ad is loaded at launch.
        assertNotNull(appOpenAd(main));

        tab(main, R.id.action_recents);
        tab(main, R.id.action_contacts);
        // Two tab switches give nothing yet; the third one awards the hour.
        assertFalse(preferences.contains("SavedTime"));
        tab(main, R.id.action_keypad);
        assertEquals("1 hour of adFree time has been awarded.", ShadowToast.getTextOfLatestToast());
        assertAdFreeFor(HOUR);
        assertEquals(View.GONE, main.findViewById(R.id.ad_free_btn).getVisibility());
    }

    @Test
    public void noAdsWhileAdFreeTimeRunsOrForPremium() throws Exception {
        MobileAds.serveAds = true;
        long end = System.currentTimeMillis() + 2 * HOUR;
        preferences.edit().putLong("SavedTime", end).commit();
        MainActivity adFree = launchMain(new Intent());
        // Each launch reads its state at start: the first sees ad-free time and the second sees
        // premium.
        preferences.edit().remove("SavedTime").putBoolean("isPremium", true).commit();
        MainActivity premium = launchMain(new Intent());

        for (MainActivity main : new MainActivity[]{adFree, premium}) {
            assertEquals(View.GONE, main.findViewById(R.id.ad_free_btn).getVisibility());
            assertNull(appOpenAd(main));
            tab(main, R.id.action_recents);
            tab(main, R.id.action_contacts);
            tab(main, R.id.action_keypad);
        }
        // Neither activity showed a reward toast or stored any time after three switches.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.contains("SavedTime"));
    }

    @Test
    public void otherFeaturesOpenOnlyWithAdFreeTimeOrPremium() {
        MainActivity main = launchMain(new Intent());
        View fakeCall = SettingsTest.menuSheet(main).findViewById(R.id.fake_call_btn);
        fakeCall.performClick();
        assertEquals("Go Ad Free to use this feature", ShadowToast.getTextOfLatestToast());
        // While locked, the tap starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The state is read at tap time, so the same activity now opens the feature.
        preferences.edit().putLong("SavedTime", System.currentTimeMillis() + HOUR).commit();
        fakeCall.performClick();
        assertEquals(FakeCallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        preferences.edit().remove("SavedTime").putBoolean("isPremium", true).commit();
        SettingsTest.menuSheet(main).findViewById(R.id.fake_call_btn).performClick();
        assertEquals(FakeCallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumScreenSaysTheStoreHasNoSubscriptionToSell() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();
        // The store offers no product, so the price shows the message, and a tap with no details
        // shows it too.
        assertEquals(PremiumActivity.NOT_AVAILABLE, ((TextView) premium.findViewById(R.id.price)).getText().toString());

        premium.findViewById(R.id.go_prem).performClick();
        assertEquals(PremiumActivity.NOT_AVAILABLE, ((TextView) premium.findViewById(R.id.premium_text)).getText().toString());
    }

    @Test
    public void onlyAnAcknowledgedSubscriptionMakesTheNextStartPremium() {
        // An unacknowledged purchase never makes the user premium, however often the app starts.
        BillingClient.purchases.add(new Purchase(false));
        launchMain(new Intent());
        assertEquals(View.VISIBLE, launchMain(new Intent()).findViewById(R.id.ad_free_btn).getVisibility());

        BillingClient.purchases.add(new Purchase(true));
        // With an acknowledged purchase, the launch that finds it still shows the button; premium
        // takes effect from the next start.
        assertEquals(View.VISIBLE, launchMain(new Intent()).findViewById(R.id.ad_free_btn).getVisibility());
        assertEquals(View.GONE, launchMain(new Intent()).findViewById(R.id.ad_free_btn).getVisibility());
    }

    @Test
    public void aLaunchMoreThanFiveMinutesAfterTheFirstAsksForAReview() {
        MainActivity first = launchMain(new Intent());
        // Four minutes after the first launch is too early; six minutes is late enough.
        preferences.edit().putLong("1stTime", System.currentTimeMillis() - 4 * 60_000).commit();
        MainActivity soon = launchMain(new Intent());
        preferences.edit().putLong("1stTime", System.currentTimeMillis() - 6 * 60_000).commit();
        MainActivity later = launchMain(new Intent());

        // The review request arrives after a delay of between two and three seconds.
        shadowOf(later.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(later.reviewInfo);
        shadowOf(later.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(later.reviewInfo);
        assertNull(first.reviewInfo);
        assertNull(soon.reviewInfo);
    }

    @Test
    public void aFlexibleUpdateAsksAndOpensTheStorePage() {
        launchMain(new Intent());
        // Without an update no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppUpdateManager.updateAvailable = true;
        MainActivity main = launchMain(new Intent());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update !", shadowOf(update).getTitle());
        // The positive button opens the app's store page with ACTION_VIEW.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.ellaria.dial"), store.getData());
    }

    /**
     * Taps the ad-free button and the dialog's Show, and lets the ad stand-in answer.
     */
    private static void showAdFreeAd(MainActivity main) {
        main.findViewById(R.id.ad_free_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.go_ad_free_for_free), shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The app reads the wall clock, which runs on while the test runs: a minute's leeway.
     */
    private void assertAdFreeFor(long millis) {
        // A missing key reads as 0, which makes left negative and fails the check.
        long left = preferences.getLong("SavedTime", 0) - System.currentTimeMillis();
        // Accepts left in the range (millis − 60 s, millis].
        assertTrue("ad-free for " + left + " ms", left > millis - 60_000 && left <= millis);
    }

    /**
     * Hours and minutes left; the seconds depend on the wall clock.
     */
    private static String timeShown(AdFreeActivity adFree) {
        return ((TextView) adFree.findViewById(R.id.txt_hrs)).getText() + ":" + ((TextView) adFree.findViewById(R.id.txt_min)).getText();
    }

    /**
     * The app-open ad shown, which nothing outside MainActivity can see.
     */
    private static Object appOpenAd(MainActivity main) throws Exception {
        // Reads MainActivity's private field through reflection.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("appOpenAd");
        field.setAccessible(true);
        return field.get(main);
    }
}
