/*
 * Gson-mapped pair that ties a note's text to a contact through idContact.
 */
package com.ellaria.dial.item;

import com.google.gson.annotations.SerializedName;

public class ItemNote {
    @SerializedName("idContact")
    public String idContact;
    @SerializedName("note")
    public String note;
}
