package com.ellaria.dial.item;

import com.google.gson.annotations.SerializedName;

/**
 * One phone number of a contact, serialized by Gson under the key shown.
 */
public class ItemPhone {
    @SerializedName("number")
    public String number;

    public ItemPhone(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
