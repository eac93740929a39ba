/*
 * Goes through the block list, resolves each blocked number to a contact id with ReadContact, and
 * collects every phone number of that contact. Numbers that match no contact are skipped. A
 * contact with several blocked numbers is added only once, under the first one met.
 */
package com.ellaria.dial.defaults;

import android.content.Context;
import android.database.Cursor;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;

import com.ellaria.dial.item.ItemContact;
import com.ellaria.dial.item.ItemPhone;

import java.util.ArrayList;

/**
 * Lists shared between the app's screens and services.
 */
public class MyShare {

    /**
     * The contacts that have a number on the block list, each with its id and all its numbers.
     */
    public static ArrayList<ItemContact> getArrBlock(Context context) {
        ArrayList<ItemContact> arrBlock = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        Cursor blocked = context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
        // With no cursor the result is an empty list.
        if (blocked == null) return arrBlock;
        while (blocked.moveToNext()) {
            String id = ReadContact.getIdWithNumber(context, blocked.getString(0));
            // ids holds the contacts already added, so a contact is never listed twice.
            if (id.isEmpty() || ids.contains(id)) continue;
            ids.add(id);
            ArrayList<ItemPhone> arrPhone = new ArrayList<>();
            // Numbers are fetched by contact id, so the list also holds that contact's numbers
            // that are not blocked.
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            if (phones != null) {
                while (phones.moveToNext()) arrPhone.add(new ItemPhone(phones.getString(0)));
                phones.close();
            }
            arrBlock.add(new ItemContact(id, arrPhone));
        }
        blocked.close();
        return arrBlock;
    }
}
