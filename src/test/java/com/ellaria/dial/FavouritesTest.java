/*
 * Exercises the favourites page of MainActivity. Each test seeds contacts through PhoneData, stars
 * some, opens the page and checks the rows of recycler_view_fav, then taps rows, their right-hand
 * icon, the Edit toggle or the add sheet. Placed calls are read from the TelecomManager shadow,
 * starring from the contacts provider, and the remembered number from DatabaseHelper. The row
 * helpers use findViewHolderForAdapterPosition, so they reach only rows already laid out.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.adapter.FavoritesAdapter;
import com.ellaria.dial.models.ContactModel;
import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;

public class FavouritesTest extends AppTest {

    private MainActivity openFavourites() {
        // Launches the main screen and passes it, with the favourites action id, to the shared tab
        // helper.
        return tab(launchMain(new Intent()), R.id.action_favourites);
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view_fav);
        // This returns null for a position that is not laid out, so asking for such a row throws
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Reads the resource id the row's right-hand image was inflated from, so tests can tell
        // the info icon from the minus.
        return shadowOf(((ImageView) row.findViewById(R.id.pref_delete)).getDrawable()).getCreatedFromResId();
    }

    private Uri lastCall() {
        // The shadow records every call the app places; this is the address of the most recent
        // one.
        return shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address;
    }

    private boolean starred(long contactId) {
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.STARRED},
                ContactsContract.Contacts._ID + " = ?", new String[]{String.valueOf(contactId)}, null)) {
            // The result of moveToFirst is not checked, so an unknown id makes getInt throw
            // instead of returning false.
            cursor.moveToFirst();
            // Only a STARRED value of exactly 1 counts as starred.
            return cursor.getInt(0) == 1;
        }
    }

    private String snackbar(MainActivity main) {
        // Idles first, so the snackbar posted by the last click has been shown.
        idle();
        return ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private byte[] png() throws IOException {
        // The bytes of a bundled drawable serve as photo data for a contact.
        try (InputStream in = app.getResources().openRawResource(R.drawable.ic_info)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsStarredContactsWithPhotoOrInitialAndATapCallsTheOnlyNumber() throws IOException {
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addData(app, anna, Photo.CONTENT_ITEM_TYPE, png());
        long bob = PhoneData.addContact(app, "bob", "5550200");
        PhoneData.addContact(app, "Carl", "5550300");
        PhoneData.star(app, anna);
        PhoneData.star(app, bob);
        MainActivity main = openFavourites();
        // Three contacts but two stars, so Carl is left out and the count is 2.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler_view_fav)).getAdapter().getItemCount());

        View annaRow = row(main, 0);
        assertEquals("Anna", text(annaRow, R.id.pref_name));
        assertEquals(View.VISIBLE, annaRow.findViewById(R.id.pp_img).getVisibility());
        // A contact with a photo shows the image and hides the initial as INVISIBLE.
        assertEquals(View.INVISIBLE, annaRow.findViewById(R.id.pref_initial).getVisibility());
        View bobRow = row(main, 1);
        // The name was entered as lowercase "bob", yet the initial is upper case.
        assertEquals("B", text(bobRow, R.id.pref_initial));
        assertEquals(R.drawable.ic_info, icon(bobRow));

        bobRow.performClick();
        // A contact with one number is called directly, without a chooser.
        assertEquals(Uri.fromParts("tel", "5550200", null), lastCall());

        // Outside edit mode the right-hand icon opens details rather than removing the row.
        bobRow.findViewById(R.id.pref_delete).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Favourites", details.getStringExtra("PREV_SCREEN"));
        // The contact id travels as a string extra, not a long.
        assertEquals(String.valueOf(bob), details.getStringExtra("GET_CONTACT_ID"));
        assertEquals("Favourites", details.getStringExtra("text"));
    }

    @Test
    public void aRowReusedForAContactWithoutPhotoShowsItsInitial() throws IOException {
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addData(app, anna, Photo.CONTENT_ITEM_TYPE, png());
        PhoneData.star(app, anna);
        PhoneData.star(app, PhoneData.addContact(app, "Bob", "5550200"));
        RecyclerView list = openFavourites().findViewById(R.id.recycler_view_fav);
        FavoritesAdapter.ViewHolder holder = (FavoritesAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        ((FavoritesAdapter) list.getAdapter()).bindViewHolder(holder, 1);
        // The rebind hides the photo as GONE, while a fresh photo row in the first test hides the
        // initial only as INVISIBLE.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.pp_img).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.pref_initial).getVisibility());
        assertEquals("B", text(holder.itemView, R.id.pref_initial));
    }

    @Test
    public void severalNumbersAskWhichAndATickedChoiceIsCalledWithoutAsking() {
        long anna = PhoneData.addContact(app, "Anna", "5550100", "5550199");
        PhoneData.star(app, anna);
        MainActivity main = openFavourites();

        row(main, 0).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose how to call Anna", shadowOf(first).getTitle().toString());
        // Item 0 is the first number given to addContact.
        shadowOf(first).clickOnItem(0);
        assertEquals(Uri.fromParts("tel", "5550100", null), lastCall());

        row(main, 0).performClick();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Without the tick, each tap builds a new chooser.
        assertNotSame(first, second);
        ((CheckBox) second.findViewById(R.id.set_default_sim)).setChecked(true);
        shadowOf(second).clickOnItem(1);
        assertEquals(Uri.fromParts("tel", "5550199", null), lastCall());
        // The remembered number is keyed by the contact id as a string and read from the phone
        // column.
        try (Cursor cursor = new DatabaseHelper(app).getPreferredNum(String.valueOf(anna))) {
            cursor.moveToFirst();
            assertEquals("5550199", cursor.getString(cursor.getColumnIndex("phone")));
        }

        row(main, 0).performClick();
        // The third tap shows no new dialog: the latest dialog is still the second one. The count
        // of 3 proves that the call was still placed.
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().size());
        assertEquals(Uri.fromParts("tel", "5550199", null), lastCall());
    }

    @Test
    public void editShowsMinusesThatUnstarAndDoneBringsTheInfoIconsBack() {
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        long bob = PhoneData.addContact(app, "Bob", "5550200");
        PhoneData.star(app, anna);
        PhoneData.star(app, bob);
        MainActivity main = openFavourites();
        TextView edit = main.findViewById(R.id.edit_fav);

        edit.performClick();
        idle();
        assertEquals("Done", edit.getText().toString());
        // Edit mode swaps each row's info icon for the minus.
        assertEquals(R.drawable.minus, icon(row(main, 1)));
        // The minus unstars Bob in the provider and removes his row at once.
        row(main, 1).findViewById(R.id.pref_delete).performClick();
        assertFalse(starred(bob));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recycler_view_fav)).getAdapter().getItemCount());
        assertEquals("Removed from Favorite", snackbar(main));

        edit.performClick();
        idle();
        assertEquals("Edit", edit.getText().toString());
        // After Done, row 0 (Anna, still starred) shows the info icon again.
        assertEquals(R.drawable.ic_info, icon(row(main, 0)));
    }

    @Test
    public void aSecondTapOnTheMinusOfARowBeingRemovedIsIgnored() {
        PhoneData.star(app, PhoneData.addContact(app, "Anna", "5550100"));
        PhoneData.star(app, PhoneData.addContact(app, "Bob", "5550200"));
        MainActivity main = openFavourites();
        main.findViewById(R.id.edit_fav).performClick();
        idle();
        // Holds on to the minus view of row 0 so the same view can be tapped again after its
        // removal.
        View minus = row(main, 0).findViewById(R.id.pref_delete);
        minus.performClick();
        idle();
        minus.performClick();
        // One row left rather than none: the repeat tap on the row already being removed removed
        // nothing else.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recycler_view_fav)).getAdapter().getItemCount());
    }

    @Test
    public void addOpensASheetOfAllContactsWhereATapStarsOne() {
        PhoneData.addContact(app, "Anna", "5550100");
        long bob = PhoneData.addContact(app, "Bob", "5550200");
        MainActivity main = openFavourites();

        main.findViewById(R.id.fav_add).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView contacts = sheet.findViewById(R.id.contacts_list2);
        // Two contacts yield four entries, so the sheet's list holds more than the contacts. With
        // the filter "bo", Bob sits at position 1 of two entries.
        assertEquals(4, contacts.getCount());
        ((EditText) sheet.findViewById(R.id.search_contact_fav)).setText("bo");
        assertEquals(2, contacts.getCount());
        // Entering search text shows the clear button.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.clear_con_fav).getVisibility());
        assertEquals("Bob", ((ContactModel) contacts.getItemAtPosition(1)).getName());

        // Clicks the view built for position 1, which is Bob's entry in the filtered list.
        contacts.performItemClick(contacts.getAdapter().getView(1, null, contacts), 1, 1);
        assertTrue(starred(bob));
        assertEquals("Bob has been added to favorites.", snackbar(main));
        // Choosing a contact stars it, reports it in a snackbar, dismisses the sheet and lists it
        // on the page.
        assertFalse(sheet.isShowing());
        assertEquals("Bob", text(row(main, 0), R.id.pref_name));
    }
}
