package com.ellaria.dial;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen. Its preferences write the keys the other screens read: toggleState,
 * isFrequentsEnabled, showOthers, lang and sim.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // "sim" holds the index of a call-capable account as a string; the number of accounts
            // means "ask every time", which is also what the call paths assume when it is unset.
            List<CharSequence> entries = new ArrayList<>();
            List<CharSequence> values = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
                for (PhoneAccountHandle handle : telecomManager.getCallCapablePhoneAccounts()) {
                    values.add(String.valueOf(entries.size()));
                    entries.add(telecomManager.getPhoneAccount(handle).getLabel());
                }
            }
            values.add(String.valueOf(entries.size()));
            entries.add("Ask every time");

            ListPreference sim = findPreference("sim");
            sim.setEntries(entries.toArray(new CharSequence[0]));
            sim.setEntryValues(values.toArray(new CharSequence[0]));
        }
    }
}
