/*
 * Connects to Play Billing, asks the store for the details of one subscription product, shows its
 * price and starts the purchase flow when the user taps. The tap handler relies on skuDetails, and
 * only the product query's callback fills it, on the UI thread. So a tap before the store answers,
 * or after a failed setup or an empty query, shows the not-available message instead. A completed
 * purchase only changes the thank-you text; nothing here records premium state.
 */
package com.ellaria.dial;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.Objects;

/**
 * The subscription screen: it shows the subscription's price from the store and starts the
 * purchase. Whether the user is premium is decided by MainActivity's purchase query.
 */
public class PremiumActivity extends AppCompatActivity {
    /**
     * Product id sent to the store as a subscription (SkuType.SUBS); it has to match the product
     * the store sells.
     */
    static final String SUBSCRIPTION = "premium";
    /**
     * Shown in both the price field and the premium text; tests compare the screen's text against
     * this constant.
     */
    static final String NOT_AVAILABLE = "Premium is not available right now.";

    BillingClient billingClient;
    /**
     * Stays null until the query returns at least one product, and the click handler checks for
     * that.
     */
    SkuDetails skuDetails;
    TextView goPrem, premiumText, price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        Objects.requireNonNull(getSupportActionBar()).hide();

        goPrem = findViewById(R.id.go_prem);
        premiumText = findViewById(R.id.premium_text);
        price = findViewById(R.id.price);

        billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, purchases) -> {
                    // Only an OK result with a non-empty purchase list changes the text;
                    // cancellations, errors and empty lists leave the screen as it is.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                        runOnUiThread(() -> premiumText.setText("Thank you! Premium starts with the next launch."));
                    }
                })
                .enablePendingPurchases()
                .build();

        // The connection is asynchronous, so the product query is issued only from the setup
        // callback, once setup has reported its result.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // When setup fails, no query runs and skuDetails stays null, so later taps also
                // show the message.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread(() -> price.setText(NOT_AVAILABLE));
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(SUBSCRIPTION))
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                // Posts to the UI thread before it touches views or skuDetails, so the click
                // handler reads the field on the same thread that writes it.
                billingClient.querySkuDetailsAsync(params, (result, list) -> runOnUiThread(() -> {
                    if (list == null || list.isEmpty()) {
                        price.setText(NOT_AVAILABLE);
                    } else {
                        // Only one product id was requested, so the first entry is the
                        // subscription.
                        skuDetails = list.get(0);
                        price.setText(skuDetails.getPrice());
                    }
                }));
            }

            // A disconnect is ignored: there is no reconnect, and skuDetails keeps any value it
            // already has.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        goPrem.setOnClickListener(view -> {
            // The || short-circuits, so the billing flow is never launched without details, and
            // any non-OK launch response shows the message.
            if (skuDetails == null || billingClient.launchBillingFlow(this,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                premiumText.setText(NOT_AVAILABLE);
            }
        });
    }
}
