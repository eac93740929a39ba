/*
 * Hosts a preference fragment. The "sim" list is built at runtime from the call-capable phone
 * accounts, with "Ask every time" as the last entry. Choosing that entry clears the stored value
 * instead of saving it, and the summary shows "Ask every time" whenever the value is null.
 */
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
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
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

            // "sim" holds the index of a call-capable account as a string. "Ask every time" leaves
            // it unset, which the call paths read as the number of accounts at call time: asking.
            List<CharSequence> entries = new ArrayList<>();
            List<CharSequence> values = new ArrayList<>();
            // Without READ_PHONE_STATE no accounts are listed, and "Ask every time" is the only
            // entry, with the value "0".
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
                for (PhoneAccountHandle handle : telecomManager.getCallCapablePhoneAccounts()) {
                    // The value is taken before the entry is added, so it equals the entry's
                    // index: two SIMs give "0" and "1", and "Ask every time" gets "2".
                    values.add(String.valueOf(entries.size()));
                    entries.add(telecomManager.getPhoneAccount(handle).getLabel());
                }
            }
            values.add(String.valueOf(entries.size()));
            entries.add("Ask every time");

            ListPreference sim = findPreference("sim");
            sim.setEntries(entries.toArray(new CharSequence[0]));
            sim.setEntryValues(values.toArray(new CharSequence[0]));
            sim.setOnPreferenceChangeListener((preference, value) -> {
                // Any account index is saved as chosen. For the last value the preference is
                // cleared, and returning false keeps that index from being saved.
                if (!value.equals(values.get(values.size() - 1))) return true;
                sim.setValue(null);
                return false;
            });
            // A null value means asking, so the summary shows the last entry instead of the empty
            // getEntry().
            sim.setSummaryProvider(preference -> sim.getValue() == null ? entries.get(entries.size() - 1) : sim.getEntry());
        }
    }
}
