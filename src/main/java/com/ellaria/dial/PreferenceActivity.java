/*
 * Lists stored preferences from DatabaseHelper, each with a contact name looked up in the contacts
 * provider, and lets the user delete them. The intent extra "Listview" picks the mode: "prefNum"
 * reads getAllNum and resolves names by contact id. Any other value, or no extra, reads getAllSim
 * and resolves names by phone number. The activity is handed to the PreferenceAdapter as its
 * delete listener, and deletions go to the table of the same mode.
 */
package com.ellaria.dial;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.adapter.PreferenceAdapter;
import com.ellaria.dial.models.PreferenceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PreferenceActivity extends AppCompatActivity implements PreferenceAdapter.OnDeleteClickListener {
    LinearLayout back;
    TextView back_text, heading;
    RecyclerView recyclerView;
    PreferenceAdapter preferenceAdapter;
    LinearLayoutManager layoutManager;
    List<PreferenceModel> prefList;
    String listToShow;
    DatabaseHelper databaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        Objects.requireNonNull(getSupportActionBar()).hide();

        databaseHelper = new DatabaseHelper(this);
        back = findViewById(R.id.back_btn_prefs);
        back_text = findViewById(R.id.back_text_prefs);

        // Both the back arrow and its label behave like the system back key.
        back.setOnClickListener(view -> {
            super.onBackPressed();
        });
        back_text.setOnClickListener(view -> {
            super.onBackPressed();
        });

        heading = findViewById(R.id.heading_prefs);
        recyclerView = findViewById(R.id.pref_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        // Chooses the mode; Objects.equals below lets a missing extra fall to the SIM branch
        // instead of throwing.
        listToShow = getIntent().getStringExtra("Listview");

        prefList = new ArrayList<>();

        if(Objects.equals(listToShow, "prefNum")){
            heading.setText("Number Prefs");
            Cursor remNumCursor = databaseHelper.getAllNum();

            // Columns are looked up by name once, before the loop; getColumnIndex returns -1 if
            // the cursor lacks one.
            int contactIdIndex = remNumCursor.getColumnIndex("contactId");
            int phoneIndex = remNumCursor.getColumnIndex("phone");

            if (remNumCursor.moveToFirst()) {
                do {
                    String contactId = remNumCursor.getString(contactIdIndex);
                    String phoneNumber = remNumCursor.getString(phoneIndex);

                    String[] projection = { ContactsContract.Contacts.DISPLAY_NAME };

                    // The contact id is bound through selectionArgs rather than concatenated, so
                    // at most one contact row matches.
                    String selection = ContactsContract.Contacts._ID + " = ?";
                    String[] selectionArgs = { contactId };

                    Cursor cursor = getContentResolver().query(
                            ContactsContract.Contacts.CONTENT_URI,
                            projection,
                            selection,
                            selectionArgs,
                            null
                    );

                    // A contactId with no matching contact keeps an empty name rather than
                    // skipping the row.
                    String contactName = "";

                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        contactName = cursor.getString(nameIndex);
                    }
                    cursor.close();

                    // Here the second argument is the contact id and the third the phone number,
                    // whereas the SIM branch passes the number second and the SIM label third.
                    prefList.add(new PreferenceModel(contactName, contactId, phoneNumber));

                } while (remNumCursor.moveToNext());
            }
            remNumCursor.close();
        }else{
            heading.setText("Sim Prefs");
            Cursor remSimCursor = databaseHelper.getAllSim();

            int numIndex = remSimCursor.getColumnIndex("number");
            int simIndex = remSimCursor.getColumnIndex("sim");

            if(remSimCursor.moveToFirst()){
                String number, contactName, sim;
                do{
                    number = remSimCursor.getString(numIndex);
                    // The stored SIM index is zero-based, so a stored 0 is shown as "SIM 1" and 1
                    // as "SIM 2".
                    sim = "SIM "+(remSimCursor.getInt(simIndex)+1);
                    String[] projection = { ContactsContract.Contacts.DISPLAY_NAME };

                    // PhoneLookup matches by phone number rather than by id. The number is
                    // URI-encoded so characters such as + or spaces survive in the path, and only
                    // the first matching contact's name is used.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

                    Cursor cursor = getContentResolver().query(
                            uri,
                            projection,
                            null,
                            null,
                            null
                    );

                        // Reset for each row so a failed lookup does not reuse the previous
                        // contact's name.
                        contactName = "";
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        contactName = cursor.getString(nameIndex);
                    }
                    cursor.close();

                    prefList.add(new PreferenceModel(contactName, number, sim));
                }while(remSimCursor.moveToNext());
            }
            remSimCursor.close();
        }

        preferenceAdapter = new PreferenceAdapter(prefList, this);
        recyclerView.setAdapter(preferenceAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDeleteClick(String item, int position) {
        // Deletes from the table matching the current mode, then removes the row from prefList and
        // tells the RecyclerView. Position must be the row's current index in prefList.
        if(Objects.equals(listToShow, "prefNum")){
            databaseHelper.deleteRemNum(item);
        }else{
            databaseHelper.deleteRemSim(item);
        }
        prefList.remove(position);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyItemRemoved(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
