/*
 * Drives the contacts tab of MainActivity under Robolectric. Contacts are inserted through
 * PhoneData, then the list rows, taps, long-press cards, popup menus and profile header are
 * checked against the intents, clipboard, preferences and provider rows they produce. List helpers
 * turn adapter rows into their shown text and find a row by its letter or by a contact's name.
 * popup and choose read and tap the latest popup window, which the card's message, call, mail and
 * video buttons open.
 */
package com.ellaria.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.ellaria.dial.models.ContactModel;
import com.ellaria.dial.start.PhoneData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsTest extends AppTest {

    private MainActivity openContacts() {
        // Launches MainActivity and switches it to the contacts tab.
        return tab(launchMain(new Intent()), R.id.action_contacts);
    }

    /** The rows under the header: a letter row shows its letter, a contact row its name. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 1; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView label = row.findViewById(R.id.label_text_view);
            TextView name = row.findViewById(R.id.text_style_con);
            // The visible view decides the text: a letter row shows label_text_view, while a
            // contact row hides it and shows text_style_con.
            rows.add(label.getVisibility() == View.VISIBLE ? label.getText().toString() : name.getText().toString());
        }
        return rows;
    }

    private static int positionOf(ListView list, Object item) {
        for (int i = 0; i < list.getCount(); i++) {
            Object at = list.getItemAtPosition(i);
            // Matches either an equal item, such as the Character 'A' of a letter row, or a
            // ContactModel with that name; the first match wins, so a duplicate name gives the
            // earlier row.
            if (item.equals(at) || at instanceof ContactModel && item.equals(((ContactModel) at).getName())) return i;
        }
        throw new AssertionError("no row " + item);
    }

    private static void tap(ListView list, Object item) {
        int position = positionOf(list, item);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static Dialog longPress(ListView list, String name) {
        return longPress(list, positionOf(list, name));
    }

    private static Dialog longPress(ListView list, int position) {
        // Calls the long-click listener directly with a freshly built row and returns the latest
        // dialog, which is the contact's card.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The titles of the popup menu a card action opened. */
    private List<String> popup() {
        // The popup's content is read as a ListView, and each title is its item's string form.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) titles.add(String.valueOf(items.getItemAtPosition(i)));
        return titles;
    }

    private void choose(String title) {
        // Fails when the title is missing, then clicks that row in the same popup window.
        int position = popup().indexOf(title);
        if (position < 0) throw new AssertionError("no item " + title);
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        idle();
    }

    @Test
    public void listsEveryContactUnderItsInitialAndATapOpensDetails() {
        // addContact returns the contact id, which the details intent must carry as a string
        // extra.
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addContact(app, "bob", "5550200");
        PhoneData.addContact(app, "Alice", "5550300");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);
        // Letters group names by first letter in any case, so "bob" falls under B; Anna comes
        // before Alice, the order in which they were added, not alphabetical order.
        assertEquals(Arrays.asList("A", "Anna", "Alice", "B", "bob"), rows(list));

        tap(list, 'A');
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(list, "Anna");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Contacts", details.getStringExtra("PREV_SCREEN"));
        assertEquals(String.valueOf(anna), details.getStringExtra("GET_CONTACT_ID"));

        // The add button opens the system insert screen for a raw contact.
        main.findViewById(R.id.con_add).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
    }

    @Test
    public void searchKeepsNamesContainingTheTextInAnyCaseAndClearBringsAllBack() {
        PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addContact(app, "Joanne", "5550200");
        PhoneData.addContact(app, "Bob", "5550300");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);
        View clear = main.findViewById(R.id.clear_search);
        assertEquals(View.GONE, clear.getVisibility());

        ((EditText) main.findViewById(R.id.search_contact)).setText("AN");
        // "AN" matches Anna and Joanne in any case but not Bob, and each match keeps its letter
        // row.
        assertEquals(Arrays.asList("A", "Anna", "J", "Joanne"), rows(list));
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertEquals(Arrays.asList("A", "Anna", "B", "Bob", "J", "Joanne"), rows(list));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aContactWithoutNameIsListedUnderAStar() {
        PhoneData.addContact(app, null, "5550100");
        PhoneData.addContact(app, "anna", "5550200");
        ListView list = openContacts().findViewById(R.id.contacts_list);
        // A nameless contact is listed under "*" with an empty name, and the star group comes
        // before A.
        assertEquals(Arrays.asList("*", "", "A", "anna"), rows(list));
    }

    @Test
    public void aContactWithoutNameIsSharedUnderAStarAndDeleted() {
        PhoneData.addContact(app, null);
        PhoneData.addContact(app, "Anna", "5550100");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);
        // Position 2 is the nameless contact: 0 is the header and 1 is its "*" letter row.
        longPress(list, 2).findViewById(R.id.share).performClick();
        assertEquals("*", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

        // After confirming, both the contact and its now empty "*" letter row are removed.
        longPress(list, 2).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("A", "Anna"), rows(list));
    }

    @Test
    public void aLetterRowReusedForAContactIsEnabledAgain() {
        PhoneData.addContact(app, "Anna", "5550100");
        ListView list = openContacts().findViewById(R.id.contacts_list);
        ListAdapter adapter = list.getAdapter();
        // The letter row built at 1 is passed back as the reused view for contact row 2, and the
        // row it returns must be enabled.
        assertTrue(adapter.getView(2, adapter.getView(1, null, list), list).isEnabled());
    }

    @Test
    public void theProfileHeaderEditsTheNameAndTheNumberOfEachSim() {
        // Two SIMs give two number rows; preferences store each SIM's number under the SIM's
        // label, and only "SIM 1" has one, so "SIM 2" starts empty.
        addSim("SIM 1", "5550001");
        addSim("SIM 2", "5550002");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("profile_name", "Robin")
                .putString("SIM 1", "5550001").commit();
        ListView list = openContacts().findViewById(R.id.contacts_list);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("Robin", ((TextView) header.findViewById(R.id.my_name)).getText().toString());
        assertEquals("R", ((TextView) header.findViewById(R.id.img_text)).getText().toString());

        header.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Robin", ((EditText) dialog.findViewById(R.id.profile_name)).getText().toString());
        LinearLayout numbers = dialog.findViewById(R.id.numbers_view_profile);
        assertEquals(2, numbers.getChildCount());
        assertEquals("SIM 1", ((TextView) numbers.getChildAt(0).findViewById(R.id.sim_num)).getText().toString());
        assertEquals("5550001", ((EditText) numbers.getChildAt(0).findViewById(R.id.value_num_profile)).getText().toString());
        assertEquals("SIM 2", ((TextView) numbers.getChildAt(1).findViewById(R.id.sim_num)).getText().toString());
        assertEquals("", ((EditText) numbers.getChildAt(1).findViewById(R.id.value_num_profile)).getText().toString());

        ((EditText) dialog.findViewById(R.id.profile_name)).setText("Kim");
        ((EditText) numbers.getChildAt(1).findViewById(R.id.value_num_profile)).setText("5550002");
        // Save writes the name and each SIM's number to the default preferences and closes the
        // dialog; the header is refreshed rather than added a second time.
        dialog.findViewById(R.id.button_save).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Kim", PreferenceManager.getDefaultSharedPreferences(app).getString("profile_name", null));
        assertEquals("5550002", PreferenceManager.getDefaultSharedPreferences(app).getString("SIM 2", null));
        assertEquals(1, list.getHeaderViewsCount());
        header = list.getAdapter().getView(0, null, list);
        assertEquals("Kim", ((TextView) header.findViewById(R.id.my_name)).getText().toString());
        assertEquals("K", ((TextView) header.findViewById(R.id.img_text)).getText().toString());
    }

    @Test
    public void theCardMessagesCallsAndMailsTheContact() {
        // "555 0100" is offered as 5550100, so numbers are shown without spaces.
        long anna = PhoneData.addContact(app, "Anna", "555 0100", "5550199");
        PhoneData.addData(app, anna, Email.CONTENT_ITEM_TYPE, "anna@example.com");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);

        Dialog card = longPress(list, "Anna");
        assertEquals("Anna", ((TextView) card.findViewById(R.id.pref_name)).getText().toString());
        assertEquals("A", ((TextView) card.findViewById(R.id.pref_initial)).getText().toString());
        card.findViewById(R.id.message).performClick();
        assertEquals(Arrays.asList("5550100", "5550199"), popup());
        // Choosing a number opens an sms: view for it and closes the card.
        choose("5550199");
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.fromParts("sms", "5550199", null), sms.getData());
        assertFalse(card.isShowing());

        card = longPress(list, "Anna");
        card.findViewById(R.id.call).performClick();
        choose("5550100");
        // Calls go through TelecomManager.placeCall, read back from its shadow.
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        assertEquals(Uri.fromParts("tel", "5550100", null), shadowOf(telecom).getLastOutgoingCall().address);

        card = longPress(list, "Anna");
        card.findViewById(R.id.mail).performClick();
        choose("anna@example.com");
        // Mail goes through a chooser that wraps an ACTION_SEND with the address in EXTRA_EMAIL.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("anna@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void theCardCopiesTheNumbersAndSharesTheVCard() {
        PhoneData.addContact(app, "Anna", "5550100", "555-0100", "5550199");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);

        longPress(list, "Anna").findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // "5550100" and "555-0100" are copied once, so numbers are compared without the dash, and
        // the copies are joined with commas.
        assertEquals("5550100,5550199", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Number copied to Clipboard", ShadowToast.getTextOfLatestToast());

        longPress(list, "Anna").findViewById(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/x-vcard", share.getType());
        assertEquals("Anna", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The stream must be the vCard URI built from the contact's lookup key, read here from the
        // only contact row.
        String lookup;
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.LOOKUP_KEY}, null, null, null)) {
            cursor.moveToFirst();
            lookup = cursor.getString(0);
        }
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookup), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private void install(String packageName) {
        // Registers the package with the shadow package manager, so the app sees that messenger as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void videoOffersOnlyTheMessengersTheContactIsOn() {
        long anna = PhoneData.addContact(app, "Anna", "5550100");
        // Anna has a WhatsApp account, while Telegram is installed without one, so only WhatsApp
        // is offered, linking to wa.me with her number.
        PhoneData.addAccount(app, anna, "com.whatsapp");
        install("com.whatsapp");
        install("org.telegram.messenger");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);

        longPress(list, "Anna").findViewById(R.id.video).performClick();
        assertEquals(Arrays.asList("WhatsApp 5550100"), popup());
        choose("WhatsApp 5550100");
        assertEquals(Uri.parse("https://wa.me/5550100"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void deleteAsksThenRemovesTheContactAndItsEmptiedLetterAlsoWhileSearching() {
        PhoneData.addContact(app, "Anna", "5550100");
        PhoneData.addContact(app, "Bob", "5550200");
        PhoneData.addContact(app, "Jo", "5550300");
        MainActivity main = openContacts();
        ListView list = main.findViewById(R.id.contacts_list);
        EditText search = main.findViewById(R.id.search_contact);
        // "o" keeps Bob and Jo; deleting Jo while the filter is on also drops the emptied J row,
        // and clearing the search then shows the remaining contacts.
        search.setText("o");

        longPress(list, "Jo").findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Sure?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("B", "Bob"), rows(list));
        search.setText("");
        assertEquals(Arrays.asList("A", "Anna", "B", "Bob"), rows(list));
        // Two contacts remain in the provider after the delete.
        try (Cursor cursor = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            assertEquals(2, cursor.getCount());
        }
    }
}
