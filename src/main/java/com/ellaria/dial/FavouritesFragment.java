/*
 * Shows the device's starred contacts as a favourites list and lets the user add, unstar, open and
 * call them. refresh queries the contacts provider for STARRED rows and hands a fresh list to
 * FavoritesAdapter, which reports taps back through onItemClick and onDeleteClick because the
 * fragment is passed as both listeners. The add button opens a full-height bottom sheet of all
 * contacts, grouped by first letter and filtered by a search box, where a tap sets STARRED to 1. A
 * tap on a favourite collects its distinct phone numbers and goes through makeCall, which picks a
 * SIM from the "sim" preference, a per-number memory in DatabaseHelper or a dialog. The edit
 * toggle flips isEditEnabled, which decides whether the delete callback unstars a contact or opens
 * its details.
 */
package com.ellaria.dial;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ellaria.dial.adapter.ContactAdapter;
import com.ellaria.dial.adapter.FavoritesAdapter;
import com.ellaria.dial.models.ContactModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FavouritesFragment extends Fragment implements FavoritesAdapter.OnItemClickListener, FavoritesAdapter.OnDeleteClickListener {
    ImageView add_fav;
    TextView title, edit_fav;
    ConstraintLayout layout;

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    FavoritesAdapter favoritesAdapter;
    /**
     * Edit mode flag, copied into each ContactModel built by refresh and getContacts and checked
     * by onItemClick, which calls only when it is false, and onDeleteClick, which unstars when it
     * is true and opens details when it is false.
     */
    boolean isEditEnabled = false;
    /**
     * Current favourites in adapter order; refresh replaces it and onDeleteClick shrinks it in
     * place, so any position passed to onDeleteClick must index into it.
     */
    List<ContactModel> favs;
    /**
     * Created anew in onItemClick and makeCall each time it is needed; it backs the remembered
     * number per contact and the remembered SIM per number.
     */
    DatabaseHelper databaseHelper;
    /**
     * Last parsed "sim" preference: either an index into the call-capable accounts or the account
     * count, which means ask.
     */
    Integer defaultSim;
    SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favourites, container, false);
        add_fav = root.findViewById(R.id.fav_add);
        add_fav.setOnClickListener(v -> {
           showBottomSheet();
        });

        title = root.findViewById(R.id.title_fav);
        edit_fav = root.findViewById(R.id.edit_fav);
        layout = root.findViewById(R.id.fav_frag);

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Only this androidx default-preferences instance is kept, and makeCall reads its "sim"
        // key.
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());

        recyclerView = root.findViewById(R.id.recycler_view_fav);
        // Created once and reused by every refresh call, which attaches it again alongside each
        // new adapter.
        linearLayoutManager = new LinearLayoutManager(getContext());

        // Favourites load at start only when at least one contacts permission is granted;
        // otherwise the list stays empty until refresh runs again.
        if(ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            refresh();
        }
        edit_fav.setOnClickListener(v -> {
            // Both branches call refresh, so every ContactModel is rebuilt with the new flag and a
            // new adapter is attached; the label reads "Done" while edit mode is on.
            if (isEditEnabled) {
                edit_fav.setText("Edit");
                isEditEnabled = false;
                refresh();
            }
            else {
                edit_fav.setText("Done");
                isEditEnabled = true;
                refresh();
            }
        });
        return root;
    }

    /**
     * Rebuilds favs from scratch on each call from contacts whose STARRED column equals "1",
     * keeping name and id and tagging each with the current edit flag.
     */
    private void refresh() {
        ContentResolver contentResolver = requireContext().getContentResolver();
        String[] projection = {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID};
        String selection = ContactsContract.Contacts.STARRED + " = ?";
        String[] selectionArgs = {"1"};
        favs = new ArrayList<>();

        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, selection, selectionArgs, null);
        // With no cursor or zero rows favs stays empty, but the new adapter is still attached
        // below, so stale rows disappear.
        if (cursor != null && cursor.getCount() > 0) {
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int contactIdIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(nameIndex);
                long contactId = cursor.getLong(contactIdIndex);
                ContactModel favoriteItem = new ContactModel(displayName, contactId, isEditEnabled);
                favs.add(favoriteItem);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // A new adapter is set on each refresh instead of a change notice, so the whole list is
        // redrawn.
        favoritesAdapter = new FavoritesAdapter(favs, this, this);
        recyclerView.setAdapter(favoritesAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds and shows the add-favourite sheet; the contact list is loaded once when the sheet
     * opens and is not reloaded while the sheet stays open.
     */
    private void showBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext());
        LayoutInflater inflater = LayoutInflater.from(this.requireContext());
        View view = inflater.inflate(R.layout.add_favorites_bottom_sheet, null);
        dialog.setContentView(view);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ListView contactsListView = dialog.findViewById(R.id.contacts_list2);
        // This list is empty when either contacts permission is missing, in which case getContacts
        // has already asked for both.
        List<ContactModel> contacts = getContacts();

        EditText searchContact = dialog.findViewById(R.id.search_contact_fav);
        ImageView clearText = dialog.findViewById(R.id.clear_con_fav);
        clearText.setOnClickListener(v -> {
            searchContact.setText("");
        });
        // Keyed by the upper-cased first character of the name, with a null or empty name going
        // under '*'. For example "anna" and "Alex" both land in the 'A' list, in cursor order.
        Map<Character, List<ContactModel>> groupedContacts = new HashMap<>();

        for (ContactModel contact : contacts) {
            String name = contact.getName();
            char firstChar = name != null && !name.isEmpty() ? name.charAt(0) : '*';
            firstChar = Character.toUpperCase(firstChar);

            if (!groupedContacts.containsKey(firstChar)) {
                groupedContacts.put(firstChar, new ArrayList<>());
            }

            // The key was inserted just above when it was missing, so this lookup is never null
            // here.
            Objects.requireNonNull(groupedContacts.get(firstChar)).add(contact);
        }
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.contacts_anim);
        contactsListView.startAnimation(anim);

        ContactAdapter adapter = new ContactAdapter(this.getContext(), groupedContacts);
        contactsListView.setAdapter(adapter);

        contactsListView.setOnItemClickListener((parent, itemView, position, id) -> {
            TextView labelTextView = itemView.findViewById(R.id.label_text_view);
            if (labelTextView.getText() == "") {
                ContactModel selectedItem = (ContactModel) parent.getItemAtPosition(position);
                long contactId = selectedItem.getContactId();
                String contactName = selectedItem.getName();

                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.STARRED, 1);

                // Targets the single contact row by its id and sets STARRED to 1.
                Uri updateUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                int rowsUpdated = requireContext().getContentResolver().update(updateUri, values, null, null);
                // A positive row count counts as success: the favourites list behind the sheet is
                // queried again before the sheet closes. A zero count keeps the sheet open with an
                // "already in favorites" message.
                if (rowsUpdated > 0) {
                    Snackbar.make(layout, contactName + " has been added to favorites.", Snackbar.LENGTH_SHORT).show();
                    refresh();

                    dialog.dismiss();
                } else {
                    Snackbar.make(layout, contactName + " is already in favorites.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Full height is applied from the show listener, when the sheet's design_bottom_sheet
        // frame can be looked up in the dialog.
        dialog.setOnShowListener(dialog1 -> setupFullHeight((BottomSheetDialog) dialog1));
        searchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters with the whole current text. count is the number of characters just
                // inserted, so the clear icon shows after any typing and hides after any deletion,
                // even if text remains; clearing through the icon sets empty text, which also
                // hides it.
                adapter.filter(searchContact.getText().toString());
                if (count != 0)
                    clearText.setVisibility(View.VISIBLE);
                else
                    clearText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }

    /**
     * Loads every contact as a name and id and needs both READ_CONTACTS and WRITE_CONTACTS. With
     * either missing it requests both under code 909 and returns an empty list without waiting for
     * the answer.
     */
    private List<ContactModel> getContacts() {
        List<ContactModel> contacts = new ArrayList<>();
        ContentResolver contentResolver = requireContext().getContentResolver();
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // A null projection returns all columns; only the display name and _ID are read.
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int contactIdIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(nameIndex);
                    long contactId = cursor.getLong(contactIdIndex);
                    ContactModel contact = new ContactModel(displayName, contactId, isEditEnabled);
                    contacts.add(contact);
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},909);
        }
        return contacts;
    }

    /**
     * Stretches the sheet to the window height and sets the expanded state, so it opens fully.
     */
    private void setupFullHeight(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        // The height is set only when layout params exist, while setLayoutParams runs either way.
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Returns the default display's height in pixels; the cast requires the fragment's context to
     * be an Activity, otherwise it throws ClassCastException.
     */
    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * contactId carries the contact id as text and is matched against CONTACT_ID. With zero
     * numbers it shows a toast, with one it calls straight away, and with more it uses a remembered
     * number or asks.
     */
    @Override
    public void onItemClick(String contactId) {
        // Taps in edit mode do nothing here; only normal mode looks up numbers and calls.
        if(!isEditEnabled) {
            List<String> phoneNumbers = new ArrayList<>();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            // Selects every Phone data row of the given contact, matched on CONTACT_ID.
            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
            String[] selectionArgs = {contactId};
            ContentResolver resolver = requireContext().getContentResolver();
            Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);

            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // Overwritten on every row, so the chooser title uses the display name from the last
            // row read.
            String conName = "";
            String previousNumber = "1";

            if (cursor.moveToFirst()) {
                do {
                    String phoneNumber = cursor.getString(phoneIndex);
                    conName = cursor.getString(nameIndex);

                    // Spaces are stripped before both the comparison and the duplicate check, so
                    // "555 0100" and "5550100" become the same string.
                    phoneNumber = phoneNumber.replace(" ", "");
                    // Skip numbers matching the previous row
                    boolean isSimilar = PhoneNumberUtils.compare(phoneNumber, previousNumber);

                    previousNumber = phoneNumber;
                    // A number is kept only if it is not similar to the row just before it and has
                    // not already been collected as exact text. Rows "555 0100" and "5550100"
                    // yield one entry, while similar numbers that are not adjacent and differ in
                    // text are both kept.
                    if(!isSimilar && !phoneNumbers.contains(phoneNumber)) {
                        phoneNumbers.add(phoneNumber);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
            if (phoneNumbers.size() == 0) {
                Toast.makeText(requireContext(), "Phone number not found", Toast.LENGTH_SHORT).show();
            } else if (phoneNumbers.size() == 1) {
                makeCall(phoneNumbers.get(0));
            } else {
                databaseHelper = new DatabaseHelper(requireContext());
                // A row here means a number was remembered for this contact; its "phone" column is
                // dialled without asking.
                Cursor cur = databaseHelper.getPreferredNum(contactId);
                if (!cur.moveToFirst()) {
                    final Dialog[] dialog = new Dialog[1];
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Choose how to call " + conName);
                    View view = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                    builder.setView(view);

                    CheckBox defaultSimCheckbox = view.findViewById(R.id.set_default_sim);
                    // The items follow phoneNumbers order, so the chosen position "which" maps
                    // back to the same number.
                    final String[] itemsArray = new String[phoneNumbers.size()];

                    for (int i = 0; i < phoneNumbers.size(); i++) {
                        itemsArray[i] = phoneNumbers.get(i);
                    }
                    builder.setItems(itemsArray, (dialog1, which) -> {

                        String selectedNumber = phoneNumbers.get(which);
                        // Ticking the checkbox stores the chosen number under this contact id, so
                        // the next tap on this multi-number contact takes the branch that skips
                        // this dialog.
                        if (defaultSimCheckbox.isChecked()) {
                            databaseHelper.insertRemNum(contactId, phoneNumbers.get(which));
                        }
                        makeCall(selectedNumber);
                    });
                    dialog[0] = builder.create();

                    dialog[0].show();

                    // The background drawable is set on the dialog's window after the dialog is
                    // shown.
                    dialog[0].getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                } else {
                    int index = cur.getColumnIndex("phone");
                    makeCall(cur.getString(index));
                }
                cur.close();
            }
        }
    }
    /**
     * Places a call to number through TelecomManager with the speakerphone off. Without
     * READ_PHONE_STATE the account list is not read and no call is placed.
     */
    private void makeCall(String number) {
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        // fromParts builds a "tel" URI with the number as its encoded scheme-specific part, so
        // characters such as '#' are not read as URI syntax.
        Uri uri = Uri.fromParts("tel", number, null);
        Bundle extras = new Bundle();
        extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            List<PhoneAccountHandle> phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();
            final PhoneAccountHandle[] selectedPhoneAccountHandle = {null};

            // With zero or one call-capable account the call goes out with no account extra,
            // leaving the choice to the system.
            if (phoneAccountHandles.size() >= 2) {
                CharSequence[] accountDisplayNames = new CharSequence[phoneAccountHandles.size()];
                for (int i = 0; i < phoneAccountHandles.size(); i++) {
                    PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandles.get(i));
                    accountDisplayNames[i] = phoneAccount.getLabel();
                }
                // The preference stores an account index as text and falls back to the account
                // count, the ask-every-time value. With two accounts a missing key parses to 2 and
                // leads to the per-number lookup, while a stored "0" picks the first account
                // directly. A value that is not a number, or lies outside 0 to the count, throws.
                defaultSim = Integer.parseInt(preferences.getString("sim", String.valueOf(phoneAccountHandles.size())));
                // A stored value equal to the account count means "ask every time"
                if (Objects.equals(defaultSim, phoneAccountHandles.size())) {
                    databaseHelper = new DatabaseHelper(requireContext());
                    // Looks for a SIM remembered for this exact number string.
                    Cursor cur = databaseHelper.getPreferredSim(number);
                    if (!cur.moveToFirst()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle("Select SIM card");
                        View view = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(view);
                        CheckBox defaultSimCheckbox = view.findViewById(R.id.set_default_sim);
                        final PhoneAccountHandle[] selectedAccount = {null};

                        // Labels follow getCallCapablePhoneAccounts order, so "which" is both the
                        // account position and the value stored as the remembered SIM.
                        builder.setItems(accountDisplayNames, (dialog1, which) -> {
                            selectedAccount[0] = phoneAccountHandles.get(which);

                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedAccount[0]);
                            if (defaultSimCheckbox.isChecked()) {
                                // Only the index is saved, so using it later assumes the same
                                // account order and at least that many accounts.
                                databaseHelper.insertRemSim(number, which);
                                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show();
                            }
                            telecomManager.placeCall(uri, extras);
                        });
                        final Dialog[] dialog = new Dialog[1];
                        dialog[0] = builder.create();

                        dialog[0].show();

                        dialog[0].getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                    } else {
                        final PhoneAccountHandle[] selectedAccount = {null};
                        int index = cur.getColumnIndex("sim");
                        // Applies the remembered index to the current account list.
                        selectedAccount[0] = phoneAccountHandles.get(cur.getInt(index));

                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedAccount[0]);
                        telecomManager.placeCall(uri, extras);
                    }
                    cur.close();
                }
                else {
                    // A fixed preference index bypasses both the remembered SIM and the dialog.
                    selectedPhoneAccountHandle[0] = phoneAccountHandles.get(defaultSim);
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedPhoneAccountHandle[0]);
                    telecomManager.placeCall(uri, extras);
                }
            } else {
                telecomManager.placeCall(uri, extras);
            }
        }
    }

    @Override
    public void onDeleteClick(String contactId, int index) {
        // In edit mode the callback unstars the contact; otherwise it opens the contact's details.
        if(isEditEnabled) {
            ContentResolver contentResolver = requireContext().getContentResolver();

            // Build the contact URI from its id
            Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
            // Throws NumberFormatException if contactId is not a numeric id.
            long id = Long.parseLong(contactId);
            Uri updateUri = ContentUris.withAppendedId(contactUri, id);
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 0);

            contentResolver.update(updateUri, values, null, null);

            // index is the adapter position. The row is dropped from favs and only that position
            // is announced, so no new query runs.
            favs.remove(index);
            Objects.requireNonNull(recyclerView.getAdapter()).notifyItemRemoved(index);
            Snackbar.make(layout, "Removed from Favorite", Snackbar.LENGTH_SHORT).show();
        }
        else {
            Intent intent = new Intent(requireContext(), DetailsActivity.class);
            // Passes the screen title text, the "Favourites" origin tag and the contact id as
            // extras.
            intent.putExtra("text", title.getText().toString());
            intent.putExtra("PREV_SCREEN", "Favourites");
            intent.putExtra("GET_CONTACT_ID", contactId);
            startActivity(intent);

            // Runs right after startActivity so the slide animation applies to this transition.
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Edit mode is cleared on destroy; the edit_fav label is changed only by its click
        // listener.
        isEditEnabled = false;
    }
}
