/*
 * Shows the device's contacts in a sectioned, searchable list, plus a profile header and a
 * quick-action card for each contact. onCreateView reads every contact once and groups them by
 * uppercase first letter into contactsMap, which the adapter and the delete action share. The
 * search box refilters the adapter from that map on each edit. Long-pressing a row opens a card
 * whose actions query the contacts provider by contact id for numbers, emails and the name. Calls
 * go through TelecomManager, which picks a phone account from the "sim" preference or from a
 * per-number choice kept in DatabaseHelper.
 */
package com.ellaria.dial;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.ellaria.dial.adapter.ContactAdapter;
import com.ellaria.dial.models.ContactModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * onCreateView must run before any other method here, because it assigns preferences,
 * contactsList, search, contactsMap and contactAdapter, and the dialogs and listeners read those
 * fields later.
 */
public class ContactsFragment extends Fragment {

    /**
     * Requested together whenever either contacts permission is missing in getContacts, so a
     * single prompt also asks for CALL_PHONE.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,

    };
    /**
     * Button that hands off to the system editor to create a new contact.
     */
    ImageView add;
    /**
     * Default shared preferences. They hold "profile_name", one number per phone-account label
     * written by the profile dialog, and the "sim" index read when placing calls.
     */
    SharedPreferences preferences;
    ListView contactsList;
    EditText search;
    ImageView clearSearch;
    /**
     * Section character to contacts. The same map is handed to the adapter, which shows a
     * filtered copy of it, so edits here show after contactAdapter.filter.
     */
    Map<Character, List<ContactModel>> contactsMap;
    /**
     * Created once over contactsMap; its filter method is the only way list contents are refreshed
     * after a search edit or a delete.
     */
    ContactAdapter contactAdapter;
    /**
     * Created inside makeCall only when a per-number SIM lookup is needed, and kept in a field so
     * the SIM-choice dialog's lambda can store the user's pick.
     */
    DatabaseHelper databaseHelper;
    /**
     * Reassigned from the "sim" preference on each call. A value equal to the number of
     * call-capable accounts means no fixed account, so a per-number choice is used or asked for.
     */
    Integer defaultSim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Must be set before the header code below reads "profile_name".
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        clearSearch = rootView.findViewById(R.id.clear_search);
        add = rootView.findViewById(R.id.con_add);
        // ACTION_INSERT with the raw-contact type opens whatever contacts app handles new entries;
        // nothing here waits for a result.
        add.setOnClickListener(l -> {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            startActivity(intent);
        });
        search = rootView.findViewById(R.id.search_contact);
        // Setting empty text fires the TextWatcher, which refilters with "" and hides this button
        // again.
        clearSearch.setOnClickListener(v -> search.setText(""));
        contactsList = rootView.findViewById(R.id.contacts_list);
        // Fast scroll with an always-visible thumb lets the user jump between letter sections.
        contactsList.setFastScrollEnabled(true);
        contactsList.setFastScrollAlwaysVisible(true);
        // Without both contacts permissions this returns an empty list after requesting them, so
        // the map and list start empty.
        List<ContactModel> contacts = getContacts();
        contactsMap = new HashMap<>();

