/*
 * Stand-in for the phone's own providers of contacts, call log and block list, which Robolectric
 * lacks: registers ContactsProvider, CallLogProvider and BlockedNumberProvider under their real
 * authorities.
 */
package com.ellaria.dial.stubs;

import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

public class PhoneProviders {

    /**
     * Call at the start of each Robolectric test (and by the start). Each call registers new, empty
     * providers, so whatever was stored before is gone.
     */
    public static void register() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
    }
}
