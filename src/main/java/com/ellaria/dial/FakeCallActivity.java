/*
 * Lets the user schedule fake incoming calls. A form collects a name, a phone number, a call type,
 * a date and time and a save-as-log flag, and each accepted entry is stored through
 * DatabaseHelper, listed in a RecyclerView and armed as an exact AlarmManager broadcast to
 * AlarmReceiver. On start the stored schedules are loaded, and any whose time has passed are
 * deleted from both the database and the list. Two strings tie the parts together: the formatted
 * date-time, which keys database deletes, and a day-hour-minute request code derived from it,
 * which lets onDeleteClick cancel the PendingIntent that setAlarm created. Bottom sheets pick a
 * contact to fill the form and choose between swipe and button modes, which are saved in shared
 * preferences.
 */
package com.ellaria.dial;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ellaria.dial.adapter.FakeLogAdapter;
import com.ellaria.dial.adapter.SchedulesAdapter;
import com.ellaria.dial.models.PreferenceModel;
import com.ellaria.dial.models.SmartSearchModel;
import com.ellaria.dial.services.AlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Receives delete callbacks from SchedulesAdapter through OnDeleteClickListener. The list it
 * shares with that adapter is changed here, and each add or remove is followed by a matching
 * notify call.
 */
public class FakeCallActivity extends AppCompatActivity implements SchedulesAdapter.OnDeleteClickListener {

    DatabaseHelper databaseHelper;
    SchedulesAdapter schedulesAdapter;
    /**
     * Backing list handed to SchedulesAdapter. Items are changed in place and the adapter is told
     * by position, so list order and adapter positions must stay in step.
     */
    List<PreferenceModel> schList;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout back;
    CheckBox save;
    TextView back_text, create, selectCon, mode;

    Spinner type;
    EditText nameFCL, phoneFCL, dateTime;

    String name, number, type_call;
    long time;
    /**
     * Holds the last picked date and time. It seeds the pickers' initial values and is formatted
     * into the date-time field.
     */
    private Calendar calendar;
    /**
     * One-element arrays so the picker lambdas can write them; create reads them to build the call
     * time. They start at zero, but create rejects an empty date-time field before that time is
     * compared.
     */
    final int[] yr = new int[1];
    final int[] mth = new int[1];
    final int[] dy = new int[1];
    final int[] hr = new int[1];
    final int[] min = new int[1];
    SharedPreferences preferences;

    /**
     * Reads the stored "SavedTime" millis, defaulting to the current time when the key is absent,
     * so a missing value yields true. Otherwise it yields true once the clock has reached the
     * stored time.
     */
    public static boolean isAdFree(SharedPreferences preferences) {
        long time = preferences.getLong("SavedTime", System.currentTimeMillis());
        return System.currentTimeMillis() >= time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);
        Objects.requireNonNull(getSupportActionBar()).hide();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        databaseHelper = new DatabaseHelper(FakeCallActivity.this);
        recyclerView = findViewById(R.id.schedules_view);
        layoutManager = new LinearLayoutManager(this);
        schList = new ArrayList<>();
        back = findViewById(R.id.back_btn_fc);
        back_text = findViewById(R.id.back_text_fc);
        mode = findViewById(R.id.mode_select);
        // Both back controls call the superclass onBackPressed directly.
        back.setOnClickListener(view -> super.onBackPressed());
        back_text.setOnClickListener(view -> super.onBackPressed());

        mode.setOnClickListener(view -> showModeBottomSheet());

        save = findViewById(R.id.save_as_log);

