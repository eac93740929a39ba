/*
 * The main dialer screen. It applies the saved language and, when every permission is granted,
 * hosts five tab fragments behind a bottom navigation bar, remembering the last tab in
 * preferences. It builds a static list of recent calls from the platform call log: the last seven
 * days, at most 15 entries, with repeated calls merged. That list and the static fields today,
 * yesterday, isDay and start are shared with other classes. Around this it shows rewarded,
 * rewarded-interstitial and app-open ads, gated by shouldShowAd and the stored "isPremium" flag,
 * checks subscriptions through the billing client, and offers store updates and an in-app review.
 */
package com.ellaria.dial;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_NUMBERS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALL_LOG;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ellaria.dial.models.CallLogModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * It implements OnUserEarnedRewardListener so that loadAd can pass the activity itself as the
 * reward listener when it shows a rewarded interstitial.
 */
public class MainActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    ReviewInfo reviewInfo;
    ReviewManager manager;
    SharedPreferences preferences;
    /**
     * Counts down tab switches between interstitial loads. From 2, the first switch leaves 1, the
     * second 0, and the third loads an ad and resets it to 2. While ads are off it keeps
     * decreasing below zero, so the first switch after ads come back loads one.
     */
    int skips = 2;
    /**
     * Static, so it outlives this activity instance. onCreate replaces it with the result of
     * getCallLogList, which holds up to 15 merged entries, newest first.
     */
    public static List<CallLogModel> callLogList = new ArrayList<>();
    /**
     * Cursor position where getCallLogList stopped reading. It is the row that produced the 15th
     * entry, or the row count when every row was read. It is unchanged when the query returned no
     * rows.
     */
    public static int start;
    /**
     * Dates in "dd/MM/yyyy" form, set in onCreate. formatCallDate compares against them. Until
     * they are set they are null, and those comparisons simply fail, so every call shows a weekday
     * name.
     */
    static String today, yesterday;
    /**
     * Gates every ad path in this class: the go-ad-free button, the app-open ad in onResume and
     * the interstitial in switchFragment. Either reward path sets it to false.
     */
    boolean shouldShowAd = true;
    private AppOpenAd appOpenAd = null;

    /**
     * Written from the purchase-query callback and read by the delayed task in queryPurchase; it
     * becomes true only for an acknowledged subscription.
     */
    boolean isBought = false;
    boolean isPremium = false;
    /**
     * Set when switchFragment starts an interstitial load and cleared when that ad has loaded, so
     * tab switches during a load do not start another.
     */
    boolean isDisplaying = false;
    BillingClient billingClient;
    /**
     * True only for the light theme; an undefined night mode counts as dark. Every CallLogModel
     * built in this class receives it.
     */
    static boolean isDay;

    /**
     * All five tabs are created with the activity, but only the first shown one is added in
     * onCreate; the rest are added on first selection.
     */
    ContactsFragment contactsFragment = new ContactsFragment();
    DialerFragment dialerFragment = new DialerFragment();
    FavouritesFragment favouritesFragment = new FavouritesFragment();
    RecentsFragment recentsFragment = new RecentsFragment();
    VoicemailFragment voicemailFragment = new VoicemailFragment();
    /**
     * The fragment now visible; switchFragment hides it before showing the next one and then
     * replaces it.
     */
    Fragment current;
    TextView goAdFree;

    private RewardedInterstitialAd rewardedInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * The billing builder needs a listener. Purchase updates arrive here and the body ignores
     * them; subscription state is read in queryPurchase instead.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, list) -> {

    };

    /**
     * Steps that need no permission run first: locale, layout, first-launch time, review timer,
     * billing and the update check. Everything else runs only when permissionCheck passes.
     * Otherwise PermissionActivity is started and the tabs, ads, navigation and call list are left
     * unset for this instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

        // Only "English" and "Hindi" change the locale; any other stored value leaves it as
        // is. It is set before setContentView, so that the layout's texts, the bottom navigation's
        // titles among them, are inflated in that language.
        String lang = preferences.getString("lang", "English");
        switch (lang) {
            case "English":
                setLocale("en");
                break;
            case "Hindi":
                setLocale("hi");
                break;
        }

        setContentView(R.layout.activity_main);

        goAdFree = findViewById(R.id.ad_free_btn);

        // A stored 0 means no launch was recorded before. The local copy stays 0 for this whole
        // run, so the review timer below is skipped on the very first launch.
        long firstTime = preferences.getLong("1stTime", 0);

        if (firstTime == 0) {
            preferences.edit().putLong("1stTime", System.currentTimeMillis()).apply();
        }

        // Asks for a review only once more than 300,000 ms, that is five minutes, have passed
        // since the first launch. A launch six minutes after the first one qualifies, and so does
        // every later onCreate.
        if (firstTime != 0 && System.currentTimeMillis() - firstTime > 5 * 60 * 1000) {
            // Duration and interval are both 3000 ms, so onTick does nothing useful and onFinish
            // fires once, three seconds later.
            new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    askForReview();
                }

            }.start();
        }

        // Whatever FakeCallActivity.isAdFree returns is used directly as the starting value of
        // shouldShowAd.
        shouldShowAd = FakeCallActivity.isAdFree(preferences);
        // The client must exist before queryPurchase, which reads this field to connect.
        billingClient = BillingClient
                .newBuilder(MainActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // The query finishes later and writes "isPremium" to preferences. The read of "isPremium"
        // below therefore sees the value stored by an earlier run.
        queryPurchase();

        checkForUpdates();

        // permissionCheck starts PermissionActivity when anything is missing, so this block is
        // skipped until the user returns with all grants.
        if (permissionCheck()) {

            isPremium = preferences.getBoolean("isPremium", false);

            if (preferences.getBoolean("isPremium", false))
                shouldShowAd = false;

            // requireNonNull throws if the theme provides no action bar.
            Objects.requireNonNull(getSupportActionBar()).hide();

            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // today and yesterday are static and read by formatCallDate, so they must be set
            // before getCallLogList runs. Yesterday is now minus 86,400,000 ms, that is 24 hours.
            today = simpleFormat.format(Calendar.getInstance().getTime());

            Date date = new Date();
            long yesterdayMillis = date.getTime() - 86400 * 1000;
            Date yesterdayDate = new Date(yesterdayMillis);

            yesterday = simpleFormat.format(yesterdayDate);

            // Initialised only on this permitted path; onResume loads its app-open ad only after
            // the same permission check.
            MobileAds.initialize(this);

            // With ads off, whether by reward, the starting flag or premium, the offer button is
            // removed for this instance.
            if (!shouldShowAd || isPremium) {
                goAdFree.setVisibility(View.GONE);
            }

            BottomNavigationView navigationView = findViewById(R.id.bottomNavigationView);

            // Offers seven ad-free hours in return for watching a rewarded video.
            goAdFree.setOnClickListener(view -> {
                AlertDialog.Builder adFree = new AlertDialog.Builder(MainActivity.this);
                adFree.setTitle(R.string.go_ad_free_for_free);
                adFree.setMessage(R.string.watch_a_short_video_ad_to_go_have_an_ad_free_experience_for_the_next_7_hours);
                adFree.setPositiveButton(R.string.show, (dialogInterface, i) -> {

                    // When ads are already off nothing is loaded, but the snackbar below still
                    // appears.
                    if (shouldShowAd && !isPremium) {

                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The ad loads asynchronously and is shown as soon as it arrives. On
                        // failure the field is just cleared and no retry is made.
                        RewardedAd.load(MainActivity.this, getString(R.string.admob_rewarded_id), adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                super.onAdLoaded(rewardedAd);
                                mRewardedAd = rewardedAd;
                                mRewardedAd.show(MainActivity.this, item -> {

                                    // 7 × 3600 × 1000 = 25,200,000 ms. A reward earned at noon
                                    // stores an end time of 19:00, replacing any earlier
                                    // "SavedTime".
                                    long savedTime = System.currentTimeMillis() + 7 * 3600 * 1000;
                                    preferences.edit().putLong("SavedTime", savedTime).apply();
                                    Toast.makeText(MainActivity.this, "Awarded", Toast.LENGTH_SHORT).show();

                                    goAdFree.setVisibility(View.GONE);
                                    shouldShowAd = false;
                                });
                            }
                        });
                    }
                    // Shown at once after the load request is started, before the ad has loaded.
                    Snackbar.make(MainActivity.this, navigationView, "Ad is being Loaded. Please wait...", Snackbar.LENGTH_LONG).show();
                });
                adFree.setNeutralButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());

                AlertDialog alertDialog = adFree.create();
                // The buttons are coloured in the show listener because getButton returns them
                // only once the dialog is showing.
                alertDialog.setOnShowListener(dialogInterface -> {
                    Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                    positive.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.purple_500));
                    cancel.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.red));
                });
                alertDialog.show();

                // The background is set after show(); the window exists once the dialog is
                // created.
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);

            });

            //Set Default Fragment
            current = dialerFragment;

            // Menu item id of the last selected tab, stored by switchFragment; the keypad is the
            // default.
            int def = preferences.getInt("lastPage", R.id.action_keypad);
            Intent intent = getIntent();
            // A reminder call, ACTION_DIAL or ACTION_CALL always opens the keypad and keeps
            // current as the dialer. Any other action, or none, restores the last tab.
            if (intent.getAction() != null) {

                if (intent.getAction().equals("reminderCall")) {
                    // The selection listener is registered only further down, so setSelectedItemId
                    // here just highlights the item. That is why current is chosen by hand.
                    navigationView.setSelectedItemId(R.id.action_keypad);
                } else if (intent.getAction().equals(Intent.ACTION_DIAL)) {
                    navigationView.setSelectedItemId(R.id.action_keypad);
                } else if (intent.getAction().equals(Intent.ACTION_CALL)) {
                    navigationView.setSelectedItemId(R.id.action_keypad);
                } else {
                    navigationView.setSelectedItemId(preferences.getInt("lastPage", R.id.action_keypad));

                    // The keypad id and any unmatched id leave current as the dialer fragment.
                    if (def == R.id.action_contacts) {
                        current = contactsFragment;
                    } else if (def == R.id.action_favourites) {
                        current = favouritesFragment;
                    } else if (def == R.id.action_recents) {
                        current = recentsFragment;
                    } else if (def == R.id.action_voicemail) {
                        current = voicemailFragment;
                    }
                }
            } else {

                navigationView.setSelectedItemId(preferences.getInt("lastPage", R.id.action_keypad));

                if (def == R.id.action_contacts) {
                    current = contactsFragment;
                } else if (def == R.id.action_favourites) {
                    current = favouritesFragment;
                } else if (def == R.id.action_recents) {
                    current = recentsFragment;
                } else if (def == R.id.action_voicemail) {
                    current = voicemailFragment;
                }
            }
            // Only the first fragment is added here. The others are added on first selection in
            // switchFragment and are then hidden and shown, so they keep their state. On
            // recreation the tabs the fragment manager restored are removed, as the new instances
            // above replace them.
            FragmentTransaction first = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) first.remove(restored);
            first.add(R.id.container, current).commit();

            // Returning true marks the tapped item selected. Returning false for an unknown id
            // leaves the selection unchanged.
            navigationView.setOnNavigationItemSelectedListener(
                    item -> {
                        switch (item.getItemId()) {
                            case R.id.action_contacts:
                                switchFragment(contactsFragment, R.id.action_contacts);
                                break;
                            case R.id.action_keypad:
                                switchFragment(dialerFragment, R.id.action_keypad);
                                break;
                            case R.id.action_favourites:
                                switchFragment(favouritesFragment, R.id.action_favourites);
                                break;
                            case R.id.action_recents:
                                switchFragment(recentsFragment, R.id.action_recents);
                                break;
                            case R.id.action_voicemail:
                                switchFragment(voicemailFragment, R.id.action_voicemail);
                                break;
                            default:
                                return false;
                        }
                        return true;
                    });

            // Reads the night bits of the current configuration to set the static isDay flag used
            // when building call entries.
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    isDay = false;
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    isDay = true;
                    break; // Night mode is not active, we're using the light theme
                case Configuration.UI_MODE_NIGHT_YES:
                    isDay = false;
                    break; // Night mode is active, we're using dark theme
            }

            // Reached only after permissionCheck has confirmed the permissions.
            if (ActivityCompat.checkSelfPermission(this, READ_CONTACTS) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {

                // Replaces the shared static list; today, yesterday and isDay are already set
                // above, as formatCallDate and the models need them.
                callLogList = getCallLogList(this);

            }
        }
    }

    /**
     * Every third switch, while ads are on and no interstitial load is pending, loads one;
     * otherwise the skip count falls. The new tab is added once, then shown while the old one is
     * hidden. If newFragment is already current, hide then show leaves it visible.
     */
    private void switchFragment(Fragment newFragment, int id) {

        if (!isDisplaying && skips < 1 && shouldShowAd) {
            loadAd();

            skips = 2;
            isDisplaying = true;
        } else skips--;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adding a fragment that is already added would throw, so each tab is added only on its
        // first selection.
        if (!newFragment.isAdded()) {
            ft.add(R.id.container, newFragment);
        }
        ft.hide(current).show(newFragment).commit();
        current = newFragment;
        // Stored as a menu id and read back by onCreate to reopen this tab.
        preferences.edit().putInt("lastPage", id).apply();
    }

    /**
     * manager is stored in a field because startReviewFlow uses it after the asynchronous request
     * completes. When the request fails, nothing happens.
     */
    private void askForReview() {
        manager = ReviewManagerFactory.create(MainActivity.this);
        com.google.android.gms.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                startReviewFlow();
            }
        });
    }

    void startReviewFlow() {
        // Launches the flow only once a ReviewInfo has been obtained; the returned task is not
        // observed.
        if (reviewInfo != null) {
            com.google.android.gms.tasks.Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        }
    }

    /**
     * Only when an update is available and flexible updates are allowed is a dialog shown. Its
     * button opens the store page through a market: link, falling back to the web page when no app
     * handles that scheme.
     */
    private void checkForUpdates() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                AlertDialog.Builder update = new AlertDialog.Builder(this);
                update.setTitle("New Update !");
                update.setMessage("Newer version of this app is available for use. \nPlease update for better experience.");
                update.setPositiveButton("Update", (dialogInterface, i) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ellaria.dial")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ellaria.dial")));
                    }
                });
                update.setNeutralButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());

                AlertDialog alertDialog = update.create();
                alertDialog.setOnShowListener(dialogInterface -> {
                    Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                    positive.setTextColor(ContextCompat.getColor(this, R.color.purple_500));
                    cancel.setTextColor(ContextCompat.getColor(this, R.color.red));
                });
                alertDialog.show();

                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
            }

        });
    }

    /**
     * Compares the call's date string with the cached today and yesterday. A call at 14:05 today
     * gives "02:05 PM", one from yesterday gives "Yesterday", and older ones give a weekday such
     * as "Monday". The window in getCallLogList is just over six days, so a call on today's
     * weekday one week back also shows that weekday's name.
     */
    private static String formatCallDate(Date dateTime) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.US);

        if (format.format(dateTime).equals(today)) {
            return timeFormat.format(dateTime);
        } else if (format.format(dateTime).equals(yesterday)) {
            return "Yesterday";
        }
        return dayFormat.format(dateTime);

    }

    /**
     * Looks the number up in contacts and returns the first match's display name. It returns ""
     * when there is no match or the cursor is null, and the cursor is closed on both paths.
     */
    private static String getContactNameFromNumber(String number, Context context) {

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver
                .query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            cursor.close();
            return name;
        }
        if (cursor != null) cursor.close();
        return "";
    }

    /**
     * Builds an entry from the first row of the cursor, moving the cursor there itself. It repeats
     * the per-row logic of getCallLogList's loop; the two must be kept in step.
     */
    private static CallLogModel model(Cursor cursor, Context context) {
        cursor.moveToFirst();
        String num, type, dateCall, name;
        long dbId;
        int numberIndex, dateIndex, nameIndex, idIndex;
        numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
        idIndex = cursor.getColumnIndex(CallLog.Calls._ID);
        int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
        dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
        nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
        num = cursor.getString(numberIndex);
        dbId = cursor.getLong(idIndex);
        name = cursor.getString(nameIndex);
        type = cursor.getString(typeIndex);
        dateCall = cursor.getString(dateIndex);
        // DATE holds epoch milliseconds stored as text; a non-numeric value would make parseLong
        // throw.
        Date dateTime = new Date(Long.parseLong(dateCall));

        if(name == null) name = "";

        String callType;
        // Maps call-log type codes to labels; any code not listed becomes "Unknown".
        switch (Integer.parseInt(type)) {
            case CallLog.Calls.INCOMING_TYPE:
                callType = "Incoming";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callType = "Outgoing";
                break;
            case CallLog.Calls.MISSED_TYPE:
                callType = "Missed";
                break;
            case CallLog.Calls.REJECTED_TYPE:
                callType = "Rejected";
                break;
            case CallLog.Calls.BLOCKED_TYPE:
                callType = "Blocked";
                break;
            case CallLog.Calls.FEATURES_WIFI:
                callType = "Wifi Call";
                break;
            default:
                callType = "Unknown";
                break;
        }

        // The builder starts as the number. replace(0, num.length(), …) swaps the whole text, so
        // the label becomes the cached name, otherwise the contact name, otherwise stays the
        // number.
        StringBuilder label = new StringBuilder(num);
        if (!name.equals("")){
            label.replace(0, num.length(), name);
        } else if(!getContactNameFromNumber(num, context).equals("")){
            label.replace(0, num.length(), getContactNameFromNumber(num, context));
        }

        return new CallLogModel(label.toString(), label.toString(), callType, formatCallDate(dateTime), num, dbId, false, isDay);
    }

    /**
     * Reads calls from the last seven days, newest first. It turns each row into an entry, merges
     * repeats, stops at 15 entries and records in start where reading stopped. The first row goes
     * through model; the rest are handled inline below.
     */
    public static List<CallLogModel> getCallLogList(Context context) {

        List<CallLogModel> list = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000, which still fits in an int before being widened
        // to long.
        long sevenDayInMillis = 7 * 24 * 60 * 60 * 1000;
        // The cutoff is written into the selection as a literal number: DATE greater than now
        // minus 604,800,000.
        String whereCall = CallLog.Calls.DATE + " > " + (System.currentTimeMillis() - sevenDayInMillis);

        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, null, whereCall, null, CallLog.Calls.DATE + " DESC");

        // No rows returns an empty list and leaves start unchanged.
        if (cursor != null && cursor.getCount() > 0) {
            int dateIndex, nameIndex, idIndex;
            String num, prev = "", dateCall, name, type;
            int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            idIndex = cursor.getColumnIndex(CallLog.Calls._ID);
            int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
            dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
            nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            long dbId;

            String prevType = "";
            cursor.moveToPosition(0);
            CallLogModel model = model(cursor, context);
            list.add(model);
            prev = model.getPhoneNumber();
            prevType = model.getCallType();
            // Number of calls merged into the last entry, counting the entry itself.
            int newCount = 1;

            while (cursor.moveToNext()) {

                num = cursor.getString(numberIndex);
                dbId = cursor.getLong(idIndex);
                name = cursor.getString(nameIndex);
                type = cursor.getString(typeIndex);
                dateCall = cursor.getString(dateIndex);
                Date dateTime = new Date(Long.parseLong(dateCall));
                String callType;
                switch (Integer.parseInt(type)) {
                    case CallLog.Calls.INCOMING_TYPE:
                        callType = "Incoming";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        callType = "Outgoing";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        callType = "Missed";
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        callType = "Rejected";
                        break;
                    case CallLog.Calls.BLOCKED_TYPE:
                        callType = "Blocked";
                        break;
                    case CallLog.Calls.FEATURES_WIFI:
                        callType = "Wifi Call";
                        break;
                    default:
                        callType = "Unknown";
                        break;
                }

                if(name == null) name = "";

                StringBuilder label = new StringBuilder(num);
                if (!name.equals("")){
                    label.replace(0, num.length(), name);
                } else if(!getContactNameFromNumber(num, context).equals("")){
                    label.replace(0, num.length(), getContactNameFromNumber(num, context));
                }

                CallLogModel entry = new CallLogModel(label.toString(), label.toString(), callType, formatCallDate(dateTime), num, dbId, false, isDay);

                // Consecutive non-missed calls of the same number and type are merged into one entry with a count
                if (Objects.equals(entry.getPhoneNumber(), prev) && !entry.getCallType().equals("Missed")) {
                    // Same number and type raises the count; same number with a new type starts a
                    // new entry. For rows outgoing, outgoing, missed, missed, outgoing from one
                    // number, the result is one entry with "(2)", two separate missed entries,
                    // then a new outgoing entry.
                    if (Objects.equals(entry.getCallType(), prevType)) {
                        newCount++;
                        if (!list.isEmpty()) {
                            // Rewrites the last entry's phone-number value to this row's label
                            // plus the count, such as the label followed by " (3)". prev is not
                            // updated, so later comparisons still use the unmodified value.
                            list.get(list.size() - 1).setPhoneNumber(label + " (" + newCount + ")");
                        }
                    } else {
                        list.add(entry);
                        prev = entry.getPhoneNumber();
                        prevType = entry.getCallType();
                        newCount = 1;
                    }
                } else {
                    list.add(entry);
                    prev = entry.getPhoneNumber();
                    prevType = entry.getCallType();
                    newCount = 1;
                }
                // The limit counts list entries, not rows, so merged rows do not use it up.
                if (list.size() >= 15)
                    break;
            }
            // After a break this is the row that filled the 15th entry. When the loop ran out of
            // rows it is the row count.
            start = cursor.getPosition();
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Connects asynchronously. On success, a background thread queries subscriptions, and any
     * acknowledged purchase sets isBought. Separately, a main-thread task waits one second and
     * stores "isPremium" as true if isBought is set by then. If the query answers later, nothing
     * is stored on this run; the catch stores false.
     */
    private void queryPurchase() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    ExecutorService executorService = Executors.newSingleThreadExecutor();

                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build();

                                billingClient.queryPurchasesAsync(
                                        queryPurchasesParams,
                                        (billingResult1, list) -> {
                                            for (Purchase purchase : list) {

                                                if (purchase != null && purchase.isAcknowledged()) {
                                                    isBought = true;
                                                }
                                            }
                                        });

                            } catch (Exception e) {
                                preferences.edit().putBoolean("isPremium", false).apply();
                            }
                        }
                    });
                    runOnUiThread(() -> {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (isBought) {
                            preferences.edit().putBoolean("isPremium", true).apply();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Changes both the process default locale and this activity's resource configuration. Only
     * resources loaded afterwards use it.
     */
    private void setLocale(String localeName) {
        Locale locale = new Locale(localeName);
        Locale.setDefault(locale);
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Loads an app-open ad on each resume until one has loaded in this instance; after that,
     * appOpenAdShown stops further loads. The permission check here can start PermissionActivity
     * again on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shouldShowAd && !appOpenAdShown && permissionCheck()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(this, getString(R.string.admob_app_open_id), adRequest,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                            super.onAdLoaded(appOpenAd);
                            appOpenAdShown = true;
                            MainActivity.this.appOpenAd = appOpenAd;
                            MainActivity.this.appOpenAd.show(MainActivity.this);
                            MainActivity.this.appOpenAd.setOnPaidEventListener(adValue -> {
                                // Micros are divided by 1,000,000 in integer arithmetic before
                                // being added to "earning". 850,000 micros add 0, and 2,300,000
                                // micros add 2.
                                long earning = adValue.getValueMicros() / 1000000 + preferences.getLong("earning", 0);
                                preferences.edit().putLong("earning", earning).apply();
                            });
                        }
                    });
        }
    }

    /**
     * Kept in memory only, so a newly created activity can show another app-open ad.
     */
    private boolean appOpenAdShown = false;

    /**
     * All eight permissions are required (before Android 13, which has no notification grant, the
     * other seven). On any gap it starts PermissionActivity as a side effect
     * before returning false, and it runs from both onCreate and onResume.
     */
    private boolean permissionCheck() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) ||
                ActivityCompat.checkSelfPermission(this, CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(MainActivity.this, PermissionActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Loads a rewarded interstitial and shows it as soon as it arrives, with this activity
     * receiving the reward through onUserEarnedReward. The content callback is attached after
     * show() is called.
     */
    public void loadAd() {

        RewardedInterstitialAd.load(MainActivity.this, getString(R.string.admob_rewarded_interstitial), new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                rewardedInterstitialAd = ad;
                // Clearing the flag here lets the next third tab switch start another load.
                isDisplaying = false;
                rewardedInterstitialAd.show(MainActivity.this, MainActivity.this);

                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null, so the rewarded interstitial won't be shown again.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        rewardedInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        rewardedInterstitialAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                rewardedInterstitialAd = null;

            }
        });
    }


    /**
     * Grants one hour, 3,600,000 ms, against seven hours for the button path. Like that path, it
     * replaces the stored "SavedTime" rather than extending it.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        long savedTime = System.currentTimeMillis() + 3600 * 1000;
        preferences.edit().putLong("SavedTime", savedTime).apply();
        Toast.makeText(this, "1 hour of adFree time has been awarded.", Toast.LENGTH_SHORT).show();

        goAdFree.setVisibility(View.GONE);
        shouldShowAd = false;
    }
}
