/*
 * Builds one call-log entry from user input and writes it to the device call log. The name and
 * number are typed or picked from a contacts bottom sheet. The date and time come from a date
 * dialog chained into a time dialog. The duration comes from three number pickers, and the call
 * type from a spinner. The dialog callbacks store the chosen date and time in the one-element
 * arrays, which createFakeLog later reads. The past* fields keep the duration the user scrolled
 * to, so picking Missed or Rejected can zero the pickers and a later type can restore them. On
 * create, the row is inserted, MainActivity.callLogList is reassigned and the screen closes.
 */
package com.ellaria.dial;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ellaria.dial.adapter.FakeLogAdapter;
import com.ellaria.dial.models.SmartSearchModel;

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

public class FakeLogActivity extends AppCompatActivity {

    LinearLayout back;
    TextView create, back_text;
    TextView selectCon;
    EditText nameFCL, phoneFCL, dateTime;
    NumberPicker hoursPicker, minutesPicker, secondsPicker;
    Spinner type;

    SharedPreferences preferences;
    private Calendar calendar;
    String name, number, type_call;
    long dur, time;

    /**
     * Written only by the pickers' value-changed listeners, i.e. by user scrolling.
     * NumberPicker.setValue does not notify that listener, so the animations that zero the pickers
     * leave these values intact for a later restore.
     */
    int pastHrs=0, pastMin=0, pastSec=0;
    /**
     * Set while a zero-duration type is chosen, so the restore animation runs only when leaving
     * Missed or Rejected, not when switching between Incoming and Outgoing.
     */
    boolean wasMissedSelected = false;

    /**
     * Year, 0-based month, day, hour and minute from the dialogs. They stay 0 until the user picks
     * them, and createFakeLog reads them instead of the shared calendar.
     */
    final int[] yr = new int[1];
    final int[] mth = new int[1];
    final int[] dy = new int[1];
    final int[] hr = new int[1];
    final int[] min = new int[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_log);
        // Throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        back = findViewById(R.id.back_btn_fcl);
        back_text = findViewById(R.id.back_text_fcl);
        dateTime = findViewById(R.id.date_time);

        calendar = Calendar.getInstance();

        dateTime.setOnClickListener(v -> showDateTimePickerDialog());

        setNumberPicker();

