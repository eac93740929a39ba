/*
 * Gathers several ItemRecent entries under one display name and photo, and keeps summary fields in
 * step with the entries it holds. The constructor starts the list with its first entry and copies
 * that entry's time, country and typeNumber. Each later addRecent call can only raise the group
 * time, or fill country and nameType while they are still null or empty.
 */
package com.ellaria.dial.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemRecentGroup {
    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String photo;
    @SerializedName("time")
    public long time;
    @SerializedName("nameType")
    public String nameType;
    @SerializedName("country")
    public String country;
    @SerializedName("arrRecent")
    public ArrayList<ItemRecent> arrRecent;

    public ItemRecentGroup() {
    }

    public ItemRecentGroup(ItemRecent item, String name, String photo) {
        this.name = name;
        this.photo = photo;
        this.arrRecent = new ArrayList<>();
        this.arrRecent.add(item);
        this.time = item.time;
        this.country = item.country;
        this.nameType = item.typeNumber;
    }

    public void addRecent(ItemRecent itemRecent) {
        // Keeps the newest time. For example, a group time of 500 with an entry time of 300 stays
        // 500, while an entry time of 800 raises it to 800.
        this.time = Math.max(this.time, itemRecent.time);
        if((this.country == null || this.country.isEmpty()) && (itemRecent.country != null && !itemRecent.country.isEmpty())){
            this.country = itemRecent.country;
        }
        // The first non-empty typeNumber wins, and later entries never overwrite it.
        if(this.nameType == null || this.nameType.isEmpty()){
            this.nameType = itemRecent.typeNumber;
        }
        arrRecent.add(itemRecent);
    }
}
