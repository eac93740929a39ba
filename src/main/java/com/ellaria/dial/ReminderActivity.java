/*
 * Keeps call reminders in the database, lists them in a RecyclerView and sets an exact alarm for
 * each one, and the alarm starts ReminderService. The date and time pickers write into one shared
 * calendar and set timePicked. Create checks for a number, a picked time and a time in the future,
 * then inserts the row, appends it to the list and sets the alarm. The formatted time string is
 * the key for every step: it is stored, used to delete, and turned back into the alarm's request
 * code, so creating and deleting a reminder rebuild the same PendingIntent from it.
 */
package com.ellaria.dial;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.adapter.SchedulesAdapter;
import com.ellaria.dial.models.PreferenceModel;
import com.ellaria.dial.services.ReminderService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Schedules call reminders: the number is typed or picked from the contacts, the time picked,
 * and ReminderService posts the reminder when it is due. Opened from a call with the action
 * "CameFromCall", it starts with that caller's name and number.
 */
public class ReminderActivity extends AppCompatActivity implements SchedulesAdapter.OnDeleteClickListener {

    DatabaseHelper databaseHelper;
    List<PreferenceModel> remList;
    RecyclerView recyclerView;
    LinearLayout back;
    TextView back_text, create, selectCon;
    EditText phone, dateTime;
    /**
     * Empty unless a contact was picked or the screen was opened from a call; it is reset after
     * each successful Create.
     */
    String name = "";
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Set once a date and time are picked; until then Create asks for them.
     */
    private boolean timePicked;
    // ReminderService parses the stored time with this pattern, and the alarm request code is
    // built from it, so they must stay identical.
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  |  hh:mm a", Locale.getDefault());

    /**
     * Registered in a field initializer, so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> pickContact = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick, or one with no data, leaves the name and number untouched.
                if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
                Uri uri = result.getData().getData();
                // Reads the picked phone row; indexes 0 and 1 below follow the order of this
                // projection.
                Cursor cursor = getContentResolver().query(uri, new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                        phone.setText(cursor.getString(1));
                    }
                    cursor.close();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        Objects.requireNonNull(getSupportActionBar()).hide();

        databaseHelper = new DatabaseHelper(this);
        back = findViewById(R.id.back_btn_rem);
        back_text = findViewById(R.id.back_text_rem);
        phone = findViewById(R.id.phone_rem);
        dateTime = findViewById(R.id.date_time_rem);
        selectCon = findViewById(R.id.select_con_rem);
        create = findViewById(R.id.create_rem);
        recyclerView = findViewById(R.id.reminder_view);

        back.setOnClickListener(view -> super.onBackPressed());
        back_text.setOnClickListener(view -> super.onBackPressed());
        selectCon.setOnClickListener(view -> pickContact.launch(
                new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)));
        dateTime.setOnClickListener(view -> showDateTimePickerDialog());

        // Only this action prefills the form; a missing extra comes back as null.
        if ("CameFromCall".equals(getIntent().getAction())) {
            name = getIntent().getStringExtra("name");
            phone.setText(getIntent().getStringExtra("number"));
        }

        // Rebuilt from the database on every onCreate; the columns are looked up by name.
        remList = new ArrayList<>();
        Cursor cursor = databaseHelper.getAllRemCall();
        while (cursor.moveToNext()) {
            remList.add(new PreferenceModel(cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("number")),
                    cursor.getString(cursor.getColumnIndex("dateTime_"))));
        }
        cursor.close();
        recyclerView.setAdapter(new SchedulesAdapter(remList, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        create.setOnClickListener(view -> {
            // Zeroing keeps the alarm on the minute boundary: picking 09:30 at 09:12:47 would
            // otherwise fire at 09:30:47, a time the stored minute-only string does not show.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            String number = phone.getText().toString();
            String when = format.format(calendar.getTime());

            // The checks run in order, so an empty number is reported before a missing time.
            if (number.equals("")) {
                Toast.makeText(this, "Phone-number is required", Toast.LENGTH_SHORT).show();
            } else if (!timePicked) {
                Toast.makeText(this, "Set valid time", Toast.LENGTH_SHORT).show();
            } else if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                Toast.makeText(this, "Reminder can't be set in the past", Toast.LENGTH_SHORT).show();
            } else if (databaseHelper.insertRemCall(when, number, name)) {
                remList.add(new PreferenceModel(name, number, when));
                // The row was appended, so the new item is at the last index.
                Objects.requireNonNull(recyclerView.getAdapter()).notifyItemInserted(remList.size() - 1);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device; AllowWhileIdle lets the
                // alarm fire in Doze too.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), reminderIntent(when));
                phone.setText("");
                dateTime.setText("");
                name = "";
                // Clearing the flag makes the next reminder need a new pick, while the calendar
                // keeps the last values, so the pickers reopen there.
                timePicked = false;
            } else {
                Toast.makeText(this, "A reminder has already been set at this time.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The PendingIntent that starts ReminderService, with a request code made of the day, hour and
     * minute of the reminder, so that it can be cancelled again.
     */
    private PendingIntent reminderIntent(String when) {
        int reqCode;
        try {
            // The string is parsed back and reformatted as day, 24-hour hour and minute: 02:05 PM
            // on the 7th gives "071405", which is 71405.
            reqCode = Integer.parseInt(new SimpleDateFormat("ddHHmm", Locale.getDefault()).format(format.parse(when)));
        } catch (ParseException e) {
            // Only strings made by format reach this point, so a parse failure is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }
        // The Intent is the same for every reminder, so only the request code tells the
        // PendingIntents apart, and cancelling must rebuild the same code.
        return PendingIntent.getService(this, reqCode, new Intent(this, ReminderService.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showDateTimePickerDialog() {
        // The date is set first and the time dialog opens next; timePicked changes only once a
        // time is chosen, so cancelling the time dialog leaves the date changed but the flag as it
        // was.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePicker, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(this, R.style.MyTimePicker, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                timePicked = true;
                dateTime.setText(format.format(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today can't be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onDeleteClick(String when, int position) {
        // Removes the row by its time string and the item by its position, then cancels the alarm
        // through a PendingIntent rebuilt from the same string.
        databaseHelper.deleteRemCall(when);
        remList.remove(position);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyItemRemoved(position);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(reminderIntent(when));
    }
}
