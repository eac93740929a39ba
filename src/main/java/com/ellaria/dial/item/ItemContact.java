package com.ellaria.dial.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A contact id with its phone numbers, serialized by Gson under the keys shown.
 */
public class ItemContact {
    @SerializedName("id")
    public String id;
    @SerializedName("arrPhone")
    public ArrayList<ItemPhone> arrPhone;

    public ItemContact(String id, ArrayList<ItemPhone> arrPhone) {
        this.id = id;
        this.arrPhone = arrPhone;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ItemPhone> getArrPhone() {
        return arrPhone;
    }
}
