/*
 * Lets the user assign a contact to each dial key from 1 to 9, Star and Hash, and stores each
 * assignment through DatabaseHelper under the key's string. onCreate binds the twelve keypad cells
 * in declare() and then wires them in listeners(), and each tap goes to dialog(key). dialog(key)
 * reads any stored contact id and resolves its display name from the phone contacts provider. If
 * an id is stored, an alert offers Update or Delete; otherwise showBottomSheet opens in "create"
 * mode. The sheet lists contacts from getContacts() grouped by first letter and writes the tapped
 * contact's id as an insert or an update.
 */
package com.ellaria.dial;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ellaria.dial.adapter.ContactAdapter;
import com.ellaria.dial.models.ContactModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SpeedDialActivity extends AppCompatActivity
{
    /**
     * Holds the key-to-contact-id assignments; dialog reads them, and the bottom sheet and the
     * Delete button write them.
     */
    DatabaseHelper databaseHelper;
    LinearLayout back;
    TextView back_text;
    SharedPreferences preferences;
    /**
     * The twelve keypad cells are found in declare() and must be set before listeners() runs,
     * because listeners() calls setOnClickListener on each of them.
     */
    ConstraintLayout no1,no2,no3,no4,no5,no6,no7,no8,no9,noStar,no0,noHash;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dial);
        //hide toolbar
        Objects.requireNonNull(getSupportActionBar()).hide();

        //create database
        databaseHelper = new DatabaseHelper(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        //goto previous activity
        back = findViewById(R.id.back_btn);
        back_text = findViewById(R.id.back_text);

        // Both back views call the superclass back handling, so tapping either one leaves this
        // screen just as the system back action does.
        back.setOnClickListener(v -> super.onBackPressed());
        back_text.setOnClickListener(v -> super.onBackPressed());

        // Order matters here: declare() fills the cell fields that listeners() then dereferences.
        declare();
        listeners();
    }

    /**
     * The mode string picks the database write: "create" inserts, "update" updates, and any other
     * value only dismisses the sheet without writing anything.
     */
    private void showBottomSheet(String dialKey, String mode)
    {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.add_favorites_bottom_sheet, null));
        // Stretches the dialog window to the full width and height of the screen; setupFullHeight
        // then sizes the sheet inside it.
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ListView listView_contacts = bottomSheetDialog.findViewById(R.id.contacts_list2);
        EditText searchBar = bottomSheetDialog.findViewById(R.id.search_contact_fav);

        // Fetch contacts
        List<ContactModel> contacts = getContacts();
        ImageView clearBtn = bottomSheetDialog.findViewById(R.id.clear_con_fav);

        clearBtn.setOnClickListener(v -> searchBar.setText(""));

        // Organize contacts into a map grouped by the first letter of their names
        Map<Character, List<ContactModel>> contactsMap = new HashMap<>();
        for (ContactModel contact : contacts)
        {
            // A null name is grouped under '*', and other names are grouped under their
            // upper-cased first character, so "alice" and "Adam" both land in group 'A'.
            char firstLetter = Character.toUpperCase(contact.getName() != null ? contact.getName().charAt(0) : '*');
            if (!contactsMap.containsKey(firstLetter))
            {
                contactsMap.put(firstLetter, new ArrayList<>());
            }
            // This lookup cannot be null, because the group was created just above whenever it was
            // absent.
            Objects.requireNonNull(contactsMap.get(firstLetter)).add(contact);
        }

        // Set up the list view with the animation.
        listView_contacts.startAnimation(AnimationUtils.loadAnimation(this, R.anim.contacts_anim));
        // The adapter sorts the letters and puts a header row before each group, so list positions
        // count headers as well as contacts.
        ContactAdapter adapter = new ContactAdapter(this, contactsMap);
        listView_contacts.setAdapter(adapter);

        // Set up the click listener for contact selection.
        listView_contacts.setOnItemClickListener((parent, view, position, id) ->
        {
            // Retrieve the TextView containing the label.
            TextView labelTextView = view.findViewById(R.id.label_text_view);

            // Proceed only if the label is empty, i.e. the row is a contact, not a section header.
            if(labelTextView.getText() == "")
            {
                // Get the selected contact.
                ContactModel selectedContact = (ContactModel) parent.getItemAtPosition(position);

                // Get the contactId
                long contactId = selectedContact.getContactId();

                // Logic to handle insertion and updating of the selected contact into the database.
                switch (mode)
                {
                    case "create":
                        // The contact id is stored as a decimal string, the same form dialog later
                        // passes as the CONTACT_ID selection argument.
                        databaseHelper.insertSpeedDial(dialKey, String.valueOf(contactId));
                        Toast.makeText(this, "Speed Dial has been set", Toast.LENGTH_SHORT).show();
                        break;

                    case "update":
                        // Used when dialog found an existing assignment and the user chose Update,
                        // so the key's existing row is changed rather than a second one added.
                        databaseHelper.updateSpeedDial(dialKey, String.valueOf(contactId));
                        Toast.makeText(this, "Speed Dial has been updated", Toast.LENGTH_SHORT).show();
                        break;
                }

                // Dismiss the dialog after updating the database.
                bottomSheetDialog.dismiss();
            }
        });

        // Each time the sheet is shown, it is stretched to the window height and fully expanded
        // instead of opening at its partial peek height.
        bottomSheetDialog.setOnShowListener(dialog ->
        {
            setupFullHeight((BottomSheetDialog) dialog);
        });

        searchBar.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // count is the number of characters just inserted, so typing "a" shows the clear
            // button and a backspace hides it, even if other text is still left.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Apply filter to the adapter
                adapter.filter(searchBar.getText().toString());

                // Toggle visibility of clearBtn based on whether text was just entered
                if (count != 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        bottomSheetDialog.show();
    }

    /**
     * Returns contacts ordered by display name, each with its name and contact id, only when both
     * read and write contact permissions are granted.
     */
    @SuppressLint("Range")
    private List<ContactModel> getContacts()
    {
        List<ContactModel> contacts = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
        {
            // A null projection returns every column, and only the name and _ID columns are read
            // below.
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null,
                    null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

            // With a null or empty cursor, the list stays empty, but a non-null cursor is still
            // closed below.
            if (cursor != null && cursor.getCount() > 0)
            {
                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                // getColumnIndex returns -1 for a missing column, which is the case the Range lint
                // suppression above covers.
                int contactIdColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);

                while (cursor.moveToNext())
                {
                    String name = cursor.getString(nameColumnIndex);
                    long conId = cursor.getLong(contactIdColumnIndex);
                    ContactModel contact = new ContactModel(name, conId, false);
                    contacts.add(contact);
                }
            }

            if (cursor != null)
            {
                cursor.close();
            }
        }
        else
        {
            // The request is asynchronous and its result is not awaited, so this call still
            // returns the empty list and the user has to open the picker again after granting.
            requestPermissions(new String[] {android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS}, 701);
        }

        return contacts;
    }

    /**
     * Sets the sheet container to the display height and expands it, so the contact list fills the
     * screen.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog)
    {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        // Forces the expanded state so the sheet opens fully rather than collapsed.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Returns the height in pixels reported by the default display's metrics.
     */
    private int getWindowHeight()
    {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Binds the keypad cells from the layout and must run after setContentView, or findViewById
     * returns null.
     */
    private void declare()
    {
        no1 = findViewById(R.id.no1_sd);
        no2 = findViewById(R.id.no2_sd);
        no3 = findViewById(R.id.no3_sd);
        no4 = findViewById(R.id.no4_sd);
        no5 = findViewById(R.id.no5_sd);
        no6 = findViewById(R.id.no6_sd);
        no7 = findViewById(R.id.no7_sd);
        no8 = findViewById(R.id.no8_sd);
        no9 = findViewById(R.id.no9_sd);
        noStar = findViewById(R.id.nostar_sd);
        no0 = findViewById(R.id.no0_sd);
        noHash = findViewById(R.id.nohash_sd);
    }

    /**
     * Each cell passes its own key string to dialog, and those strings are the keys used in the
     * database.
     */
    private void listeners()
    {
        no1.setOnClickListener(v -> dialog("1"));
        no2.setOnClickListener(v -> dialog("2"));
        no3.setOnClickListener(v -> dialog("3"));
        no4.setOnClickListener(v -> dialog("4"));
        no5.setOnClickListener(v -> dialog("5"));
        no6.setOnClickListener(v -> dialog("6"));
        no7.setOnClickListener(v -> dialog("7"));
        no8.setOnClickListener(v -> dialog("8"));
        no9.setOnClickListener(v -> dialog("9"));
        noStar.setOnClickListener(v -> dialog("Star"));
        noHash.setOnClickListener(v -> dialog("Hash"));
        // Key 0 never reaches dialog, so no assignment can be created for it.
        no0.setOnClickListener(v -> Toast.makeText(this, "Can't assign Speed Dial to 0", Toast.LENGTH_SHORT).show());
    }

    /**
     * Looks up the current assignment for dialKey. If a contact id is stored, the user may update
     * or delete it. Otherwise the picker opens in create mode.
     */
    @SuppressLint("Range")
    private void dialog(String dialKey)
    {
        // Look up the contact currently assigned to this key
        String contactId = "";
        String name = "";

        // The returned cursor is read for its "contactId" column only.
        Cursor cursor = databaseHelper.getSpeedDial(dialKey);
        int columnIndex = cursor.getColumnIndex("contactId");

        // If several rows come back, the loop keeps the id and name from the last row.
        if (cursor.moveToFirst())
        {
            do
            {
                contactId = cursor.getString(columnIndex);

                ContentResolver contentResolver = getContentResolver();

                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                String[] selectionArgs = {contactId};

                // The Phone table has one row per phone number, so a contact with several numbers
                // returns several rows that all carry the same display name.
                Cursor phonesCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);

                int displayNameColumnIndex = phonesCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                // A contact with no phone rows leaves name unchanged, so the alert can show an
                // empty name.
                if (phonesCursor.moveToFirst())
                {
                    do
                    {
                        name = phonesCursor.getString(displayNameColumnIndex);
                    }
                    while (phonesCursor.moveToNext());
                }

                phonesCursor.close();
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        // contactId stays empty only when getSpeedDial returned no rows, so this chooses between
        // managing an existing assignment and creating a new one.
        if (!Objects.equals(contactId, ""))
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Already exists!");
            alert.setMessage("This number is assigned to " + name + ". Select what you want to do with it.");

            alert.setPositiveButton("Update", (dialog, which) -> showBottomSheet(dialKey, "update"));
            // The lambda needs an effectively final copy, because name is reassigned inside the
            // loops above.
            String finalName = name;
            alert.setNeutralButton("Delete", (dialog, which) ->
            {
                // The row is deleted without a second confirmation, and the toast names whoever
                // was resolved above.
                databaseHelper.deleteSpeedDial(dialKey);
                Toast.makeText(this, finalName + " has been removed from Speed Dial.", Toast.LENGTH_SHORT).show();
            });

            AlertDialog dialog = alert.create();

            // AlertDialog.getButton returns the buttons only once the dialog has been built and
            // shown, so the recoloring is deferred to this listener.
            dialog.setOnShowListener(shownDialog ->
            {
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setTextColor(ContextCompat.getColor(this, R.color.purple_500));
                neutralButton.setTextColor(ContextCompat.getColor(this, R.color.red));
            });

            dialog.show();

            // Set the background of the AlertDialog
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        }
        else
        {
            // Show the Bottom Sheet Dialog directly
            showBottomSheet(dialKey, "create");
        }
    }
}