        for (ContactModel contact : contacts) {
            // A null name is grouped under '*'. Otherwise the first character is uppercased, so
            // "anna" and "Alex" share the 'A' section.
            char firstChar = contact.getName() != null ? contact.getName().charAt(0) : '*';
            firstChar = Character.toUpperCase(firstChar);

            // The first contact seen for a letter creates that section's list. requireNonNull
            // cannot fail after this, since the key was just put.
            if (!contactsMap.containsKey(firstChar)) {
                contactsMap.put(firstChar, new ArrayList<>());
            }
            Objects.requireNonNull(contactsMap.get(firstChar)).add(contact);
        }
        // Position 0 is the profile header added below, so it is excluded. Of the remaining rows,
        // only those whose label_text_view is empty are treated as contacts and open the details
        // screen.
        contactsList.setOnItemClickListener((parent, view, position, id) -> {
            TextView label = view.findViewById(R.id.label_text_view);
            if (position != 0) {
                if (label.getText() == "") {
                    // getItemAtPosition accounts for the header, so the position maps straight to
                    // the adapter's ContactModel. The id is passed on as a string.
                    openInfo(String.valueOf(((ContactModel) contactsList.getItemAtPosition(position)).getContactId()));
                }
            }
        });
        // Applies the same header and label checks as a click. Returning true consumes the long
        // press so no click follows it.
        contactsList.setOnItemLongClickListener((parent, view, position, id) -> {
            TextView label = view.findViewById(R.id.label_text_view);
            if (position != 0) {
                if (label.getText() == "") {
                    quickAction(position);
                }
            }
            return true;
        });
        // Inflated with a null parent because ListView wraps header views in its own layout
        // params.
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(requireContext()).inflate(R.layout.contacts_header, null);
        String profileName = preferences.getString("profile_name", "Name");
        // An empty saved name falls back to "Name", so charAt(0) below has a character and the
        // initial shown is "N".
        String headerName = profileName.equals("") ? "Name" : profileName;
        // As the only header, it sits at list position 0, which is why both item listeners skip
        // that position.
        contactsList.addHeaderView(headerView);
        TextView headerNameView = headerView.findViewById(R.id.my_name);
        headerNameView.setText(headerName);
        TextView headerInitialView = headerView.findViewById(R.id.img_text);
        headerInitialView.setText(String.valueOf(headerName.charAt(0)));
        // Tapping the header opens the profile dialog, which rebuilds this header when the user
        // saves.
        headerView.setOnClickListener(v -> profileDialog());
        // The adapter gets the same map instance, so later removals from contactsMap show up after
        // a filter call.
        contactAdapter = new ContactAdapter(getContext(), contactsMap);
        contactsList.setAdapter(contactAdapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the field's full current text on every change, so pasting or deleting
                // several characters is handled the same way as typing one.
                contactAdapter.filter(search.getText().toString());
                // The clear button is shown only while there is text to clear.
                if (search.getText().toString().equals("")) {
                    clearSearch.setVisibility(View.GONE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootView;
    }

    /**
     * Reads every aggregated contact's display name and _ID into ContactModel objects, in the
     * provider's default order. Each object's third constructor argument is false.
     */
    private List<ContactModel> getContacts() {
        List<ContactModel> contacts = new ArrayList<>();
        ContentResolver contentResolver = requireContext().getContentResolver();

        // Both contacts permissions are checked, but all three in REQUIRED_PERMISSIONS are
        // requested, under request code 301. The empty list is returned right away, without
        // waiting for the user's answer.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(REQUIRED_PERMISSIONS, 301);
            return contacts;
        }
        // A null projection returns every column; only the display name and _ID are read.
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // An empty cursor skips the loop and yields an empty list, but still reaches the close
        // below.
        if (cursor != null && cursor.getCount() > 0) {
            // Column indexes are looked up once, outside the loop, and reused for every row.
            @SuppressLint("Range") int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            @SuppressLint("Range") int contactIdIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            while (cursor.moveToNext()) {
                String contactName = cursor.getString(nameIndex);
                long contactId = cursor.getLong(contactIdIndex);
                ContactModel c = new ContactModel(contactName, contactId, false);
                contacts.add(c);

            }
        }
        // Closed on every path after a query, including when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Opens DetailsActivity with the caller screen tag "Contacts" and the contact id as a string
     * extra.
     */
    private void openInfo(String contactId) {
        Intent intent = new Intent(requireContext(), DetailsActivity.class);
        intent.putExtra("PREV_SCREEN", "Contacts");
        intent.putExtra("GET_CONTACT_ID", contactId);
        startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Shows the profile dialog, with one editable number row per call-capable phone account and
     * the saved profile name. On save it writes these to preferences and rebuilds the list header.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void profileDialog() {
        Dialog profile_dialog = new Dialog(requireContext());
        profile_dialog.setContentView(R.layout.profile_dialog);
        // The dialog is shown before the permission check, so without READ_PHONE_STATE it stays
        // open with none of its fields filled or buttons wired.
        profile_dialog.show();
        profile_dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 309. Nothing reopens the dialog after the user answers.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 309);
            return;
        }
        // Each handle gets its own row below. Its label is used both as the row title and as the
        // preference key for that row's number.
        List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
        LinearLayout numbers_view = profile_dialog.findViewById(R.id.numbers_view_profile);
        TextView save = profile_dialog.findViewById(R.id.button_save);
        TextView cancel = profile_dialog.findViewById(R.id.button_cancel);
        // Cancel only dismisses, so edits made in the dialog are not written.
        cancel.setOnClickListener(l -> profile_dialog.dismiss());

        EditText nameEditText = profile_dialog.findViewById(R.id.profile_name);
        nameEditText.setHint("Name");
        TextView initialView = profile_dialog.findViewById(R.id.name_initial_dialog);

        // Example: with two accounts, rows 0 and 1 are added, and only row 1, the last, has its
        // divider hidden.
        for (int i = 0; i < phoneAccountHandleList.size(); i++) {
            @SuppressLint("MissingPermission") PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandleList.get(i));
            @SuppressLint("InflateParams") View profileNumber = LayoutInflater.from(requireContext()).inflate(R.layout.profile_number, null);
            numbers_view.addView(profileNumber);
            EditText profileText = profileNumber.findViewById(R.id.value_num_profile);
            TextView simLabel = profileNumber.findViewById(R.id.sim_num);
            ImageView copy = profileNumber.findViewById(R.id.copy);
            View divider_num_profile = profileNumber.findViewById(R.id.divider_num_profile);
            if (i == (phoneAccountHandleList.size() - 1)) {
                divider_num_profile.setVisibility(View.INVISIBLE);
            }
            // Copies whatever is currently in the row's field, including unsaved edits, rather
            // than the stored preference.
            copy.setOnClickListener(l -> {
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("number", profileText.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(requireContext(), "Number copied to Clipboard", Toast.LENGTH_SHORT).show();
            });

            // The row's title must match the key used on load, because save reads this label text
            // back as the preference key.
            simLabel.setText(phoneAccount.getLabel());
            // Accounts with identical labels share one preference key, so they show and save the
            // same number.
            profileText.setText(preferences.getString(phoneAccount.getLabel().toString(), ""));
        }
        String profileName = preferences.getString("profile_name", "");
        nameEditText.setText(profileName);
        // With no saved name the initial shown is 'N', the same as the header fallback.
        initialView.setText(String.valueOf(profileName.equals("")?"Name".charAt(0):profileName.charAt(0)));

        // Saves the name and every row's number, then replaces the list header so the new name
        // appears without reloading the fragment.
        save.setOnClickListener(l -> {
            String name = nameEditText.getText().toString();
            // An empty name is saved as "Name", matching the fallback in onCreateView, so
            // charAt(0) there never fails.
            name = name.equals("") ? "Name" : name;
            contactsList.removeHeaderView(contactsList.getChildAt(0));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the header built next can use the name right away.
            preferences.edit().putString("profile_name", name).apply();
            contactsList.removeHeaderView(contactsList.getChildAt(0));
            // A new header is inflated with the saved name and its own click listener. Its initial
            // comes from name, which is non-empty thanks to the fallback above.
            @SuppressLint("InflateParams") View headerView = LayoutInflater.from(requireContext()).inflate(R.layout.contacts_header, null);
            TextView headerNameView = headerView.findViewById(R.id.my_name);
            headerNameView.setText(name);
            TextView headerInitialView = headerView.findViewById(R.id.img_text);
            headerInitialView.setText(String.valueOf(name.charAt(0)));
            headerView.setOnClickListener(v -> profileDialog());
            contactsList.addHeaderView(headerView);
            // Children that are LinearLayouts are treated as number rows. Each row's SIM label
            // text is the key, matching the key read when the dialog was filled.
            for (int i = 0; i < numbers_view.getChildCount(); i++) {
                View profileNum = numbers_view.getChildAt(i);
                if (profileNum instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) profileNum;
                    EditText profileText = linearLayout.findViewById(R.id.value_num_profile);
                    TextView simTitle = linearLayout.findViewById(R.id.sim_num);
                    String key = simTitle.getText().toString();
                    String number = profileText.getText().toString();
                    preferences.edit().putString(key, number).apply();
                }
            }
            profile_dialog.dismiss();
        });
    }

