/*
 * Shows a countdown of the remaining ad-free time and lets the user watch a rewarded ad to push it
 * five hours further. The end of that time is stored in default shared preferences under
 * "SavedTime" as an absolute time in epoch milliseconds. StartTimer reads that value, sweeps three
 * progress bars, and runs a one-second CountDownTimer that splits the remaining time into hours,
 * minutes and seconds for the text and the bars. The extend button loads a rewarded ad and shows
 * it as soon as it loads. Its reward callback writes the new end time, cancels the running timer
 * and calls StartTimer again. onCreate calls StartTimer before any click can happen, so
 * preferences and countDownTimer are already set by then.
 */
package com.ellaria.dial;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class AdFreeActivity extends AppCompatActivity {

    //element decl here
    LinearLayout back;
    TextView back_text, extend, hrsTxt, minTxt, secTxt;
    ProgressBar proHrs, proMin, proSec;

    //time calc variables
    private CountDownTimer countDownTimer;
    int seconds, minutes, hours;
    String hrs, min, sec;

    //time synced storage
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_free);

        Objects.requireNonNull(getSupportActionBar()).hide();

        //element def
        back = findViewById(R.id.back_btn_adf);
        back_text = findViewById(R.id.back_text_adf);
        extend = findViewById(R.id.extend);
        hrsTxt = findViewById(R.id.txt_hrs);
        minTxt = findViewById(R.id.txt_min);
        secTxt = findViewById(R.id.txt_sec);
        proHrs = findViewById(R.id.prog_hrs);
        proMin = findViewById(R.id.prog_min);
        proSec = findViewById(R.id.prog_sec);

        back.setOnClickListener(view -> onBackPressed());
        back_text.setOnClickListener(view -> onBackPressed());

        StartTimer();

        MobileAds.initialize(this);

        extend.setOnClickListener(view -> {
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, getString(R.string.admob_rewarded_id), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // On a failed load nothing is shown and the user gets no message beyond the
                    // snackbar.
                    mRewardedAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    mRewardedAd = rewardedAd;

                    mRewardedAd.show(AdFreeActivity.this, rewardItem -> {
                        //need to add 5 hours of free plan to remove ads using shared preferences (saved on disk)
                        //starting from now if the saved time has already lapsed

                        long timeMillis = preferences.getLong("SavedTime", System.currentTimeMillis());
                        long currTime = System.currentTimeMillis();

                        // An end time in the past, or no stored value (the read defaults to now),
                        // makes the five hours count from now. For example, an end time two hours
                        // ago becomes now + 18,000,000 ms, not one that is three hours ahead.
                        if(timeMillis < currTime)
                            timeMillis = currTime;

                        //add 5hrs
                        timeMillis += 5 * 60 * 60 * 1000;


                        // apply() updates the in-memory preferences at once, so the StartTimer
                        // call below already reads the new end time even though the disk write is
                        // asynchronous.
                        preferences.edit().putLong("SavedTime", timeMillis).apply();

                        // The old timer must be cancelled first, or two timers would keep writing
                        // to the same views.
                        countDownTimer.cancel();
                        StartTimer();
                        Toast.makeText(AdFreeActivity.this, "Restart app to see changes.", Toast.LENGTH_SHORT).show();
                    });
                }
            });

            // Appears as soon as the load request is made, before either callback runs.
            Snackbar.make(this, findViewById(R.id.adf), "Ad is being Loaded. Please wait...", Snackbar.LENGTH_LONG).show();
        });
    }

    private RewardedAd mRewardedAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks from updating views of a destroyed activity.
        countDownTimer.cancel();
    }

    private void StartTimer() {

        //initialising progress bars
        ObjectAnimator animatorSec = ObjectAnimator.ofInt(proSec, "progress", 0, 100);
        // Each bar sweeps from 0 to 100 over one second with deceleration as an intro; the timer's
        // ticks then set the real values.
        animatorSec.setDuration(1000L);
        animatorSec.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorMin = ObjectAnimator.ofInt(proMin, "progress", 0, 100);
        animatorMin.setDuration(1000L);
        animatorMin.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorHrs = ObjectAnimator.ofInt(proHrs, "progress", 0, 100);
        animatorHrs.setDuration(1000L);
        animatorHrs.setInterpolator(new DecelerateInterpolator());

        animatorSec.start();
        animatorMin.start();
        animatorHrs.start();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        long timeMillis = preferences.getLong("SavedTime", System.currentTimeMillis());
        long currTime = System.currentTimeMillis();

        // Turns the stored end time into the time left, clamped at zero once it has passed.
        timeMillis -= currTime;

        if(timeMillis < 0)
            timeMillis = 0;

        countDownTimer = new CountDownTimer(timeMillis, 1000) {

            @Override
            public void onTick(long millis) {
                // For example, 3,725,000 ms gives 3725 s, then 62 min and 1 h, then 2 min and 5 s
                // after the modulo steps, shown as "01", "02" and "05".
                seconds = (int) (millis / 1000);
                minutes = seconds / 60;
                hours = minutes / 60;
                minutes %= 60;
                seconds %= 60;

                hrs = hours < 10 ? "0" + hours : String.valueOf(hours);
                min = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                sec = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

                //hours bar max is the next multiple of ten above the current hours
                int hrsMax = hours + (10 - hours % 10);

                hrsTxt.setText(hrs);
                minTxt.setText(min);
                secTxt.setText(sec);
                // Minutes and seconds are scaled to percent of 60, so 30 seconds gives 50.
                proSec.setProgress(seconds * 100 / 60, true);
                proMin.setProgress(minutes * 100 / 60, true);
                // The max is the next multiple of ten above the hours: 3 h gives 10, 10 h gives
                // 20, and 0 h gives 10, so the bar is never full.
                proHrs.setMax(hrsMax);
                proHrs.setProgress(hours, true);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onBackPressed(){
        // Back opens MainActivity through an explicit intent instead of the default back
        // behaviour.
        Intent intent = new Intent(AdFreeActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