        type = findViewById(R.id.type_fcl);
        // Spinner labels come from R.array.call_type and are compared as plain strings below and
        // in createFakeLog, so the resource entries must match those literals exactly.
        ArrayAdapter<CharSequence> arrayAdapter =  ArrayAdapter.createFromResource(this, R.array.call_type, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(arrayAdapter);

        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection once laid out, so type_call normally
                // holds a label before create can be tapped.
                type_call = parent.getItemAtPosition(position).toString();
                if (type_call.equals("Missed") || type_call.equals("Rejected")) {
                    // Each picker animates from its current value down to 0 over 200 ms, all
                    // together.
                    ValueAnimator hoursAnimator = ValueAnimator.ofInt(hoursPicker.getValue(),0);
                    hoursAnimator.addUpdateListener(animation -> {
                            int newValue = (int) animation.getAnimatedValue();
                            hoursPicker.setValue(newValue);
                    });

                    ValueAnimator minutesAnimator = ValueAnimator.ofInt(minutesPicker.getValue(), 0);
                    minutesAnimator.addUpdateListener(animation -> {
                        int newValue = (int) animation.getAnimatedValue();
                        minutesPicker.setValue(newValue);
                    });

                    ValueAnimator secondsAnimator = ValueAnimator.ofInt(secondsPicker.getValue(), 0);
                    secondsAnimator.addUpdateListener(animation -> {
                        int newValue = (int) animation.getAnimatedValue();
                        secondsPicker.setValue(newValue);
                    });

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(hoursAnimator, minutesAnimator, secondsAnimator);
                    animatorSet.setDuration(200);
                    animatorSet.start();

                    // Disabled at once, while the animation is still running; setValue still moves
                    // a disabled picker.
                    hoursPicker.setEnabled(false);
                    minutesPicker.setEnabled(false);
                    secondsPicker.setEnabled(false);

                    wasMissedSelected = true;
                } else {
                    // Example: user sets 0:05:30, picks Missed (pickers show 0:00:00, pastMin=5,
                    // pastSec=30 unchanged), then Incoming: the pickers animate back to 0:05:30
                    // and are re-enabled.
                    if (wasMissedSelected) {
                        ValueAnimator hoursAnimator = ValueAnimator.ofInt(hoursPicker.getValue(), pastHrs);
                        hoursAnimator.addUpdateListener(animation -> {
                            int newValue = (int) animation.getAnimatedValue();
                            hoursPicker.setValue(newValue);
                        });

                        ValueAnimator minutesAnimator = ValueAnimator.ofInt(minutesPicker.getValue(), pastMin);
                        minutesAnimator.addUpdateListener(animation -> {
                            int newValue = (int) animation.getAnimatedValue();
                            minutesPicker.setValue(newValue);
                        });

                        ValueAnimator secondsAnimator = ValueAnimator.ofInt(secondsPicker.getValue(), pastSec);
                        secondsAnimator.addUpdateListener(animation -> {
                            int newValue = (int) animation.getAnimatedValue();
                            secondsPicker.setValue(newValue);
                        });

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(hoursAnimator, minutesAnimator, secondsAnimator);
                        animatorSet.setDuration(200);
                        animatorSet.start();

                        hoursPicker.setEnabled(true);
                        minutesPicker.setEnabled(true);
                        secondsPicker.setEnabled(true);

                        wasMissedSelected = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        selectCon = findViewById(R.id.select_con);
        create = findViewById(R.id.create_fcl);
        nameFCL = findViewById(R.id.name_fcl);
        phoneFCL = findViewById(R.id.phone_fcl);

        selectCon.setOnClickListener(v -> showBottomSheet());

        create.setOnClickListener(v -> createFakeLog());

        // Both the icon and the label leave the screen without inserting anything.
        back.setOnClickListener(v -> super.onBackPressed());
        back_text.setOnClickListener(v -> super.onBackPressed());
    }

    /**
     * Opens a date dialog seeded from the shared calendar; confirming it updates the calendar and
     * opens a time dialog. The text field is filled only after the time is confirmed. The calendar
     * persists, so reopening starts from the last choice.
     */
    private void showDateTimePickerDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePicker,(view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            yr[0] = year;
            mth[0] = month;
            dy[0] =dayOfMonth;

            // The last argument false asks for a 12-hour clock.
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.MyTimePicker, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                hr[0] = hourOfDay;
                min[0] = minute;

                // Display only, with 12-hour time and AM/PM; createFakeLog checks just that this
                // text is non-empty and takes the values from the arrays.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  |   hh:mm a", Locale.getDefault());
                dateTime.setText(dateFormat.format(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

            timePickerDialog.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Hours span 0-23 and minutes and seconds 0-59, each wrapping at its ends.
     */
    private void setNumberPicker() {
        hoursPicker = findViewById(R.id.hours_picker);
        hoursPicker.setMaxValue(23);
        hoursPicker.setMinValue(0);
        hoursPicker.setWrapSelectorWheel(true);
        minutesPicker = findViewById(R.id.minutes_picker);
        minutesPicker.setMaxValue(59);
        minutesPicker.setMinValue(0);
        minutesPicker.setWrapSelectorWheel(true);
        secondsPicker = findViewById(R.id.seconds_picker);
        secondsPicker.setMaxValue(59);
        secondsPicker.setMinValue(0);
        secondsPicker.setWrapSelectorWheel(true);

        hoursPicker.setOnValueChangedListener((picker, oldVal, newVal) -> pastHrs = newVal);
        minutesPicker.setOnValueChangedListener((picker, oldVal, newVal) -> pastMin = newVal);
        secondsPicker.setOnValueChangedListener((picker, oldVal, newVal) -> pastSec = newVal);
    }

    /**
     * Total seconds, e.g. 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723. The largest value, 86399,
     * fits easily in int arithmetic.
     */
    private long duration() {
        return (hoursPicker.getValue()*60*60) + (minutesPicker.getValue()*60) + secondsPicker.getValue();
    }


    private void showBottomSheet() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);

        // Inflated with no parent, and then stretched to the full window both here and in
        // setupFullHeight.
        View sheetView = LayoutInflater.from(this).inflate(R.layout.add_favorites_bottom_sheet, null);
        sheetDialog.setContentView(sheetView);
        sheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView contactsList = sheetDialog.findViewById(R.id.contacts_list2);

        List<SmartSearchModel> allContacts = getAllContacts();

        EditText searchET = sheetDialog.findViewById(R.id.search_contact_fav);
        ImageView clearFilter = sheetDialog.findViewById(R.id.clear_con_fav);
        clearFilter.setOnClickListener(v -> searchET.setText(""));

        // Group contacts by the first letter of their name
        Map<Character, List<SmartSearchModel>> groupedContacts = new HashMap<>();
        for (SmartSearchModel contact : allContacts) {
            // Expects every contact name to be non-null and non-empty, since charAt(0) needs a
            // first character. Lower- and upper-case initials share one group.
            char firstLetter = Character.toUpperCase(contact.getName().charAt(0));
            if (!groupedContacts.containsKey(firstLetter)) {
                groupedContacts.put(firstLetter, new ArrayList<>());
            }
            // The key was inserted just above if absent, so get never returns null here.
            Objects.requireNonNull(groupedContacts.get(firstLetter)).add(contact);
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.contacts_anim);
        contactsList.startAnimation(animation);

        FakeLogAdapter contactsAdapter = new FakeLogAdapter(this, groupedContacts);
        contactsList.setAdapter(contactsAdapter);

        // Rows whose label_text_view holds text are treated as section headers and ignored; only
        // rows with an empty label copy the contact into the form and close the sheet.
        contactsList.setOnItemClickListener((adapterView, view, i, l) -> {
            TextView headerTextView = view.findViewById(R.id.label_text_view);
            if (headerTextView.getText().toString().equals("")) {
                SmartSearchModel clickedContact = (SmartSearchModel) adapterView.getItemAtPosition(i);
                String contactName = clickedContact.getName();
                String phoneNumber = clickedContact.getNumber();

                nameFCL.setText(contactName);
                phoneFCL.setText(phoneNumber);

                sheetDialog.cancel();
            }
        });

        // The design_bottom_sheet container is sized only once the dialog is showing.
        sheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            setupFullHeight(d);
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters with the whole current text on every keystroke.
                contactsAdapter.filter(searchET.getText().toString());
                // The clear button shows while the field holds text.
                if (charSequence.length() != 0) {
                    clearFilter.setVisibility(View.VISIBLE);
                } else {
                    clearFilter.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sheetDialog.show();
    }

    /**
     * Sets the sheet container's height to the display height and forces the expanded state, so
     * the sheet opens full-screen instead of at its peek height.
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

    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Physical pixel height of the default display.
        return displayMetrics.heightPixels;
    }

    /**
     * Reads one row per phone number from the contacts provider, strips dashes from numbers, and
     * keeps only the first row for each display name.
     */
    private List<SmartSearchModel> getAllContacts() {
        List<SmartSearchModel> contacts = new ArrayList<>();

        // Define the projection to specify the columns you want to retrieve
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

        // Query the Contact Provider
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);

        int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

        // Iterate over the contacts
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                // Each number must be non-null for replace to run; only '-' is removed here, and
                // spaces are stripped later when inserting.
                String number = cursor.getString(numberIndex).replace("-", "");

                SmartSearchModel contact = new SmartSearchModel(id, name, number);
                contacts.add(contact);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Remove contacts with duplicate names using a HashSet
        Set<String> contactNames = new HashSet<>();
        List<SmartSearchModel> uniqueContacts = new ArrayList<>();

        // A contact with several numbers yields several rows with one name; only the first, in the
        // provider's default order, survives. Example: "Ann" with a mobile and a work number shows
        // just whichever row came first.
        for (SmartSearchModel contact : contacts) {
            String contactName = contact.getName();
            if (!contactNames.contains(contactName)) {
                contactNames.add(contactName);
                uniqueContacts.add(contact);
            }
        }

        return uniqueContacts;
    }

    /**
     * Requires a chosen date/time and a non-empty phone field; the name may be empty.
     */
    private void createFakeLog() {
        name = nameFCL.getText().toString();
        number = phoneFCL.getText().toString();
        dur = duration();

        if (!dateTime.getText().toString().equals("") && !phoneFCL.getText().toString().equals("")) {
            // Starts from now and overwrites every field down to the millisecond. The 0-based
            // month from DatePickerDialog is what Calendar.MONTH expects, so it needs no
            // adjustment.
            Calendar logCalendar = Calendar.getInstance();
            logCalendar.set(Calendar.YEAR, yr[0]);
            logCalendar.set(Calendar.MONTH, mth[0]);
            logCalendar.set(Calendar.DAY_OF_MONTH, dy[0]);
            logCalendar.set(Calendar.HOUR_OF_DAY, hr[0]);
            logCalendar.set(Calendar.MINUTE, min[0]);
            logCalendar.set(Calendar.SECOND, 0);
            logCalendar.set(Calendar.MILLISECOND, 0);

            time = logCalendar.getTimeInMillis();

            // Create a ContentValues object to insert into the call log
            ContentValues values = new ContentValues();
            // Spaces are stripped, and the stripped number is also assigned back to the field.
            values.put(CallLog.Calls.NUMBER, number = number.replace(" ", ""));
            values.put(CallLog.Calls.DATE, time);
            // Missed and Rejected always store a duration of 0 whatever the pickers show. A label
            // outside these four leaves TYPE and DURATION unset.
            switch (type_call) {
                case "Incoming":
                    values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
                    values.put(CallLog.Calls.DURATION, dur);
                    break;
                case "Outgoing":
                    values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
                    values.put(CallLog.Calls.DURATION, dur);
                    break;
                case "Missed":
                    values.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
                    values.put(CallLog.Calls.DURATION, 0);
                    break;
                case "Rejected":
                    values.put(CallLog.Calls.TYPE, CallLog.Calls.REJECTED_TYPE);
                    values.put(CallLog.Calls.DURATION, 0);
                    break;
            }
            // NEW = 0 marks the entry as already seen. Cached number type 0 and an empty label go
            // with the stored cached name.
            values.put(CallLog.Calls.NEW, 0);
            values.put(CallLog.Calls.CACHED_NAME, name);
            values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
            values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");

            // Insert the values into the call log
            getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);

            // Reassigns the static list from a fresh call-log read, so MainActivity sees the new
            // entry.
            MainActivity.callLogList = MainActivity.getCallLogList(this);

            // Leaves the screen only after a successful insert path.
            super.onBackPressed();
        } else {
            // Nothing is inserted, and the form stays open for correction.
            Toast.makeText(this, "Fill the Required Fields", Toast.LENGTH_SHORT).show();
        }
    }
}
