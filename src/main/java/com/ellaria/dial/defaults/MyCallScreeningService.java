package com.ellaria.dial.defaults;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telephony.PhoneNumberUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ellaria.dial.item.ItemContact;
import com.ellaria.dial.item.ItemPhone;

/**
 * Screens incoming calls. A call is blocked only when its number belongs to a saved contact that
 * is on the app's block list.
 */
@RequiresApi(api = 29)
public class MyCallScreeningService extends CallScreeningService {


    @SuppressLint("MissingPermission")
    @Override
    public void onScreenCall(@NonNull Call.Details details) {
        // Only tel: handles yield a number; after decoding, "%2B1..." becomes "+1...". Any other
        // handle, or none (a hidden or unavailable number), leaves the number empty.
        String number = details.getHandle() == null ? null : Uri.decode(details.getHandle().toString());
        //for contact id
        if (number != null && number.startsWith("tel:"))
            number = number.substring(number.indexOf("tel:")+4);
            else number="";

        String id = ReadContact.getIdWithNumber(MyCallScreeningService.this, number);
        boolean allow = true;
        // Numbers without a contact id are always allowed, even when they appear in a blocked
        // entry's phone list.
        if (!id.isEmpty()) {
            for (ItemContact contact : MyShare.getArrBlock(MyCallScreeningService.this)) {
                if (id.equals(contact.getId())) {
                    allow = false;
                    break;
                } else if (!contact.getArrPhone().isEmpty()) {
                    for (ItemPhone itemPhone : contact.getArrPhone()) {
                        if (!number.isEmpty() && itemPhone.getNumber() != null) {
                            // compare tolerates formatting differences, so "+1 555-0100" can match
                            // "5550100".
                            if (PhoneNumberUtils.compare(number, itemPhone.getNumber())) {
                                allow =false;
                                break;
                            }
                        }
                    }
                    // The inner break leaves only the phone loop; this one ends the contact loop.
                    if (!allow) {
                        break;
                    }
                }
            }
        }

        /* When false: incoming call is allowed and will ring.
         When true: reject incoming call. */
        CallResponse response = new CallResponse.Builder()
                // Block the call when the number is on the blocked list
                .setDisallowCall(!allow)
                .setRejectCall(!allow)
                // Set the call to not be sent to the call log
                .setSkipCallLog(!allow)
                // Set the call to not show up as a notification
                .setSkipNotification(!allow)
                .build();

        /* The response is then sent back to the Android system
        with the ID from the details object.*/

        respondToCall(details, response);
    }
}