        type = findViewById(R.id.type_fc);
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(FakeCallActivity.this, R.array.call_type_fc, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(arrayAdapter);
        // type_call follows the spinner's current label and is passed to insertFakeCall on create.
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                type_call = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        selectCon = findViewById(R.id.select_con_fc);
        create = findViewById(R.id.create_fc);
        nameFCL = findViewById(R.id.name_fc);
        phoneFCL = findViewById(R.id.phone_fc);
        dateTime = findViewById(R.id.date_time_fc);

        calendar = Calendar.getInstance();


        dateTime.setOnClickListener(view -> showDateTimePickerDialog());
        selectCon.setOnClickListener(view -> showBottomSheet());

        // Asks for both permissions together when either one is not granted.
        if (ActivityCompat.checkSelfPermission(FakeCallActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(FakeCallActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE}, 989);
        }

        // Pattern used both to write a schedule's time as text and to parse it back. That text is
        // also the key passed to deleteFakeCall, so it must be produced and parsed with this exact
        // pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());

        // Column indexes are looked up once, before the loop, and reused for each row.
        @SuppressLint("Range") Cursor cursor = databaseHelper.getAllFakeCall();
        int indexDateTime = cursor.getColumnIndex("dateTime_");
        int indexNumber = cursor.getColumnIndex("number");
        int indexName = cursor.getColumnIndex("name");

        if (cursor.moveToFirst()) {
            do {
                String dateTime = cursor.getString(indexDateTime);
                String name = cursor.getString(indexName);
                String number = cursor.getString(indexNumber);

                PreferenceModel preferenceModel = new PreferenceModel(name, number, dateTime);
                schList.add(preferenceModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Drop schedules whose time has already passed
        for (int i = 0; i < schList.size(); i++) {
            try {
                // Removing at i shifts later items down, so i-- makes the next pass check the same
                // index again. Example: with three items where the first has passed, it is
                // removed, i drops to -1 and then rises to 0, and the former second item is
                // checked. A row whose text fails to parse is kept and only logged.
                if (format.parse(schList.get(i).getDetail()).getTime() < System.currentTimeMillis()) {
                    databaseHelper.deleteFakeCall(schList.get(i).getDetail());
                    schList.remove(i);
                    i--;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        schedulesAdapter = new SchedulesAdapter(schList, FakeCallActivity.this);
        recyclerView.setAdapter(schedulesAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // Checks run in order: empty number, empty date-time field, time in the past, the
        // permission check, then the insert. Only the first branch that matches acts.
        create.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();

            // Builds the call time from the picked fields with seconds and milliseconds zeroed, so
            // the alarm fires on the minute.
            c.set(Calendar.YEAR, yr[0]);
            c.set(Calendar.MONTH, mth[0]);
            c.set(Calendar.DAY_OF_MONTH, dy[0]);
            c.set(Calendar.HOUR_OF_DAY, hr[0]);
            c.set(Calendar.MINUTE, min[0]);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            time = c.getTimeInMillis();
            name = nameFCL.getText().toString();
            if (name.equals("")) {
                name = "";
            }
            number = phoneFCL.getText().toString();

            if (number.equals("")) {
                Toast.makeText(FakeCallActivity.this, "Phone-number is required", Toast.LENGTH_SHORT).show();
            } else if (dateTime.getText().toString().equals("")) {
                Toast.makeText(FakeCallActivity.this, "Set valid time", Toast.LENGTH_SHORT).show();
            } else if (time < System.currentTimeMillis()) {
                Toast.makeText(FakeCallActivity.this, "Call can't be made in the past", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.checkSelfPermission(FakeCallActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(FakeCallActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE}, 989);
            } else if (databaseHelper.insertFakeCall(format.format(c.getTime()), number, name, type_call, String.valueOf(save.isChecked()))) {
                schList.add(new PreferenceModel(name, number, format.format(c.getTime())));

                int pos;
                if (schList.size() != 0) {
                    // After the add, the new entry is the last one, so its index is size - 1.
                    pos = schList.size() - 1;
                } else {
                    pos = 0;
                }
                // Request code built the same way as in onDeleteClick so the alarm can be cancelled
                int reqCode = Integer.parseInt(new SimpleDateFormat("ddHHmm", Locale.getDefault()).format(c.getTime()));
                nameFCL.setText("");
                phoneFCL.setText("");
                dateTime.setText("");
                save.setChecked(false);
                type.setSelection(0);
                Objects.requireNonNull(recyclerView.getAdapter()).notifyItemInserted(pos);
                // The alarm is armed last, after the form is reset and the list updated; time was
                // captured before the fields were cleared.
                setAlarm(reqCode, time);
            } else {
                Toast.makeText(FakeCallActivity.this, "A call has already been scheduled at this time.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void setAlarm(int code, long at) {
        // The alarm is set only when at least one of the two permissions is granted. Otherwise
        // nothing is scheduled, although the database row and list entry already exist.
        if (ActivityCompat.checkSelfPermission(FakeCallActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(FakeCallActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(FakeCallActivity.this, AlarmReceiver.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The request code makes each schedule its own PendingIntent. FLAG_UPDATE_CURRENT
            // means a later alarm with the same code reuses and replaces it, and FLAG_IMMUTABLE is
            // required for PendingIntents on recent Android versions.
            PendingIntent pi = PendingIntent.getBroadcast(FakeCallActivity.this, code, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time, waking the
            // device even while it is idle.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pi);
        }
    }

    public void showModeBottomSheet() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(FakeCallActivity.this);
        View view = LayoutInflater.from(FakeCallActivity.this).inflate(R.layout.select_mode_bottomsheet, null);
        view.setBackground(ContextCompat.getDrawable(FakeCallActivity.this, R.drawable.mode_bg));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ConstraintLayout swipeLayout = view.findViewById(R.id.select_swipe_layout);
        ConstraintLayout buttonLayout = view.findViewById(R.id.select_button);

        // "show_swipe" defaults to true, so with no saved choice the swipe option is shown as
        // selected.
        if(preferences.getBoolean("show_swipe", true)){
            swipeLayout.setBackground(AppCompatResources.getDrawable(FakeCallActivity.this, R.drawable.selected_mode));
        }else{
            buttonLayout.setBackground(AppCompatResources.getDrawable(FakeCallActivity.this, R.drawable.selected_mode));
        }

        // Each option saves its choice at once and swaps the two backgrounds, so only the last
        // tapped option looks selected while the sheet is open.
        swipeLayout.setOnClickListener(v -> {
            preferences.edit().putBoolean("show_swipe", true).apply();
            swipeLayout.setBackground(AppCompatResources.getDrawable(FakeCallActivity.this, R.drawable.selected_mode));
            buttonLayout.setBackground(AppCompatResources.getDrawable(FakeCallActivity.this, R.drawable.input_fcl_bg));
        });

        buttonLayout.setOnClickListener(v -> {
            preferences.edit().putBoolean("show_swipe", false).apply();
            buttonLayout.setBackground(AppCompatResources.getDrawable(FakeCallActivity.this, R.drawable.selected_mode));
            swipeLayout.setBackground(AppCompatResources.getDrawable(FakeCallActivity.this, R.drawable.input_fcl_bg));
        });

        bottomSheetDialog.show();
        // The window background is made transparent after show, so only the view's mode_bg
        // background is visible.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(FakeCallActivity.this);
        View bottomSheetView = LayoutInflater.from(FakeCallActivity.this).inflate(R.layout.add_favorites_bottom_sheet, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView contactsList = bottomSheetDialog.findViewById(R.id.contacts_list2);

        List<SmartSearchModel> contactsModels = getAllContacts();
        EditText searchBox = bottomSheetDialog.findViewById(R.id.search_contact_fav);
        ImageView clearText = bottomSheetDialog.findViewById(R.id.clear_con_fav);

        clearText.setOnClickListener(view -> searchBox.setText(""));

        // Groups contacts by the upper-cased first letter of the name, creating each letter's list
        // the first time that letter is seen. FakeLogAdapter receives the map, and its filter is
        // driven by the search box below.
        Map<Character, List<SmartSearchModel>> groupedData = new HashMap<>();

        for (SmartSearchModel model : contactsModels) {
            char firstChar = Character.toUpperCase(model.getName().charAt(0));
            if (!groupedData.containsKey(firstChar)) {
                groupedData.put(firstChar, new ArrayList<>());
            }
            Objects.requireNonNull(groupedData.get(firstChar)).add(model);

        }
        contactsList.startAnimation(AnimationUtils.loadAnimation(FakeCallActivity.this, R.anim.contacts_anim));
        FakeLogAdapter fakeLogAdapter = new FakeLogAdapter(FakeCallActivity.this, groupedData);
        contactsList.setAdapter(fakeLogAdapter);

        // Only rows whose label_text_view is empty are treated as contacts; a click on a row with
        // label text does nothing. A contact click copies name and number into the form and closes
        // the sheet.
        contactsList.setOnItemClickListener((parent, view, position, id) -> {
            TextView headerTextView = view.findViewById(R.id.label_text_view);
            if (headerTextView.getText().toString().equals("")) {
                SmartSearchModel clickedItem = (SmartSearchModel) parent.getItemAtPosition(position);
                String clickedName = clickedItem.getName();
                String clickedNumber = clickedItem.getNumber();

                nameFCL.setText(clickedName);
                phoneFCL.setText(clickedNumber);
                bottomSheetDialog.cancel();
            }
        });

        // The height is set from the show listener, once the dialog is shown and its sheet
        // container can be found.
        bottomSheetDialog.setOnShowListener(d -> {
            BottomSheetDialog dialog = (BottomSheetDialog) d;
            setupFullHeight(dialog);
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change re-filters the adapter with the full box text and shows the
                // clear button only while the text is non-empty.
                String searchText = searchBox.getText().toString();
                fakeLogAdapter.filter(searchText);
                if (charSequence.length() != 0) {
                    clearText.setVisibility(View.VISIBLE);
                } else {
                    clearText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Sets the sheet's height to the display height in pixels and expands it, so it opens at full
     * height instead of a partial peek.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reads the default display's metrics; heightPixels is the value used as the sheet height.
     */
    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Queries every phone entry with its ID, display name and number, strips hyphens from numbers,
     * then keeps only the first entry for each display name. A contact with several numbers
     * therefore appears once, with whichever number the cursor returned first.
     */
    private List<SmartSearchModel> getAllContacts() {
        List<SmartSearchModel> list = new ArrayList<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
        );
        int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex).replace("-", "");

                list.add(new SmartSearchModel(id, name, number));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The set gives quick membership checks, while iterating the list keeps the cursor's order
        // in the result.
        Set<String> nameSet = new HashSet<>();
        List<SmartSearchModel> uniqueContacts = new ArrayList<>();
        for (SmartSearchModel contact : list) {
            String name = contact.getName();
            if (!nameSet.contains(name)) {
                nameSet.add(name);
                uniqueContacts.add(contact);
            }
        }
        return uniqueContacts;
    }

    private void showDateTimePickerDialog() {
        // Picking a date opens the time picker at once. The date-time text is written only after a
        // time is chosen, so cancelling the time picker stores the date values but leaves the
        // field unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(FakeCallActivity.this, R.style.MyDatePicker, (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            // month is zero-based, matching Calendar.MONTH, so it is stored without adjustment.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            yr[0] = year;
            mth[0] = month;
            dy[0] = dayOfMonth;

            // Opens at the last picked hour and minute, or the current ones at first, with 12-hour
            // display.
            TimePickerDialog timePickerDialog = new TimePickerDialog(FakeCallActivity.this, R.style.MyTimePicker, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                hr[0] = hourOfDay;
                min[0] = minute;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  |   hh:mm a", Locale.getDefault());
                dateTime.setText(format.format(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

            timePickerDialog.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is now and the maximum is one day ahead, so only today and tomorrow can be
        // chosen. The past-time check in create still rejects an earlier time on today's date.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        // A separate calendar computes the max date, so the picked values in the field calendar
        // stay untouched.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        long max = tomorrow.getTimeInMillis();
        datePickerDialog.getDatePicker().setMaxDate(max);
        datePickerDialog.show();
    }


    @Override
    public void onDeleteClick(String dateTime, int position) {
        // Deletes the database row by its formatted date-time and removes the list entry at the
        // adapter's position. It then rebuilds the request code used by setAlarm from the same
        // string.
        databaseHelper.deleteFakeCall(dateTime);
        schList.remove(position);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());
        SimpleDateFormat codeFormat = new SimpleDateFormat("ddHHmm", Locale.getDefault());
        String reqCode;

        try {
            // Example: a schedule on day 7 at 09:05 PM parses and formats as "072105", the same
            // code create gave that alarm.
            reqCode = codeFormat.format(format.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            reqCode = "";
        }

        // cancel() matches on the same receiver component and request code. Intent flags are not
        // part of that match, so this Intent does not need the flags used in setAlarm. A string
        // that does not parse (stored under another language) gives no code to cancel.
        if (!reqCode.equals("")) {
            Intent intent = new Intent(FakeCallActivity.this, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(FakeCallActivity.this, Integer.parseInt(reqCode), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
        // Notifies after the list removal, so the adapter sees the shortened list.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyItemRemoved(position);
    }
}