    /**
     * Opens a full-width contact card for the long-pressed row. Its message, call, video, mail,
     * copy, share and delete actions each query the provider by contact id at tap time, so they
     * reflect the data as it is then.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "NonConstantResourceId"})
    private void quickAction(int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen width in pixels is used so the card spans the whole display.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.contact_card);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The window's existing attributes are copied first so that only the width changes.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = screenWidth;
            window.setAttributes(layoutParams);
        }
        window.setBackgroundDrawableResource(R.drawable.transparent);
        // The row's ContactModel also drives the delete action, which removes this same object
        // from contactsMap.
        ContactModel contactModel = (ContactModel) contactsList.getItemAtPosition(position);
        ConstraintLayout message = dialog.findViewById(R.id.message);
        ConstraintLayout call = dialog.findViewById(R.id.call);
        ConstraintLayout video = dialog.findViewById(R.id.video);
        ConstraintLayout mail = dialog.findViewById(R.id.mail);
        ConstraintLayout copy = dialog.findViewById(R.id.copy);
        ConstraintLayout share = dialog.findViewById(R.id.share);
        ConstraintLayout delete = dialog.findViewById(R.id.delete);
        TextView pref_initial = dialog.findViewById(R.id.pref_initial);
        TextView pref_name = dialog.findViewById(R.id.pref_name);
        // The name is read again from the phone-number rows, so a contact without numbers shows an
        // empty name.
        String name = getUsersName(String.valueOf(contactModel.getContactId()));
        pref_name.setText(name);
        // Guards charAt(0); with an empty name the initial view keeps its layout default.
        if (!Objects.equals(name, "")) {
            pref_initial.setText(String.valueOf(name.charAt(0)));
        }
        // The string form of the id is captured by every action lambda below.
        String id = String.valueOf(contactModel.getContactId());
        // Builds a popup with one item per distinct number. Each item's title is the number, which
        // becomes the "sms" URI's recipient.
        message.setOnClickListener(l -> {
            List<String> numbers = getPhoneNumbers(id);
            PopupMenu popupMenu = new PopupMenu(requireContext(), l);
            popupMenu.inflate(R.menu.details_menu);
            for (int i = 0; i < numbers.size(); i++) {
                popupMenu.getMenu().add(0, i, 0, numbers.get(i)).setOnMenuItemClickListener(item -> {
                    // Uri.fromParts encodes the number as the scheme-specific part, so characters
                    // such as '+' or '#' survive.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", item.getTitle().toString(), null));
                    intent.putExtra("sms_body", "");
                    startActivity(intent);
                    dialog.dismiss();
                    return true;
                });
            }
            popupMenu.show();
        });

        // Each number item calls makeCall with its title, so the call uses the number text exactly
        // as shown in the menu.
        call.setOnClickListener(l -> {
            List<String> numbers = getPhoneNumbers(id);
            PopupMenu popupMenu = new PopupMenu(requireContext(), l);
            popupMenu.inflate(R.menu.details_menu);
            for (int i = 0; i < numbers.size(); i++) {
                popupMenu.getMenu().add(0, i, 0, numbers.get(i)).setOnMenuItemClickListener(item -> {
                    makeCall(item.getTitle().toString());
                    dialog.dismiss();
                    return true;
                });
            }
            popupMenu.show();
        });

        // Each number is checked against the two messaging packages tested below. A number can
        // appear once under each of them, and numbers matching neither are left out.
        video.setOnClickListener(c -> {
            PopupMenu popupMenu = new PopupMenu(requireContext(), c);
            popupMenu.getMenuInflater().inflate(R.menu.details_menu, popupMenu.getMenu());
            List<String> data = getPhoneNumbers(id);
            List<String> whatsAppContacts = new ArrayList<>();
            List<String> telegramContacts = new ArrayList<>();
            for (String phoneNumber : data) {
                // Each check queries the package manager and then the provider, and both checks
                // run for every number, all on this click handler's thread.
                if (isWhatsAppContact(phoneNumber, id)) {
                    whatsAppContacts.add(phoneNumber);
                }
                if (isTelegramContact(phoneNumber, id)) {
                    telegramContacts.add(phoneNumber);
                }
            }
            for (String whatsappNumber : whatsAppContacts) {
                // All added items share id 0. Their listeners tell them apart, not their ids.
                MenuItem menuItem = popupMenu.getMenu().add(0, 0, 0, "WhatsApp " + whatsappNumber);
                menuItem.setIcon(R.drawable.ic_whatsapp);
                menuItem.setOnMenuItemClickListener(item -> {
                    // wa.me takes the number as stored, with spaces already removed by
                    // getPhoneNumbers.
                    Uri uri = Uri.parse("https://wa.me/" + whatsappNumber);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                    return true;
                });
            }
            for (String telegramNumber : telegramContacts) {
                MenuItem menuItem = popupMenu.getMenu().add(0, 0, 0, "Telegram " + telegramNumber);
                menuItem.setIcon(R.drawable.ic_telegram);
                menuItem.setOnMenuItemClickListener(item -> {
                    // This item opens the app's base link with the package fixed and does not pass
                    // the chosen number.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"));
                    intent.setPackage("org.telegram.messenger");
                    startActivity(intent);
                    dialog.dismiss();
                    return true;
                });
            }
            popupMenu.show();
        });
        // One popup item per email row, duplicates included. The chosen address goes into
        // EXTRA_EMAIL as a one-element array.
        mail.setOnClickListener(l -> {
            List<String> emails = getEmail(id);
            PopupMenu popupMenu = new PopupMenu(requireContext(), l);
            popupMenu.inflate(R.menu.details_menu);
            for (int i = 0; i < emails.size(); i++) {
                popupMenu.getMenu().add(0, i, 0, emails.get(i)).setOnMenuItemClickListener(item -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The "message/rfc822" type narrows the chooser to apps that send email.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{item.getTitle().toString()});
                    startActivity(Intent.createChooser(intent, "Send email using..."));
                    dialog.dismiss();
                    return true;
                });
            }
            popupMenu.show();
        });

        // Copies every distinct number as one comma-separated string. For example, ["111","222"]
        // becomes "111,222", ["111"] becomes "111", and no numbers gives an empty string.
        copy.setOnClickListener(v -> {
            StringBuilder number = new StringBuilder();
            List<String> numbers = getPhoneNumbers(id);
            // With more than one number, a comma goes after each number except the last.
            if (numbers.size() > 1) {
                for (int i = 0; i < numbers.size(); i++) {
                    if ((i + 1) == numbers.size()) {
                        number.append(numbers.get(i));
                    } else {
                        number.append(numbers.get(i)).append(",");
                    }
                }
            } else {
                for (String phoneNumber : numbers) {
                    number.append(phoneNumber);
                }
            }
            // The toast is shown even when no numbers were found.
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("number", number);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(requireContext(), "Number copied to Clipboard", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        share.setOnClickListener(l -> {
            // '*' stands in as the vCard subject when the name is empty or missing.
            String shareName = !TextUtils.isEmpty(contactModel.getName()) ? contactModel.getName() : "*";
            shareContact(id, shareName);
            dialog.dismiss();
        });

        // Asks for confirmation, then deletes the contact from the provider and from the in-memory
        // sections so the list updates without a reload.
        delete.setOnClickListener(l -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle("You Sure?");
            builder.setMessage("This contact will be permanently deleted. Do want to delete it?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", (dialog1, which) -> {
                deleteContact(id);
                // Works out the section key the same way onCreateView grouped a non-empty name
                // (uppercase first character), so the contact is looked for in the section that
                // holds it.
                char firstChar = TextUtils.isEmpty(contactModel.getName())?'*':Character.toUpperCase(contactModel.getName().charAt(0));
                List<ContactModel> contacts = contactsMap.get(firstChar);
                if (contacts != null) {
                    // Removes by equals() from the section list that the adapter's filtered copy
                    // is rebuilt from.
                    contacts.remove(contactModel);
                    if (contacts.isEmpty()) {
                        // An emptied section is dropped so the adapter shows no letter heading
                        // without contacts. The adapter shows its own filtered copy of the map,
                        // so filter with the current search rebuilds that copy from this map.
                        contactsMap.remove(firstChar);
                        contactAdapter.filter(search.getText().toString());
                    } else {
                        // Refilters with the current search text so a non-empty section drops the
                        // deleted row.
                        contactAdapter.filter(search.getText().toString());
                    }
                }
                // Dismisses the contact card. The confirmation dialog closes on its own after a
                // button press.
                dialog.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            // Button colors are set in the show listener because getButton only returns the
            // buttons once the dialog has built its views.
            alertDialog.setOnShowListener(dialogInterface -> {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_500));
                positiveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
            });
            alertDialog.show();
            // Set after show(), once the dialog's window is in use.
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        });
    }

    /**
     * Returns the display name from the contact's phone rows. The loop keeps the last row's value,
     * and an empty string is returned when the contact has no phone rows.
     */
    @SuppressLint("Range")
    private String getUsersName(String id) {
        String name = "";
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // A bound "?" argument keeps the id out of the SQL text.
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{id};
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor.moveToFirst()) {
            do {
                name = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return name;
    }

    @SuppressLint("Range")
    private List<String> getEmail(String id) {
        List<String> emails = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Email.DATA1};
        // Filtering on MIMETYPE as well keeps other data kinds, whose DATA1 also holds values, out
        // of the result.
        String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] selectionArgs = {id, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1);
        if (cursor.moveToFirst()) {
            do {
                String email = cursor.getString(columnIndex);
                emails.add(email);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return emails;
    }

    /**
     * Deletes every raw contact linked to the aggregated contact id in one batch. Provider
     * failures are printed and swallowed, so the caller goes on to update the list either way.
     */
    private void deleteContact(String contactId) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        try {
            // The selection is by CONTACT_ID rather than the raw contact's own _ID, so all raw
            // contacts merged into this contact are matched.
            operations.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection(ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{contactId})
                    .build());
            requireContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();

        }
    }

    /**
     * Shares the contact as a vCard by building a stream URI from its lookup key, then sending
     * ACTION_SEND with the given name as the subject.
     */
    @SuppressLint("Range")
    private void shareContact(String contactId, String name) {
        String lookupKey = "";
        String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY};
        // The contact URI is built from the numeric id, so the id string must parse as a long. The
        // ids here come from ContactModel's long id.
        Cursor cursor = requireContext().getContentResolver().query(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)), projection, null, null, null);
        int indexLookUpKey = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
        if (cursor.moveToFirst()) {
            lookupKey = cursor.getString(indexLookUpKey);
            cursor.close();
        }
        // CONTENT_VCARD_URI plus the lookup key gives a URI that the receiving app can read the
        // vCard text from.
        Uri vCardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/x-vcard");
        shareIntent.putExtra(Intent.EXTRA_STREAM, vCardUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, name);
        startActivity(shareIntent);
    }

    /**
     * Returns the contact's phone numbers with spaces removed and duplicates dropped, in provider
     * order. A contact with no phone rows gives an empty list.
     */
    @SuppressLint("Range")
    private List<String> getPhoneNumbers(String id) {
        List<String> numbers = new ArrayList<>();
        // previousNumber starts as "1" only so the first row has something to compare against. Each
        // number is checked against the row just before it with PhoneNumberUtils.compare, which
        // ignores formatting, and against every number kept so far by exact match. So rows "555
        // 0100" then "555-0100" keep only "5550100". Variants that are not adjacent and differ
        // only in formatting are both kept.
        String previousNumber = "1";
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DATA1};
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] selectionArgs = {id};
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
        if (cursor.moveToFirst()) {
            do {
                // Only space characters are removed. Dashes, brackets and '+' stay, so "+1
                // 555-0100" becomes "+1555-0100".
                String phoneNumber = cursor.getString(columnIndex).replace(" ", "");
                boolean is_equal = PhoneNumberUtils.compare(phoneNumber, previousNumber);
                if (!is_equal && !numbers.contains(phoneNumber)) {
                    numbers.add(phoneNumber);
                }
                previousNumber = phoneNumber;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return numbers;
    }

    /**
     * Returns false when the package named in getPackageInfo is not installed. Otherwise it is
     * true when a data row's data1 equals the number and the contact has a raw contact of that
     * account type.
     */
    private boolean isWhatsAppContact(String phoneNumber, String conId) {
        boolean isWhatsAppContact = false;
        PackageManager packageManager = requireActivity().getPackageManager();
        try {
            // Used only as an install check: a missing package throws NameNotFoundException, which
            // the catch turns into false.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

            Uri uri = Uri.parse("content://com.android.contacts/data");
            String[] projection = {ContactsContract.Data.CONTACT_ID};
            String[] selectionArgs = {phoneNumber};

            // Matches data1 against the stored text exactly, across every data kind, so the number
            // must equal a stored value character for character.
            Cursor cursor = requireContext().getContentResolver().query(uri, projection, "data1 = ?", selectionArgs, null);
            if (cursor == null) {
                return false;
            }

            if (!cursor.moveToFirst()) {
                return false; // Return false if no results found
            }
            do {
                // This inner query depends only on conId, so each pass of the loop gives the same
                // answer. The outer query decides only whether it runs at all.
                Cursor cursor1 = requireContext().getContentResolver().query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        new String[]{ContactsContract.RawContacts._ID},
                        ContactsContract.RawContacts.CONTACT_ID + " = ? AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + " = 'com.whatsapp'",
                        new String[]{conId},
                        null
                );

                if (cursor1 != null && cursor1.moveToFirst()) {
                    isWhatsAppContact = true;
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
            } while (cursor.moveToNext());
            cursor.close();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return isWhatsAppContact;
    }

    /**
     * Follows the same steps as isWhatsAppContact, but for the other package and account type
     * named in its queries.
     */
    private boolean isTelegramContact(String phoneNumber, String conId) {
        boolean isTelegramContact = false;
        PackageManager packageManager = requireActivity().getPackageManager();
        try {
            // A missing package throws NameNotFoundException, which becomes false below.
            packageManager.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);

            Uri uri = Uri.parse("content://com.android.contacts/data");
            String[] projection = {ContactsContract.Data.CONTACT_ID};
            String[] selectionArgs = {phoneNumber};

            Cursor cursor = requireContext().getContentResolver().query(uri, projection, "data1 = ?", selectionArgs, null);
            if (cursor == null) {
                return false;
            }

            if (!cursor.moveToFirst()) {
                return false; // Return false if no results found
            }
            do {
                // As in the check above, this depends only on conId and the account type, not on
                // which data row the outer cursor is on.
                Cursor cursor1 = requireContext().getContentResolver().query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        new String[]{ContactsContract.RawContacts._ID},
                        ContactsContract.RawContacts.CONTACT_ID + " = ? AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + " = 'org.telegram.messenger'",
                        new String[]{conId},
                        null
                );

                if (cursor1 != null && cursor1.moveToFirst()) {
                    isTelegramContact = true;
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
            } while (cursor.moveToNext());
            cursor.close();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return isTelegramContact;
    }

    /**
     * Chooses a phone account the same way makeCall does. When the user picks from the dialog it
     * starts an ACTION_CALL intent; the other paths call placeCall with the URI and an empty
     * Bundle.
     */
    private void makeCall1(String number) {
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 202. No call is placed on this path.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 202);
        } else {
            List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            // With two or more accounts a choice is needed; with a single account, the first is
            // used in the final branch.
            if (phoneAccountHandleList.size() >= 2) {
                CharSequence[] labels = new CharSequence[phoneAccountHandleList.size()];

                for (int i = 0; i < phoneAccountHandleList.size(); i++) {
                    @SuppressLint("MissingPermission") PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandleList.get(i));
                    labels[i] = phoneAccount.getLabel();
                }
                // The default is the account count, meaning "not set". For example, with two
                // accounts an unset "sim" gives 2, which goes to the per-number lookup, while
                // "sim" = "1" uses account index 1.
                defaultSim = Integer.parseInt(preferences.getString("sim", String.valueOf(phoneAccountHandleList.size())));
                if (defaultSim == phoneAccountHandleList.size()) {
                    databaseHelper = new DatabaseHelper(requireContext());
                    // A cursor with no first row means no SIM has been remembered for this number,
                    // so the user is asked.
                    Cursor cursor = databaseHelper.getPreferredSim(number);
                    if (!cursor.moveToFirst()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle("Select SIM card");
                        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(view);
                        CheckBox checkBox = view.findViewById(R.id.set_default_sim);
                        builder.setItems(labels, (dialog, which) -> {
                            PhoneAccountHandle phoneAccountHandle = phoneAccountHandleList.get(which);
                            Uri uri = Uri.fromParts("tel", number, null);
                            Intent intent = new Intent(Intent.ACTION_CALL, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                            if (checkBox.isChecked()) {
                                // Only when the box is ticked is the chosen index stored for this
                                // number, so later calls to it skip the dialog.
                                databaseHelper.insertRemSim(number, which);
                                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show();
                            }
                            startActivity(intent);
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                        return;
                    }
                    // The stored "sim" value is an index into the current account list.
                    @SuppressLint("Range") int sim = cursor.getInt(cursor.getColumnIndex("sim"));
                    PhoneAccountHandle phoneAccountHandle = phoneAccountHandleList.get(sim);
                    Uri uri = Uri.fromParts("tel", number, null);
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                    telecomManager.placeCall(intent.getData(), new Bundle());

                } else {
                    PhoneAccountHandle phoneAccountHandle = phoneAccountHandleList.get(defaultSim);
                    Uri uri = Uri.fromParts("tel", number, null);
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                    telecomManager.placeCall(intent.getData(), new Bundle());
                }
            } else {
                PhoneAccountHandle phoneAccountHandle = phoneAccountHandleList.get(0);
                Uri uri = Uri.fromParts("tel", number, null);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                telecomManager.placeCall(intent.getData(), new Bundle());
            }
        }
    }

    /**
     * Places a call to the number through TelecomManager with the speakerphone off. Without
     * READ_PHONE_STATE it does nothing. With one account the system chooses; with several it uses
     * the "sim" preference, a remembered per-number choice, or a dialog.
     */
    private void makeCall(String number) {
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        Uri uri = Uri.fromParts("tel", number, null);
        // callDetails is shared by every branch and captured by the dialog lambda, which adds the
        // chosen account handle just before placing the call.
        final Bundle callDetails = new Bundle();
        callDetails.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            if (phoneAccountHandleList.size() >= 2) {
                CharSequence[] labels = new CharSequence[phoneAccountHandleList.size()];

                for (int i = 0; i < phoneAccountHandleList.size(); i++) {
                    @SuppressLint("MissingPermission") PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandleList.get(i));
                    labels[i] = phoneAccount.getLabel();
                }
                // The default is the account count, meaning "not set". An unset value with two
                // accounts gives 2, so the per-number lookup or the dialog decides.
                defaultSim = Integer.parseInt(preferences.getString("sim", String.valueOf(phoneAccountHandleList.size())));
                if (defaultSim == phoneAccountHandleList.size()) {
                    databaseHelper = new DatabaseHelper(requireContext());
                    Cursor cursor = databaseHelper.getPreferredSim(number);
                    // No stored row for this number, so the dialog asks and can remember the
                    // answer if the box is ticked.
                    if (!cursor.moveToFirst()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle("Select SIM card");
                        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(view);
                        CheckBox checkBox = view.findViewById(R.id.set_default_sim);
                        builder.setItems(labels, (dialog, which) -> {
                            PhoneAccountHandle phoneAccountHandle = phoneAccountHandleList.get(which);
                            callDetails.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                            if (checkBox.isChecked()) {
                                // which is the picked label's index in labels, which matches the
                                // index in phoneAccountHandleList, so the stored value can be used
                                // later at the get(sim) line.
                                databaseHelper.insertRemSim(number, which);
                                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show();
                            }
                            telecomManager.placeCall(uri, callDetails);
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                    } else {
                        // Uses the remembered account index for this number.
                        @SuppressLint("Range") int sim = cursor.getInt(cursor.getColumnIndex("sim"));
                        callDetails.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(sim));
                        telecomManager.placeCall(uri, callDetails);
                    }

                } else {
                    // A "sim" value below the account count is used directly as the account index.
                    callDetails.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(defaultSim));
                    telecomManager.placeCall(uri, callDetails);
                }

            } else {
                // With a single account, no handle is added and the system's default account is
                // used.
                telecomManager.placeCall(uri, callDetails);
            }

        }
    }

}
