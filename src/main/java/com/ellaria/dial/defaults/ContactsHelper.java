package com.ellaria.dial.defaults;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class ContactsHelper {

    /**
     * The call's number, or "" for a hidden one, whose call carries no handle.
     */
    public static String getNumber(Call call) {
        Uri handle = call.getDetails().getHandle();
        return handle == null ? "" : handle.getSchemeSpecificPart();
    }

    /**
     * Returns the contact name, or the number itself when no contact matches. Without
     * READ_CONTACTS it shows a toast and returns "". An empty number, a hidden caller's, has no
     * contact and is returned as it is.
     */
    public  static String getContactNameByPhoneNumber(String number, Context context) {
        if (number.isEmpty()) {
            return number;
        }
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // The number is URI-encoded so characters such as + and # survive as one path segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            String name = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first matching contact is used.
                    name = cursor.getString(0);
                }
                cursor.close();
            }

            if (name.equals("")) {
                name = number;
            }
            return name;
        } else {
            Toast.makeText(context, "Please grant contacts permission", Toast.LENGTH_SHORT).show();
            return "";
        }

    }
}
