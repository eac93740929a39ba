/*
 * Runs a phone keypad screen. Key presses append to the number field, and each edit rebuilds a row
 * of contact chips from keypad-letter name matches plus number substring matches. When the field
 * is emptied, the chips are instead filled after a short delay with the most-called saved contacts
 * from the call log. Chips, the call button and speed-dial long presses all end in makeCall, which
 * picks a SIM from a saved default, a per-number choice stored by DatabaseHelper, or a chooser
 * dialog. The field and the "add number" label shift up 50 px whenever chips are shown. An upward
 * fling over the root view opens a bottom sheet linking to other screens.
 */
package com.ellaria.dial;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ellaria.dial.models.SmartSearchModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DialerFragment extends Fragment {
    /**
     * Label shown and enabled only while the field has text. Tapping it opens the system
     * insert-contact screen with the field's text as the phone number.
     */
    TextView addNumber;
    /**
     * Holds the typed number. Its TextWatcher, added in onCreateView, drives the chip row and the
     * add-number label.
     */
    EditText number;
    ConstraintLayout one, two, three, four, five, six, seven, eight, nine, zero, star, hash;
    ConstraintLayout call, back;
    Vibrator vibrator;
    LinearLayout layout;
    SwipeListener swipeListener;
    DatabaseHelper databaseHelper;
    LinearLayoutManager layoutManager;
    TelecomManager telecomManager;
    /**
     * Parsed from the "sim" preference in makeCall. A value equal to the number of call-capable
     * accounts means no fixed SIM, so the per-number choice or a dialog is used.
     */
    Integer defaultSim;
    List<SmartSearchModel> list;
    SharedPreferences preferences;
    /**
     * Newest outgoing number, read once by getLastDialed. Pressing call with an empty field puts
     * it into the field.
     */
    String numberToSet;
    /**
     * Read once from the "isFrequentsEnabled" preference in onCreateView. It gates both frequents
     * timers.
     */
    boolean isFreqEnabled = true;
    /**
     * Kept only for the first frequents timer, so an intent-supplied number can cancel it.
     */
    CountDownTimer frequentsTimer;
    boolean shouldShowAd = true;
    /**
     * Set true by the text watcher when characters are inserted, and by the call button when it
     * fills in the last number. Set false when an edit inserts nothing.
     */
    boolean isPastShown = false;


    /**
     * Inflates the layout, binds every view, then wires key listeners. Search, frequents and speed
     * dial are wired only under the permission check below. Finally it applies a number carried by
     * the launching activity's intent.
     */
    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialer, container, false);
        list = new ArrayList<>();
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        databaseHelper = new DatabaseHelper(requireContext());
        declareEverything(v);
        // Keeps the soft keyboard from opening, so text only enters through the keypad handlers
        // below.
        number.setFocusable(false);
        vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        swipeListener = new SwipeListener(v);
        layoutManager = new LinearLayoutManager(getContext());
        telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        shouldShowAd = FakeCallActivity.isAdFree(preferences);

        // Each digit key goes through buttonPressed, which appends the character and vibrates for
        // 50 ms.
        one.setOnClickListener(view -> buttonPressed("1"));

        two.setOnClickListener(view -> buttonPressed("2"));

        three.setOnClickListener(view -> buttonPressed("3"));

        four.setOnClickListener(view -> buttonPressed("4"));

        five.setOnClickListener(view -> buttonPressed("5"));

        six.setOnClickListener(view -> buttonPressed("6"));


        seven.setOnClickListener(view -> buttonPressed("7"));

        eight.setOnClickListener(view -> buttonPressed("8"));

        nine.setOnClickListener(view -> buttonPressed("9"));

        zero.setOnClickListener(view -> buttonPressed("0"));

        // Returning true consumes the long press, so the normal click does not also append "0".
        zero.setOnLongClickListener(view -> {
            number.append("+");
            return true;
        });

        star.setOnClickListener(view -> buttonPressed("*"));

        hash.setOnClickListener(view -> buttonPressed("#"));

        // buttonPressed("") appends nothing and only gives the vibration. The substring then drops
        // the last character, e.g. "123" becomes "12". The empty check avoids substring(0, -1) on
        // an empty field.
        back.setOnClickListener(view -> { //To backspace
            if (!number.getText().toString().equals("")) {
                DialerFragment.this.buttonPressed("");
                String currentText = number.getText().toString();
                number.setText(currentText.substring(0, currentText.length() - 1));
            }
        });

        // Clears the whole field. Returning true stops the single-character delete from also
        // running.
        back.setOnLongClickListener(view -> {
            if (!number.getText().toString().equals("")) {
                number.setText("");
            }
            return true;
        });
        // Any one of these permissions is enough to wire up calling, search and the long-press
        // speed dial. With none, the call button has no listener. The contacts and the call log
        // are read only where their own permission is granted.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED) {
            // Runs before the call button is wired, so numberToSet is read once per view creation
            // and not refreshed later.
            getLastDialed();
            isFreqEnabled = preferences.getBoolean("isFrequentsEnabled", true);
            // With text, this places a call with no name, so any SIM dialog gets the generic
            // title. With an empty field, the first press only fills in the last dialed number,
            // and a second press calls it.
            call.setOnClickListener(view -> {
                if (!number.getText().toString().equals("")) {
                    makeCall(number.getText().toString(), null);
                } else {
                    if (numberToSet != null && !numberToSet.equals("")) {
                        number.setText(numberToSet);
                        textChange(numberToSet);
                        isPastShown = true;
                    }

                }
            });


            addNumber.setOnClickListener(view -> {
                String numberToAdd = number.getText().toString();
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, numberToAdd);
                startActivity(intent);
            });


            // Reads the contacts once at view creation. The watcher below queries them again on
            // every edit.
            list = getAllContacts();
            if (isFreqEnabled && !isPastShown) {
                layout.removeAllViews();
                // A 50 ms CountDownTimer works as a one-shot delay whose onFinish runs on the main
                // thread. It is stored in frequentsTimer so that a number passed in by the launching
                // intent can cancel it before the frequents replace the search chips.
                frequentsTimer = new CountDownTimer(50, 50) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // Runs on the main thread, like every content-provider query in this
                        // class.
                        List<SmartSearchModel> frequentContacts = frequents();
                        layout.removeAllViews();
                        for (int j = 0; j < frequentContacts.size(); j++) {
                            View view = LayoutInflater.from(requireContext()).inflate(R.layout.curstom_chip, null);
                            TextView textView = view.findViewById(R.id.name_chip);
                            textView.setText(frequentContacts.get(j).getName());
                            // A copy of j is needed because lambdas may only capture effectively
                            // final locals.
                            int finalJ = j;
                            textView.setOnClickListener(clicked -> DialerFragment.this.makeCall(frequentContacts.get(finalJ).getNumber(), null));
                            layout.addView(view);
                            // Fades each chip in over 300 ms.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
                            animator.setDuration(300);
                            animator.start();
                            if (j > 9) {
                                break;
                            }
                        }
                        // ofFloat with one value animates from the current translation, so
                        // repeated calls settle at -50 when chips exist and at 0 when the row is
                        // empty.
                        if (layout.getChildCount()!=0) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(number, "translationY", -50);
                            anim.setDuration(200);
                            anim.start();
                            ObjectAnimator anim2 = ObjectAnimator.ofFloat(addNumber, "translationY", -50);
                            anim2.setDuration(200);
                            anim2.start();
                        } else {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(number, "translationY", 0);
                            anim.setDuration(200);
                            anim.start();
                            ObjectAnimator anim2 = ObjectAnimator.ofFloat(addNumber, "translationY", 0);
                            anim2.setDuration(200);
                            anim2.start();
                        }
                    }
                }.start();

            }

            // Every change to the field, from keys, backspace, the call button or the launching
            // intent, passes through this watcher.
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(@NonNull CharSequence charSequence, int i, int i1, int i2) {
                    // The smart-search preference is re-read on every edit, so a change made in
                    // settings applies without recreating the view.
                    isSmartSearchEnabled = preferences.getBoolean("toggleState", true);

                    // i2 is the number of inserted characters. A one-character append gives 1 and
                    // setText gives the new length. So 0 here marks an emptied field or an edit
                    // that inserted nothing.
                    if (i2 != 0) {
                        isPastShown = true;
                        addNumber.setVisibility(View.VISIBLE);
                        addNumber.setEnabled(true);

                    } else {
                        isPastShown = false;
                        addNumber.setVisibility(View.INVISIBLE);
                        addNumber.setEnabled(false);
                    }
                    layout.removeAllViews();
                    if (isSmartSearchEnabled) {
                        // A fresh contact list is passed in because searchContactsByMnemonics
                        // removes non-matching entries from the list it receives.
                        List<SmartSearchModel> searchResults = returnMergedList(charSequence.toString(), getAllContacts());
                        for (int j = 0; j < searchResults.size(); j++) {

                            View view = LayoutInflater.from(requireContext()).inflate(R.layout.curstom_chip, null);
                            TextView textView = view.findViewById(R.id.name_chip);
                            textView.setText(searchResults.get(j).getName());
                            int finalJ = j;
                            textView.setOnClickListener(clicked -> DialerFragment.this.makeCall(searchResults.get(finalJ).getNumber(), null));
                            layout.addView(view);
                            // The break comes after addView, so up to eleven chips (indices 0 to
                            // 10) can appear.
                            if (j > 9) {
                                break;
                            }
                        }

                        // Hides "add number" when the only result is the typed number itself. For
                        // example, a contact stored as "555-1234" is held as "555 1234" after
                        // hyphen removal, and "5551234" after space removal, which equals a typed
                        // "5551234". The typed text itself is compared without removing spaces.
                        if (searchResults.size() == 1 && charSequence.toString().equals(searchResults.get(0).getNumber().replace(" ", ""))) {
                            addNumber.setEnabled(false);
                            addNumber.setVisibility(View.INVISIBLE);
                        }
                    }


                    // This timer is not kept in frequentsTimer, so nothing cancels it. Fifty
                    // milliseconds after the field empties, it replaces whatever chips are showing
                    // with the frequents.
                    if (isFreqEnabled && i2 == 0) {
                        new CountDownTimer(50, 50) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                layout.removeAllViews();
                                List<SmartSearchModel> frequentContacts = frequents();
                                for (int j = 0; j < frequentContacts.size(); j++) {
                                    View view = LayoutInflater.from(requireContext()).inflate(R.layout.curstom_chip, null);
                                    TextView textView = view.findViewById(R.id.name_chip);
                                    textView.setText(frequentContacts.get(j).getName());
                                    int finalJ = j;
                                    textView.setOnClickListener(clicked -> DialerFragment.this.makeCall(frequentContacts.get(finalJ).getNumber(), null));
                                    layout.addView(view);
                                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f).setDuration(250).start();
                                    if (j > 9) {
                                        break;
                                    }
                                }
                            }
                        }.start();
                    }

                    // The child count is taken before the delayed frequents are added. The timer
                    // above adds its chips without moving the field.
                    if (layout.getChildCount()!=0) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(number, "translationY", -50);
                        anim.setDuration(200);
                        anim.start();
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(addNumber, "translationY", -50);
                        anim2.setDuration(200);
                        anim2.start();
                    } else {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(number, "translationY", 0);
                        anim.setDuration(200);
                        anim.start();
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(addNumber, "translationY", 0);
                        anim2.setDuration(200);
                        anim2.start();
                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Copies a non-empty number to the clipboard. Returning false leaves the long press
            // unconsumed, so the view's own long-click handling can still run.
            number.setLongClickable(true);
            number.setOnLongClickListener(view -> {
                if (!number.getText().toString().equals("")) {
                    ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("number", number.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(requireContext(), "Number copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
                return false;
            });

            // Long presses on 1–9, star and hash become speed-dial lookups. Zero keeps its "+"
            // handler.
            longClicks();


            // The action is read from the hosting activity's intent, not from fragment arguments.
            Intent intent = requireActivity().getIntent();

            if (intent.getAction() != null) {
                // For both actions, setText already triggers the watcher. Cancelling
                // frequentsTimer stops its 50 ms callback from replacing the search chips.
                // textChange then rebuilds the row from the passed number.
                if (intent.getAction().equals("reminderCall")) {
                    String passedNumber = intent.getStringExtra("number");
                    number.setText(passedNumber);
                    if (frequentsTimer != null) {
                        frequentsTimer.cancel();
                    }
                    textChange(number.getText().toString());
                }else if (intent.getAction().equals(Intent.ACTION_DIAL)) {
                    Uri data = intent.getData();
                    if (data != null && data.getScheme().equals("tel")) {
                        // For "tel:5551234" the scheme-specific part is "5551234".
                        String passedNumber = data.getSchemeSpecificPart();
                        number.setText(passedNumber);
                        if (frequentsTimer != null) {
                            frequentsTimer.cancel();
                        }
                        textChange(number.getText().toString());
                    }
                }
            }

        }
        return v;
    }


    /**
     * Takes the newest outgoing call-log entry. It leaves numberToSet unchanged when there is
     * none or the call log may not be read.
     */
    private void getLastDialed() {
        // Without READ_CALL_LOG, numberToSet keeps its previous value, which is null on a new
        // fragment.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ContentResolver contentResolver = requireActivity().getContentResolver();
        // Only outgoing entries are selected. Sorting by date descending makes the first row the
        // newest.
        @SuppressLint("Recycle") Cursor cursor = contentResolver.query(android.provider.CallLog.Calls.CONTENT_URI, null, android.provider.CallLog.Calls.TYPE + " = ?", new String[]{String.valueOf(android.provider.CallLog.Calls.OUTGOING_TYPE)}, android.provider.CallLog.Calls.DATE + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            numberToSet = cursor.getString(cursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Counts calls per number string over incoming and outgoing log entries only, so other call
     * types are ignored and the same number written in two formats is counted twice. Returns an
     * empty list when the fragment is no longer attached, which matters because this runs from a
     * delayed timer, or when the call log or the contacts may not be read.
     */
    private List<SmartSearchModel> frequents() {
        // Maps each raw number string from the call log to its call count.
        Map<String, Integer> frequencyMap = new HashMap<>();
        if (getContext() != null
                && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContentResolver contentResolver = requireContext().getContentResolver();
            Cursor cursor = contentResolver.query(
                    CallLog.Calls.CONTENT_URI,
                    null,
                    null,
                    null,
                    CallLog.Calls.DATE + " DESC"
            );
            int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);

            while (cursor.moveToNext()) {
                String number = cursor.getString(numberIndex);
                int type = cursor.getInt(typeIndex);
                if (type == CallLog.Calls.OUTGOING_TYPE || type == CallLog.Calls.INCOMING_TYPE) {
                    if (frequencyMap.getOrDefault(number, 0) != null) {
                        frequencyMap.put(number, frequencyMap.getOrDefault(number, 0) + 1);
                    }
                }
            }
            cursor.close();
            List<String> sortedNumbers = new ArrayList<>(frequencyMap.keySet());
            // Sorts by descending count. List.sort is stable, so numbers with equal counts keep
            // the HashMap's iteration order. For example, counts A:5, B:2, C:5 give A and C in map
            // order, then B.
            sortedNumbers.sort((number1, number2) -> frequencyMap.get(number2) - frequencyMap.get(number1));
            // The top ten are cut before the contact lookup. Numbers with no exactly matching
            // contact then drop out, so fewer than ten chips can come back.
            sortedNumbers = sortedNumbers.subList(0, Math.min(sortedNumbers.size(), 10));
            List<SmartSearchModel> modelList = new ArrayList<>();
            for (String phoneNumber : sortedNumbers) {
                Cursor contactCursor = requireContext().getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                        new String[]{phoneNumber},
                        null
                );
                int contactIdColumn = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                int displayNameColumn = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int phoneNumberColumn = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (contactCursor.moveToFirst()) {
                    long contactId = contactCursor.getLong(contactIdColumn);
                    String displayName = contactCursor.getString(displayNameColumn);
                    String contactNumber = contactCursor.getString(phoneNumberColumn);
                    modelList.add(new SmartSearchModel(contactId, displayName, contactNumber));
                }
                contactCursor.close();
            }
            return modelList;
        }
        return new ArrayList<>();

    }


    /**
     * Mirrors the watcher's chip rebuild for a number that has just been set in code. It leaves
     * isPastShown alone and starts no frequents timer.
     */
    private void textChange(String s) {
        isSmartSearchEnabled = preferences.getBoolean("toggleState", true);

        if (s.length() != 0) {
            addNumber.setVisibility(View.VISIBLE);
            addNumber.setEnabled(true);

        } else {
            addNumber.setVisibility(View.INVISIBLE);
            addNumber.setEnabled(false);
        }
        layout.removeAllViews();

        if (isSmartSearchEnabled) {
            List<SmartSearchModel> searchResults = returnMergedList(s, getAllContacts());
            for (int j = 0; j < searchResults.size(); j++) {
                View view = LayoutInflater.from(requireContext()).inflate(R.layout.curstom_chip, null);
                TextView textView = view.findViewById(R.id.name_chip);
                textView.setText(searchResults.get(j).getName());
                int finalJ = j;
                textView.setOnClickListener(clicked -> DialerFragment.this.makeCall(searchResults.get(finalJ).getNumber(), null));
                layout.addView(view);
                if (j > 9) {
                    break;
                }
            }
        }
        if (layout.getChildCount()!=0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(number, "translationY", -50);
            anim.setDuration(200);
            anim.start();
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(addNumber, "translationY", -50);
            anim2.setDuration(200);
            anim2.start();
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(number, "translationY", 0);
            anim.setDuration(200);
            anim.start();
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(addNumber, "translationY", 0);
            anim2.setDuration(200);
            anim2.start();
        }

    }


    /**
     * Returns one phone row per display name, taken from rows sorted by name. Only the first row
     * the provider returns for a name is kept, so a contact's other numbers are not searchable
     * here and two contacts with the same name collapse into one. Hyphens are stripped here;
     * spaces stay and are stripped by the callers before comparing. Without READ_CONTACTS the list
     * is empty.
     */
    private List<SmartSearchModel> getAllContacts() {
        List<SmartSearchModel> modelList = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return modelList;
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC";

        // Sorting by display name decides which row survives the name de-duplication below.
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, sortOrder);

        int contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
        int displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        if (cursor.moveToFirst()) {
            do {
                long contactId = cursor.getLong(contactIdIndex);
                String displayName = cursor.getString(displayNameIndex);
                String phoneNumber = cursor.getString(phoneNumberIndex);
                if (phoneNumber != null) {
                    // Hyphens are removed here, e.g. "555-123-4567" becomes "5551234567". Spaces
                    // stay.
                    phoneNumber = phoneNumber.replace("-", "");
                    modelList.add(new SmartSearchModel(contactId, displayName, phoneNumber));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        Set<String> contactNames = new HashSet<>();
        List<SmartSearchModel> uniqueContacts = new ArrayList<>();
        for (SmartSearchModel contact : modelList) {
            String contactName = contact.getName();
            if (!contactNames.contains(contactName)) {
                contactNames.add(contactName);
                uniqueContacts.add(contact);
            }
        }
        return uniqueContacts;
    }


    /**
     * Keeps contacts whose name's first letters fit the typed keys, position by position. For
     * "26", the name "Bob" matches (B on 2, O on 6), while "Al" fails because L is on 5. A name
     * shorter than the input fails, since the padding space is on no key. Non-matching entries are
     * also removed from the list passed in.
     */
    private List<SmartSearchModel> searchContactsByMnemonics(String number, @NonNull List<SmartSearchModel> modelList) {
        ListIterator<SmartSearchModel> iterator = modelList.listIterator();
        List<SmartSearchModel> matchingContacts = new ArrayList<>();

        // Mapping of digits to corresponding letters on a keypad
        Map<Character, HashSet<String>> keypadMap = new HashMap<>();
        keypadMap.put('2', new HashSet<>(Arrays.asList("A", "B", "C")));
        keypadMap.put('3', new HashSet<>(Arrays.asList("D", "E", "F")));
        keypadMap.put('4', new HashSet<>(Arrays.asList("G", "H", "I")));
        keypadMap.put('5', new HashSet<>(Arrays.asList("J", "K", "L")));
        keypadMap.put('6', new HashSet<>(Arrays.asList("M", "N", "O")));
        keypadMap.put('7', new HashSet<>(Arrays.asList("P", "Q", "R", "S")));
        keypadMap.put('8', new HashSet<>(Arrays.asList("T", "U", "V")));
        keypadMap.put('9', new HashSet<>(Arrays.asList("W", "X", "Y", "Z")));

        // Keeps only letter-bearing keys, so "*", "#", "+" and any other characters are dropped
        // before matching.
        String mnemonicInput = number.replaceAll("[^2-9]", "");

        // Any 0 or 1 in the raw input turns name matching off entirely, because those keys carry
        // no letters. After stripping, "*26" searches as "26" and a handed-in "533-2345" as
        // "5332345", while "+1#23" is skipped because it contains a 1.
        if (!mnemonicInput.equals("") && !number.contains("0") && !number.contains("1")) {
            while (iterator.hasNext()) {
                SmartSearchModel element = iterator.next();
                // Letters outside A–Z, such as accented ones, are on no key and fail the match.
                String name = element.getName().toUpperCase();
                boolean match = true;

                for (int i = 0; i < mnemonicInput.length(); i++) {
                    char digit = mnemonicInput.charAt(i);
                    char letter = ' ';
                    if (i < name.length()) {
                        letter = Character.toUpperCase(name.charAt(i));
                    }
                    // The get cannot return null, because mnemonicInput holds only digits 2–9, and
                    // every one of them is a key in the map.
                    if (!keypadMap.get(digit).contains(String.valueOf(letter))) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    matchingContacts.add(element);
                } else {
                    // This removes the entry from the caller's list, not only from the result.
                    iterator.remove();
                }
            }
        }

        return matchingContacts;
    }

    /**
     * Matches the typed digits as a substring anywhere in each contact's space-stripped number.
     * For example, "123" matches "+1 555 1234", which becomes "+15551234". An empty input returns
     * an empty list without reading contacts.
     */
    private List<SmartSearchModel> getNumbersFromNumbers(String searchNumber) {
        List<SmartSearchModel> filteredList = new ArrayList<>();
        if (!searchNumber.equals("")) {
            for (SmartSearchModel contact : getAllContacts()) {
                String number = contact.getNumber().replace(" ", "");
                if (number.contains(searchNumber)) {
                    filteredList.add(contact);
                }
            }
        }
        return filteredList;
    }


    /**
     * Spaces are removed before either search. Name matches come first, then number matches.
     * LinkedHashSet keeps the first of any entries that SmartSearchModel.equals treats as equal,
     * and keeps their order.
     */
    private List<SmartSearchModel> returnMergedList(String inputNumber, List<SmartSearchModel> fullList) {
        inputNumber = inputNumber.replace(" ", "");
        List<SmartSearchModel> nameMatches = searchContactsByMnemonics(inputNumber, fullList);
        List<SmartSearchModel> numberMatches = getNumbersFromNumbers(inputNumber);
        List<SmartSearchModel> combinedList = new ArrayList<>(nameMatches);
        combinedList.addAll(numberMatches);
        LinkedHashSet<SmartSearchModel> uniqueSet = new LinkedHashSet<>(combinedList);
        return new ArrayList<>(uniqueSet);
    }

    /**
     * Places a call to number through TelecomManager. name is used only in the SIM dialog title.
     * Without READ_PHONE_STATE no call is placed at all.
     */
    @SuppressLint("MissingPermission")
    private void makeCall(String number, String name) {
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        Uri uri = Uri.fromParts("tel", number, null); // Create the Uri for the phone number

        Bundle extras = new Bundle();
        // Asks for the call to start with speakerphone off.
        extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false);


        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<PhoneAccountHandle> phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();

            // With two or more call-capable accounts, a SIM must be chosen. With one or none,
            // placeCall is left to pick the account.
            if (phoneAccountHandles.size() >= 2) {
                CharSequence[] items = new CharSequence[phoneAccountHandles.size()];

                for (int i = 0; i < phoneAccountHandles.size(); i++) {
                    items[i] = telecomManager.getPhoneAccount(phoneAccountHandles.get(i)).getLabel();
                }

                // The preference is stored as a string index. It defaults to the account count,
                // which is one past the last index and means "no default". With two SIMs, "0" or
                // "1" picks that SIM, while "2" or a missing value falls through to the per-number
                // lookup.
                defaultSim = Integer.parseInt(preferences.getString("sim", String.valueOf(phoneAccountHandles.size())));

                if (defaultSim == phoneAccountHandles.size()) {
                    databaseHelper = new DatabaseHelper(requireContext());
                    // Looks up a SIM index saved earlier for this exact number string.
                    Cursor cursor = databaseHelper.getPreferredSim(number);

                    if (cursor.moveToFirst()) {
                        int sim = cursor.getInt(cursor.getColumnIndex("sim"));
                        // The saved index is used directly into the current account list.
                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandles.get(sim));
                        telecomManager.placeCall(uri, extras);
                        // The field is cleared only on the paths that call at once. The dialog
                        // path leaves the number in place.
                        this.number.setText("");

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        if (name != null) {
                            builder.setTitle("Select SIM card to call " + name);
                        } else {
                            builder.setTitle("Select SIM card");
                        }
                        // The dialog's custom layout carries the "set default" checkbox read when
                        // a SIM is picked.
                        View customLayout = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(customLayout);
                        CheckBox checkBox = customLayout.findViewById(R.id.set_default_sim);
                        builder.setItems(items, (dialog, which) -> {
                            PhoneAccountHandle phoneAccountHandle = phoneAccountHandles.get(which);
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);

                            // When ticked, the chosen index is saved for this number, so the next
                            // call to it skips the dialog.
                            if (checkBox.isChecked()) {
                                databaseHelper.insertRemSim(number, which);
                                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show();
                            }

                            telecomManager.placeCall(uri, extras);
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.dialog_bg);
                    }
                    cursor.close();
                } else {
                    // A set default index is used for every number, ahead of any per-number
                    // choice.
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandles.get(defaultSim));
                    telecomManager.placeCall(uri, extras);
                    this.number.setText("");
                }
            } else {
                // Fewer than two call-capable accounts, make the call directly without showing the dialog
                telecomManager.placeCall(uri, extras);
            }
        }
    }

    /**
     * Binds every view field from the inflated layout. It must run before any listener is
     * attached, since those calls go through these fields.
     */
    private void declareEverything(View v) {
        layout = v.findViewById(R.id.chip_holder);
        addNumber = v.findViewById(R.id.add_number);
        number = v.findViewById(R.id.number);
        one = v.findViewById(R.id.no1);
        two = v.findViewById(R.id.no2);
        three = v.findViewById(R.id.no3);
        four = v.findViewById(R.id.no4);
        five = v.findViewById(R.id.no5);
        six = v.findViewById(R.id.no6);
        seven = v.findViewById(R.id.no7);
        eight = v.findViewById(R.id.no8);
        nine = v.findViewById(R.id.no9);
        zero = v.findViewById(R.id.no0);
        star = v.findViewById(R.id.nostar);
        hash = v.findViewById(R.id.nohash);
        call = v.findViewById(R.id.call);
        back = v.findViewById(R.id.back);
    }

    /**
     * Appends s and gives a 50 ms vibration at default strength. An empty s gives only the
     * vibration.
     */
    private void buttonPressed(String s) {
        number.append(s);
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /**
     * Starts true and is overwritten from the "toggleState" preference on each rebuild.
     */
    private boolean isSmartSearchEnabled = true;

    /**
     * Builds a new bottom sheet on each call. Most entries start another activity and dismiss the
     * sheet, while settings leaves the sheet open.
     */
    public void showBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialer_bottomsheet, null);
        view.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dialer_btm_2));
        bottomSheetDialog.setContentView(view);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        ImageView settings = view.findViewById(R.id.settings_img);
        settings.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), SettingsActivity.class);
            startActivity(intent);
        });

        ConstraintLayout speedDial = view.findViewById(R.id.speed_dial_btn);
        speedDial.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SpeedDialActivity.class);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        ConstraintLayout preferredSim = view.findViewById(R.id.sim_pref_btn);
        preferredSim.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PreferenceActivity.class);
            intent.putExtra("Listview", "prefSim");
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        ConstraintLayout preferredNumber = view.findViewById(R.id.num_pref_btn);
        preferredNumber.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PreferenceActivity.class);
            intent.putExtra("Listview", "prefNum");
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });

        ConstraintLayout fakeCall = view.findViewById(R.id.fake_call_btn);
        ConstraintLayout fakeCallLog = view.findViewById(R.id.fake_call_log_btn);
        ConstraintLayout reminderCall = view.findViewById(R.id.reminder_btn);

        // When "showOthers" is false, the fake call, fake log and reminder entries are hidden
        // rather than wired.
        if (preferences.getBoolean("showOthers", true)) {
            fakeCall.setOnClickListener(v -> {
                // Shows a toast instead of opening the screen when isAdFree returns true and
                // "isPremium" is false.
                if (FakeCallActivity.isAdFree(preferences) && !preferences.getBoolean("isPremium", false)) {
                    Toast.makeText(requireContext(), "Go Ad Free to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), FakeCallActivity.class);
                    startActivity(intent);
                    bottomSheetDialog.dismiss();
                }
            });

            fakeCallLog.setOnClickListener(v -> {
                if (FakeCallActivity.isAdFree(preferences) && !preferences.getBoolean("isPremium", false)) {
                    Toast.makeText(requireContext(), "Go Ad Free to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), FakeLogActivity.class);
                    startActivity(intent);
                    bottomSheetDialog.dismiss();
                }
            });

            reminderCall.setOnClickListener(v -> {
                if (FakeCallActivity.isAdFree(preferences) && !preferences.getBoolean("isPremium", false)) {
                    Toast.makeText(requireContext(), "Go Ad Free to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), ReminderActivity.class);
                    startActivity(intent);
                    bottomSheetDialog.dismiss();
                }
            });
        } else {
            fakeCall.setVisibility(View.GONE);
            fakeCallLog.setVisibility(View.GONE);
            reminderCall.setVisibility(View.GONE);
        }


        ConstraintLayout extendFreeTime = view.findViewById(R.id.extend_free_time_btn);
        // The extend-free-time entry is hidden when "isPremium" is set.
        if (preferences.getBoolean("isPremium", false)) {
            extendFreeTime.setVisibility(View.GONE);
        } else {
            extendFreeTime.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), AdFreeActivity.class);
                startActivity(intent);
                bottomSheetDialog.dismiss();
            });
        }

        ConstraintLayout premium = view.findViewById(R.id.premium_btn);
        premium.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PremiumActivity.class);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        });


        bottomSheetDialog.show();
        // The background is made transparent after show, when the dialog window exists, so the
        // view's own rounded drawable is what shows.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The strings passed to speedDial are the keys stored in the speed-dial table. Star and hash
     * use "Star" and "Hash", not their symbols.
     */
    private void longClicks() {
        one.setOnLongClickListener(view -> {
            speedDial("1");
            return true;
        });
        two.setOnLongClickListener(view -> {
            speedDial("2");
            return true;
        });
        three.setOnLongClickListener(view -> {
            speedDial("3");
            return true;
        });
        four.setOnLongClickListener(view -> {
            speedDial("4");
            return true;
        });
        five.setOnLongClickListener(view -> {
            speedDial("5");
            return true;
        });
        six.setOnLongClickListener(view -> {
            speedDial("6");
            return true;
        });
        seven.setOnLongClickListener(view -> {
            speedDial("7");
            return true;
        });
        eight.setOnLongClickListener(view -> {
            speedDial("8");
            return true;
        });
        nine.setOnLongClickListener(view -> {
            speedDial("9");
            return true;
        });
        star.setOnLongClickListener(view -> {
            speedDial("Star");
            return true;
        });
        hash.setOnLongClickListener(view -> {
            speedDial("Hash");
            return true;
        });
    }

    /**
     * Long-press speed dial. Each row's contactId is expanded into all of that contact's phone
     * numbers. A key with no row or a contact with no number shows a toast, one number is called
     * directly, and several open a chooser that then calls through makeCall, which may itself ask
     * for a SIM. Without READ_CONTACTS a key's contact is not looked up.
     */
    private void speedDial(@NonNull String dialKey) {
        // Each row holds a contactId. Rows with an empty id, or any row when READ_CONTACTS is
        // missing, are skipped without a message.
        Cursor cursor = databaseHelper.getSpeedDial(dialKey);
        int contactIdIndex = cursor.getColumnIndex("contactId");
        List<String> numbers = new ArrayList<>();
        if (cursor.moveToFirst()) {
            // Seeded with "1", so the first number is compared against a value no real number
            // should equal.
            String previousNumber = "1";
            String name = "";
            do {
                String contactId = cursor.getString(contactIdIndex);
                if (!Objects.equals(contactId, "") && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                    String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                    String[] whereArgs = new String[]{contactId};

                    Cursor contacts = requireContext().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projection,
                            where,
                            whereArgs,
                            null
                    );
                    int phoneNumberIndex = contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int displayNameIndex = contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    if (contacts.moveToFirst()) {
                        do {
                            String phoneNumber = contacts.getString(phoneNumberIndex);
                            name = contacts.getString(displayNameIndex);
                            // When a contact has no display name, its number is used as the name
                            // in dialog titles.
                            name = name != null ? name : phoneNumber;
                            phoneNumber = phoneNumber.replace(" ", "");

                            // A number that PhoneNumberUtils.compare finds equal to the one just
                            // before it is skipped. The contains check also drops exact repeats
                            // found anywhere in the list.
                            if (!PhoneNumberUtils.compare(phoneNumber, previousNumber) && !numbers.contains(phoneNumber)) {
                                numbers.add(phoneNumber);
                            }
                            previousNumber = phoneNumber;
                        } while (contacts.moveToNext());
                    }
                    contacts.close();
                    // This decision runs once per speed-dial row, on the numbers gathered so far
                    // from every row read. A key with several rows therefore acts once for each
                    // row.
                    if (numbers.size() == 0) {
                        Toast.makeText(requireContext(), "Phone number not found", Toast.LENGTH_SHORT).show();
                    } else if (numbers.size() == 1) {
                        makeCall(numbers.get(0), name);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Choose how to call " + name);
                        View customLayout = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(customLayout);
                        CharSequence[] items = new CharSequence[numbers.size()];
                        for (int i = 0; i < numbers.size(); i++) {
                            items[i] = numbers.get(i);
                        }
                        String finalName = name;
                        // The chooser only picks a number. makeCall then handles SIM choice as
                        // usual.
                        builder.setItems(items, (dialog, which) -> makeCall(numbers.get(which), finalName));
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.dialog_bg);
                    }
                }
            } while (cursor.moveToNext());
        } else {
            Toast.makeText(requireContext(), "No Speed Dial set for this key", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        }



    /**
     * Opens the bottom sheet on an upward fling over the view given to the constructor.
     */
    private class SwipeListener implements View.OnTouchListener {

            GestureDetector gestureDetector;

            SwipeListener(View view) {
                // The fling must travel more than 250 px vertically, mostly up and down, at more
                // than 1 px/s, and move upward. For example, from y=900 to y=600 with 40 px of
                // sideways drift gives yDiff −300 and opens the sheet.
                int threshold = 250;
                int velocityThreshold = 1;
                GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true on down makes the detector receive the rest of the
                        // gesture, which onFling needs.
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        float xDiff = e2.getX() - e1.getX();
                        float yDiff = e2.getY() - e1.getY();
                        if (Math.abs(yDiff) > Math.abs(xDiff) && Math.abs(yDiff) > threshold && Math.abs(velocityY) > velocityThreshold && yDiff < 0) {
                            showBottomSheet();
                            return true;
                        }
                        return false;
                    }
                };
                gestureDetector = new GestureDetector(listener);
                // The listener installs itself on the view, replacing any touch listener already
                // set there.
                view.setOnTouchListener(this);
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        }
    }
