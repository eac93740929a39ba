/*
 * Holds one call-log entry in the shape Gson reads and writes, with each field keyed by its
 * @SerializedName name. The empty constructor lets Gson build instances, and the full constructor
 * sets every field. ItemRecentGroup takes time, country and typeNumber from these entries when it
 * groups them.
 */
package com.ellaria.dial.item;

import com.google.gson.annotations.SerializedName;

public class ItemRecent {
    @SerializedName("id")
    public String id;
    @SerializedName("number")
    public String number;
    @SerializedName("simId")
    public String simId;
    @SerializedName("dur")
    public long dur;
    @SerializedName("time")
    public long time;
    @SerializedName("country")
    public String country;
    @SerializedName("type")
    public int type;
    @SerializedName("typeNumber")
    public String typeNumber;

    public ItemRecent() {
    }

    public ItemRecent(String id, String number, String simId, long dur, long time, String country, int type, String typeNumber) {
        this.id = id;
        this.number = number;
        this.simId = simId;
        this.dur = dur;
        this.time = time;
        this.country = country;
        this.type = type;
        this.typeNumber = typeNumber;
    }
}
