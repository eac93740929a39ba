/*
 * Shows the voicemail screen, whose only action is a settings text that opens SettingsActivity.
 */
package com.ellaria.dial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

public class VoicemailFragment extends Fragment
{
    TextView settings;
    SharedPreferences preferences;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public VoicemailFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_voicemail, container, false);


        //Settings Activity
        settings = root.findViewById(R.id.txt_settings);

        settings.setOnClickListener(v ->
        {
            // getActivity() is used as the Intent context, so this tap assumes the fragment is
            // still attached.
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

        return root;
    }
}
