/*
 * Pairs a numeric id with a telecom PhoneAccountHandle, a display label and a phone number in one
 * mutable holder.
 */
package com.ellaria.dial.item;

import android.telecom.PhoneAccountHandle;

public class ItemSimInfo {
    public int id;
    public PhoneAccountHandle handle;
    public String label;
    public String phoneNumber;

    public ItemSimInfo(int id, PhoneAccountHandle handle, String label, String phoneNumber) {
        this.id = id;
        this.handle = handle;
        this.label = label;
        this.phoneNumber = phoneNumber;
    }
}
