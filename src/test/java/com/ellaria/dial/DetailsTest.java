/*
 * Drives the contact details screen under Robolectric. Each test seeds contacts, call logs,
 * accounts or blocked numbers through PhoneData, then opens DetailsActivity with an intent shaped
 * like the one Contacts or Recents sends. It then checks the views, started intents and provider
 * rows that result. open stores the launched activity in the details field and most helpers read
 * that field, so a test must open a screen before inspecting it, and opening again replaces it.
 * fromRecents instead launches MainActivity on its Recents page and captures the intent that a
 * row's info icon starts.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.telecom.TelecomManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.start.PhoneData;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DetailsTest extends AppTest {
    /**
     * Milliseconds in a minute, used to space call timestamps back from now.
     */
    static final long MINUTE = 60_000;
    /**
     * The screen opened last by open; the view helpers below all look inside it.
     */
    DetailsActivity details;

    /**
     * The only call is to Asha's second number, so Recents row 0 belongs to her and its intent
     * carries her contact id; 95 seconds of talk shows as 00:01:35.
     */
    @Test
    public void aContactFromARecentsRowShowsItsNameInitialNumbersNoteEmailsAndCalls() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100", "+15550101");
        PhoneData.addData(app, asha, Note.CONTENT_ITEM_TYPE, "Met at the fair");
        PhoneData.addData(app, asha, Email.CONTENT_ITEM_TYPE, "asha@example.com");
        PhoneData.addCall(app, "+15550101", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - MINUTE, 95);

        Intent intent = fromRecents(0);
        assertEquals(String.valueOf(asha), intent.getStringExtra("GET_CONTACT_ID"));
        open(intent);

        assertEquals("Asha Verma", ((CollapsingToolbarLayout) details.findViewById(R.id.collapsingToolbarLayout)).getTitle());
        // The initial is the first letter of the name, A for Asha.
        assertEquals("A", text(details.findViewById(R.id.txt_img)));
        assertEquals("Recents", text(details.findViewById(R.id.back_text_details)));
        assertEquals(Arrays.asList("Mobile +15550100", "Mobile +15550101"), numbers(R.id.numbers_view_profile));
        assertEquals("Met at the fair", text(details.findViewById(R.id.note_str)));
        assertEquals(Collections.singletonList("Incoming Call 00:01:35"), calls(logs()));
        // The email button opens a popup whose items are the contact's addresses.
        details.findViewById(R.id.details_email).performClick();
        assertEquals(Collections.singletonList("asha@example.com"), popupTitles());
    }

    /**
     * Nine calls belong to Asha's two numbers and one to a stranger. The missed call 30 minutes
     * ago is newest, followed by outgoing calls one to eight hours ago, so the card shows the
     * missed call plus the calls one to six hours back.
     */
    @Test
    public void theSevenLatestCallsOfAllItsNumbersShowAndTheLogsSheetListsEveryOne() {
        long now = System.currentTimeMillis();
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100", "+15550101");
        PhoneData.addCall(app, "+15550177", CallLog.Calls.INCOMING_TYPE, now, 10);
        for (int i = 1; i <= 8; i++) {
            // Even i dials the first number and odd i the second; 3725 seconds is 1 h 2 min 5 s,
            // shown as 01:02:05.
            PhoneData.addCall(app, i % 2 == 0 ? "+15550100" : "+15550101", CallLog.Calls.OUTGOING_TYPE, now - i * 60 * MINUTE, 3725);
        }
        PhoneData.addCall(app, "+15550100", CallLog.Calls.MISSED_TYPE, now - 30 * MINUTE, 0);
        open(fromContacts(asha));

        LinearLayout logs = logs();
        assertEquals(7, logs.getChildCount());
        assertEquals("Missed Call", text(logs.getChildAt(0).findViewById(R.id.type_log_details)));
        // A missed call's duration view is hidden.
        assertEquals(View.GONE, logs.getChildAt(0).findViewById(R.id.duration_log_details).getVisibility());
        assertEquals("Outgoing Call 01:02:05", calls(logs).get(1));
        // Child 6 is the seventh and last row, so its divider is hidden.
        assertEquals(View.INVISIBLE, logs.getChildAt(6).findViewById(R.id.divider_log).getVisibility());

        // Clicking the card opens a bottom sheet listing all nine of the contact's calls; the
        // stranger's call is not among them.
        logs.performClick();
        idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView all = sheet.findViewById(R.id.log_list);
        assertEquals(9, all.getAdapter().getCount());
        // Position 8 is the oldest entry, the outgoing call eight hours ago.
        View last = all.getAdapter().getView(8, null, all);
        assertEquals("Outgoing Call", text(last.findViewById(R.id.type_log_details)));
    }

    /**
     * Asha gets an 8x8 PNG photo and Ben gets none.
     */
    @Test
    public void aContactPhotoCoversTheInitial() throws Exception {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        PhoneData.addData(app, asha, Photo.CONTENT_ITEM_TYPE, png.toByteArray());
        long ben = PhoneData.addContact(app, "Ben Ortiz", "+15550111");

        assertTrue(((ImageView) open(fromContacts(asha)).findViewById(R.id.profile)).getDrawable() instanceof BitmapDrawable);
        // open replaces details, so the initial check on the next line reads Ben's screen.
        assertNull(((ImageView) open(fromContacts(ben)).findViewById(R.id.profile)).getDrawable());
        assertEquals("B", text(details.findViewById(R.id.txt_img)));
    }

    /**
     * Each action is read back as the intent or call it started, in click order.
     */
    @Test
    public void aContactsNumberCallsAndMessageEditAndShareOpenTheirScreens() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        open(fromContacts(asha));

        // Tapping a number row places a call through the telecom service rather than starting an
        // activity.
        numberRows(R.id.numbers_view_profile).get(0).performClick();
        assertEquals(Uri.fromParts("tel", "+15550100", null), lastCall());

        details.findViewById(R.id.menu_send_msg).performClick();
        Intent message = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, message.getAction());
        assertEquals(Uri.fromParts("sms", "+15550100", null), message.getData());

        details.findViewById(R.id.edit_con).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(ContentUris.withAppendedId(Contacts.CONTENT_URI, asha), edit.getData());

        details.findViewById(R.id.menu_share_con).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/x-vcard", share.getType());
        // The vCard to share is addressed by the contact's lookup key, not by its id.
        assertEquals(Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, lookupKey(asha)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * starred reads the provider after each click, so the label and the stored star must change
     * together.
     */
    @Test
    public void favouritesTogglesTheStarAndDeleteRemovesTheContactOnlyWhenConfirmed() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        PhoneData.star(app, asha);
        open(fromContacts(asha));
        TextView favourite = details.findViewById(R.id.menu_add_fav);

        assertEquals("Remove from Favourites", text(favourite));
        favourite.performClick();
        assertEquals(0, starred(asha));
        assertEquals("Add to Favourites", text(favourite));
        favourite.performClick();
        assertEquals(1, starred(asha));
        assertEquals("Remove from Favourites", text(favourite));

        details.findViewById(R.id.delete_con).performClick();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling leaves the contact in place, still starred.
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, starred(asha));
        details.findViewById(R.id.delete_con).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the contact row is gone (-1) and the screen is finishing.
        assertEquals(-1, starred(asha));
        assertTrue(details.isFinishing());
    }

    /**
     * Only WhatsApp is installed, while Asha has accounts for both apps and Ben has none. As a
     * result, only Asha's WhatsApp block gets a row.
     */
    @Test
    public void whatsAppAndTelegramShowOnlyWithTheAppInstalledAndAnAccountOfIt() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        PhoneData.addAccount(app, asha, "com.whatsapp");
        PhoneData.addAccount(app, asha, "org.telegram.messenger");
        long ben = PhoneData.addContact(app, "Ben Ortiz", "+15550111");

        open(fromContacts(asha));
        ViewGroup whatsAppBlock = details.findViewById(R.id.whats_app);
        assertEquals(1, whatsAppBlock.getChildCount());
        assertEquals(0, ((ViewGroup) details.findViewById(R.id.telegram)).getChildCount());
        TextView message = whatsAppBlock.findViewById(R.id.txt_wa_msg);
        assertEquals("Message +15550100", text(message));
        message.performClick();
        // The WhatsApp link carries the number with its plus sign and an empty abid parameter.
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+15550100&abid="), shadowOf(details).getNextStartedActivity().getData());

        open(fromContacts(ben));
        assertEquals(0, ((ViewGroup) details.findViewById(R.id.whats_app)).getChildCount());
    }

    /**
     * The newest call is the missed one from +15550177, so Recents row 0 holds that bare number
     * and its intent marks it as not an id.
     */
    @Test
    public void aBareNumberFromARecentsRowShowsTheNumberItsCallsAndCallsAndMessagesIt() {
        long now = System.currentTimeMillis();
        PhoneData.addCall(app, "+15550177", CallLog.Calls.MISSED_TYPE, now - MINUTE, 0);
        PhoneData.addCall(app, "+15550177", CallLog.Calls.INCOMING_TYPE, now - 2 * MINUTE, 30);
        PhoneData.addCall(app, "+15550188", CallLog.Calls.INCOMING_TYPE, now - 3 * MINUTE, 30);

        Intent intent = fromRecents(0);
        assertFalse(intent.getBooleanExtra("IS_ID", true));
        open(intent);

        assertEquals("+15550177", ((CollapsingToolbarLayout) details.findViewById(R.id.collapsingToolbarLayout)).getTitle());
        assertEquals(Collections.singletonList("Phone +15550177"), numbers(R.id.numbers_view_profile));
        assertEquals("Number is not saved in contacts.", text(details.findViewById(R.id.note_str)));
        // With no contact behind the number there is nothing to edit.
        assertEquals(View.GONE, details.findViewById(R.id.edit_con).getVisibility());
        // Only that number's two calls appear, newest first, and the other stranger's call is left
        // out. The missed call's duration text still reads 00:00:00.
        assertEquals(Arrays.asList("Missed Call 00:00:00", "Incoming Call 00:00:30"), calls(logs()));
        numberRows(R.id.numbers_view_profile).get(0).performClick();
        assertEquals(Uri.fromParts("tel", "+15550177", null), lastCall());
        details.findViewById(R.id.menu_send_msg).performClick();
        assertEquals(Uri.fromParts("sms", "+15550177", null), shadowOf(details).getNextStartedActivity().getData());
    }

    /**
     * The block row is found as a numbers row inside the menu_3_block container.
     */
    @Test
    public void theBlockRowBlocksAndUnblocksOnlyWhenTheAppIsTheDefaultDialer() {
        open(bareNumber("+15550177"));
        View row = numberRows(R.id.menu_3_block).get(0);
        TextView button = row.findViewById(R.id.block_btn);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Before the app is the default dialer, a click only shows a notice and writes nothing to
        // the blocked list.
        row.performClick();
        idle();
        assertTrue(shows(details.getWindow().getDecorView(), "App needs to set as default to access this feature"));
        assertFalse(blocked("+15550177"));

        // Once the app is the default, each click flips both the number's presence in the blocked
        // list and the button label.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        row.performClick();
        assertTrue(blocked("+15550177"));
        assertEquals("Unblock", text(button));
        row.performClick();
        assertFalse(blocked("+15550177"));
        assertEquals("Block", text(button));
    }

    /**
     * GeocoderAt answers the reverse lookup with the single address set below.
     */
    @Test
    @Config(shadows = GeocoderAt.class)
    public void shareMyLocationSharesTheAddressOfTheLastGpsFix() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open(fromContacts(asha));
        gpsFix(details);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main St, Springfield");
        GeocoderAt.addresses = Collections.singletonList(address);

        // The dialog's positive button shares the street address. Its neutral button shares a maps
        // link built from the fix coordinates, 12.5 and 77.25.
        details.findViewById(R.id.menu_2_share_loc).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1 Main St, Springfield", shared());
        details.findViewById(R.id.menu_2_share_loc).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("https://www.google.com/maps/search/?api=1&query=12.5,77.25", shared());
    }

    /**
     * Without location permission, the click requests it with code 666 instead of sharing.
     */
    @Test
    public void shareMyLocationSharesTheMapLinkWithoutAnAddressAndAsksForPermissionWithoutIt() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        open(fromContacts(asha));
        gpsFix(details);

        details.findViewById(R.id.menu_2_share_loc).performClick();
        assertEquals(666, shadowOf(details).getLastRequestedPermission().requestCode);
        // Drops whatever was started so far, so shared reads the chooser from the next click.
        shadowOf(details).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permission and a fix but no geocoded address, the click shares the maps link at
        // once, with no dialog to answer.
        details.findViewById(R.id.menu_2_share_loc).performClick();
        assertEquals("https://www.google.com/maps/search/?api=1&query=12.5,77.25", shared());
    }

    /**
     * Covers both a saved contact and a bare number; neither long press may place a call.
     */
    @Test
    public void aLongPressOnANumberCopiesItAndPlacesNoCall() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        for (Intent intent : new Intent[]{fromContacts(asha), bareNumber("+15550177")}) {
            open(intent);
            View row = numberRows(R.id.numbers_view_profile).get(0);
            RecentsTest.longPress(row);
            String number = text(row.findViewById(R.id.value_num));
            assertEquals(number, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Number copied to Clipboard", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
    }

    @Test
    public void aRepeatedNumberIsListedOnceAndTheNextKeepsItsOwnLabel() {
        // The first two numbers have the same digits and collapse to one row labelled Mobile. The
        // number added as plain phone data keeps its own Custom label.
        long asha = PhoneData.addContact(app, "Asha Verma", "202 555 0100", "2025550100");
        PhoneData.addData(app, asha, Phone.CONTENT_ITEM_TYPE, "3035550100");
        open(fromContacts(asha));
        assertEquals(Arrays.asList("Mobile 202 555 0100", "Custom 3035550100"), numbers(R.id.numbers_view_profile));
    }

    @Test
    public void theGpsUpdatesAShareWithoutAFixAsksForEndWithTheScreen() {
        long asha = PhoneData.addContact(app, "Asha Verma", "+15550100");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<DetailsActivity> screen = Robolectric.buildActivity(DetailsActivity.class, fromContacts(asha)).setup();
        screen.get().findViewById(R.id.menu_2_share_loc).performClick();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /**
     * The phone's geocoder, answering every position with the addresses a test gives it.
     */
    @Implements(Geocoder.class)
    public static class GeocoderAt {
        /**
         * Static so a test can set it before the screen asks the geocoder; it starts empty.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the list as it is.
            return addresses;
        }
    }

    // --- helpers ---

    DetailsActivity open(Intent intent) {
        // setup creates, starts and resumes the activity; keeping it in details lets the helpers
        // reach it.
        details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        idle();
        return details;
    }

    /**
     * As Contacts and Favourites start Details.
     */
    Intent fromContacts(long contactId) {
        return new Intent(app, DetailsActivity.class).putExtra("PREV_SCREEN", "Contacts")
                .putExtra("GET_CONTACT_ID", String.valueOf(contactId));
    }

    /**
     * As Recents starts Details for a number with no contact: IS_ID is false and the number itself
     * goes in GET_CONTACT_ID.
     */
    Intent bareNumber(String number) {
        return new Intent(app, DetailsActivity.class).putExtra("PREV_SCREEN", "Recents")
                .putExtra("IS_ID", false).putExtra("GET_CONTACT_ID", number);
    }

    /**
     * The intent the info icon of a row of the Recents tab starts.
     */
    Intent fromRecents(int position) {
        // commit writes synchronously, so the Recents page is stored before MainActivity starts
        // and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lastPage", R.id.action_recents).commit();
        MainActivity main = launchMain(new Intent());
        RecyclerView list = shown(main).requireView().findViewById(R.id.recents_view);
        // The row at position must already be laid out, since findViewHolderForAdapterPosition
        // returns null otherwise.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.log_info).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    LinearLayout logs() {
        return details.findViewById(R.id.logs);
    }

    /**
     * The rows of a numbers container (rows carry value_num; menu_3_block also holds its label).
     */
    List<View> numberRows(int container) {
        // Number rows are told apart from other children by carrying value_num.
        ViewGroup group = details.findViewById(container);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).findViewById(R.id.value_num) != null) rows.add(group.getChildAt(i));
        }
        return rows;
    }

    List<String> numbers(int container) {
        List<String> numbers = new ArrayList<>();
        for (View row : numberRows(container)) {
            // Each entry reads as the type label, a space, then the number, for example Mobile
            // +15550100.
            numbers.add(text(row.findViewById(R.id.type_num)) + " " + text(row.findViewById(R.id.value_num)));
        }
        return numbers;
    }

    static List<String> calls(ViewGroup logs) {
        List<String> calls = new ArrayList<>();
        for (int i = 0; i < logs.getChildCount(); i++) {
            View row = logs.getChildAt(i);
            // Reads the duration text even when its view is hidden, so a missed call still
            // contributes its text.
            calls.add(text(row.findViewById(R.id.type_log_details)) + " " + text(row.findViewById(R.id.duration_log_details)));
        }
        return calls;
    }

    List<String> popupTitles() {
        // The last view added to the window manager is the popup shown most recently. Its ListView
        // adapter yields the menu items.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(details.getWindowManager())).getViews();
        ListView menu = RecentsTest.find(windows.get(windows.size() - 1), ListView.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) titles.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
        return titles;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static boolean shows(View view, String text) {
        // A matching TextView answers with its own isShown; if it is hidden, the search still goes
        // on through its siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    Uri lastCall() {
        // The address of the most recent outgoing call that the telecom shadow recorded.
        return shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address;
    }

    String lookupKey(long contactId) {
        // Expects the contact to exist; the only requested column of its row is the lookup key.
        try (Cursor cursor = app.getContentResolver().query(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId),
                new String[]{Contacts.LOOKUP_KEY}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * The contact's star, or -1 when it is gone.
     */
    int starred(long contactId) {
        try (Cursor cursor = app.getContentResolver().query(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId),
                new String[]{Contacts.STARRED}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    boolean blocked(String number) {
        // Matches the number exactly as stored in its original form.
        try (Cursor cursor = app.getContentResolver().query(BlockedNumbers.CONTENT_URI, null,
                BlockedNumbers.COLUMN_ORIGINAL_NUMBER + " = ?", new String[]{number}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Enables GPS and reports a fix at 12.5, 77.25 stamped with the current time; the map links in
     * the tests end with these coordinates.
     */
    static void gpsFix(DetailsActivity details) {
        LocationManager locationManager = details.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    /**
     * The text of the share sheet the screen opened last.
     */
    String shared() {
        // Consumes the next started activity, which must be a chooser wrapping an ACTION_SEND.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
