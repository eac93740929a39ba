/*
 * An activity that only inflates the activity_pickup layout and holds no state or handlers.
 */
package com.ellaria.dial;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PickupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup);
    }
}
