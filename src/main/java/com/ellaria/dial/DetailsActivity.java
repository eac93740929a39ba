/*
 * Shows the details screen for one saved contact or one bare phone number and wires every action
 * on it. onCreate reads the intent extras and fills the parallel number lists, through getData or
 * from the number itself. It then loads notes, call history, name, photo and emails before
 * building rows and click listeners, and those listeners read the lists later at tap time. Call
 * history is gathered per normalized number by callLogsFromNumber, sorted newest first, shown
 * inline up to seven rows and in full in a bottom sheet. Dialing goes through makeCall, which
 * picks a SIM account from a preference or from a per-number choice kept by DatabaseHelper.
 */
package com.ellaria.dial;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ellaria.dial.adapter.DetailLogAdapter;
import com.ellaria.dial.defaults.CallBlockingUtil;
import com.ellaria.dial.models.DetailsLogModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Most state is filled once in onCreate and then read by click listeners at tap time, so the lists
 * and nameUser must hold their final values before the user can interact with the screen.
 */
public class DetailsActivity extends AppCompatActivity {
    /**
     * The view fields from here down to note, plus the menu text views and
     * collapsingToolbarLayout, stay null until declare binds them from activity_details; photoView
     * is bound separately in onCreate.
     */
    LinearLayout deleteCon;
    LinearLayout backImg;
    TextView edit_con, back_txt, menuSendMsg, menuShareCon, menuAddFav;
    AppBarLayout barLayout;
    LinearLayout detailsMsg, detailsCall, detailsVid, detailsEmail, logs, numbersView, smWhatsApp, smTelegram, menuShareLoc, menuBlock;
    TextView note;
    SharedPreferences preferences;
    /**
     * Filled by callLogsFromNumber once per entry of phNumber, sorted newest first in
     * loadCallLogs, and handed as the same list object to DetailLogAdapter when the full history
     * sheet opens.
     */
    List<DetailsLogModel> callLogs;
    DatabaseHelper databaseHelper;
    /**
     * Set by makeCall on each multi-SIM call from the "sim" preference. A value equal to the
     * number of call-capable accounts means no fixed SIM, so the per-number choice or the picker
     * is used; any smaller value is an index into that account list. With two accounts and no
     * preference stored, the default string "2" parses to 2, which takes the picker path.
     */
    Integer defaultSim;
    /**
     * notesStr comes from getNotes and is shown once in onCreate; nameUser comes from getUsersName
     * and becomes the subject when the contact is shared, so it must be set before the share
     * listener can fire.
     */
    String notesStr = "", nameUser = "";
    /**
     * Counts call-log rows added to the inline list; loadCallLogs stops adding rows once it
     * reaches seven and hides the divider on the row that reaches that count.
     */
    int logCount = 0;
    /**
     * True when GET_CONTACT_ID carries a contacts _ID, false when it carries a raw phone number;
     * the extra defaults to true when absent. It decides whether the contact queries run at all
     * and which actions get listeners.
     */
    boolean isId = true;
    ImageView photoView;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * In number mode only phNumber and phNumReal receive the single number, while typeNum and
     * emails stay empty and the rows use a fixed "Phone" label instead of typeNum.
     */
    List<String> typeNum, phNumber, phNumReal, emails;
    /**
     * The listener of the GPS updates a share without a fix asks for; onDestroy removes it.
     */
    LocationListener locationListener;

    /**
     * Builds the whole screen in one pass: layout and preferences, view binding, the header shrink
     * animation, data loading in the order the lists need, then number rows and every button
     * listener. Later taps read the lists filled here rather than querying again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);
        // makeCall reads the "sim" choice from these preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        typeNum = new ArrayList<>();
        phNumber = new ArrayList<>();
        phNumReal = new ArrayList<>();
        emails = new ArrayList<>();
        callLogs = new ArrayList<>();
        photoView = findViewById(R.id.profile);

        // The status bar is tinted to the layout's background colour and the action bar is hidden;
        // requireNonNull throws if the theme supplies no action bar.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.background_con));
        Objects.requireNonNull(getSupportActionBar()).hide();
        // declare must run before anything below touches the view fields, since they are null
        // until it binds them.
        declare();

        ConstraintLayout dpHolder = findViewById(R.id.dp_holder);
        // Animates the photo holder down to 30% of its size and 430 px to the right over 500 ms.
        // The set is never started; it only serves as a timeline that the offset listener below
        // scrubs.
        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(dpHolder, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(dpHolder, "scaleY", 1f, 0.3f);
        ObjectAnimator transAnimationX = ObjectAnimator.ofFloat(dpHolder, "translationX", 0f, 430f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimationX, scaleAnimationY, transAnimationX);
        animatorSet.setDuration(500);

        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // Maps the collapse amount to a play position: fraction is 0 when the app bar is fully
            // open and 1 when it is fully collapsed. With a scroll range of 600 px and an offset
            // of -300, fraction is 0.5 and the play time 250 ms, so the holder sits halfway, at
            // about 0.65 scale and 215 px to the right.
            float fraction = (float) Math.abs(verticalOffset) / appBarLayout1.getTotalScrollRange();
            long animationCurrentTime = (long) (fraction * animatorSet.getDuration());
            animatorSet.setCurrentPlayTime(animationCurrentTime);
        });

        Intent intent = getIntent();
        // PREV_SCREEN labels the back text; GET_CONTACT_ID is either a contact _ID or a phone
        // number, depending on IS_ID.
        String prevScreen = intent.getStringExtra("PREV_SCREEN");
        isId = intent.getBooleanExtra("IS_ID", true);
        String contactId = intent.getStringExtra("GET_CONTACT_ID");

        back_txt.setText(prevScreen);
        ViewCompat.setTransitionName(back_txt, "back_btn_anim");
        // Both back controls call the superclass back handling directly and then apply the same
        // slide-out transition that onBackPressed below uses.
        back_txt.setOnClickListener(v -> {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });
        backImg.setOnClickListener(v -> {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        });
        // Order matters here. getData, or the bare number, must fill phNumber before loadCallLogs,
        // getImage and getUsersName read it. In number mode the extra is itself the phone number
        // and goes into both lists unchanged.
        if (isId) {
            getData(contactId);
        } else {
            phNumber.add(contactId);
            phNumReal.add(contactId);
        }
        // getNotes needs only the id and only sets notesStr, which is shown a few lines further
        // down.
        getNotes(contactId);
        // loadCallLogs must follow the phNumber fill above, since it queries the call log once per
        // entry.
        loadCallLogs();
        // In number mode getUsersName titles the toolbar with phNumber.get(0), which exists
        // because the number was added above.
        getUsersName(contactId);
        if (isId) {
            // getImage skips its query when the contact has no phone numbers, so such a contact
            // keeps the default image and the initial.
            getImage(contactId);
            getEmail(contactId);
        }
        note.setText(notesStr);
        if (isId) {
            // For each kept number one row goes into the numbers section and a second copy of the
            // same layout goes into the block menu; both show the stored form from phNumReal with
            // the label from typeNum at the same index.
            if (!phNumReal.isEmpty()) {
                for (int i = 0; i < phNumber.size(); i++) {
                    View numberItem = LayoutInflater.from(this).inflate(R.layout.details_number_item, null);
                    numbersView.addView(numberItem);
                    TextView txtType = numberItem.findViewById(R.id.type_num);
                    TextView valueOfNum = numberItem.findViewById(R.id.value_num);
                    View numberDivider = numberItem.findViewById(R.id.divider_num);
                    txtType.setText(typeNum.get(i));
                    valueOfNum.setText(phNumReal.get(i));
                    // A tap dials the number exactly as displayed; a long press puts it on the
                    // clipboard as plain text.
                    numberItem.setOnClickListener(v -> {
                        makeCall(valueOfNum.getText().toString());
                    });
                    numberItem.setOnLongClickListener(v -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("number", valueOfNum.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Number copied to Clipboard", Toast.LENGTH_SHORT).show();
                        return true;
                    });
                    View menuBlockItem = LayoutInflater.from(this).inflate(R.layout.details_number_item, null);
                    menuBlock.addView(menuBlockItem);
                    TextView blockTxtType = menuBlockItem.findViewById(R.id.type_num);
                    TextView blockValueOfNum = menuBlockItem.findViewById(R.id.value_num);
                    View blockDivider = menuBlockItem.findViewById(R.id.divider_num);
                    TextView blockBtn = menuBlockItem.findViewById(R.id.block_btn);
                    blockTxtType.setText(typeNum.get(i));
                    blockValueOfNum.setText(phNumReal.get(i));
                    // Copy of the loop index that the listener can capture, since Java lambdas
                    // only take effectively final locals.
                    int finalI = i;
                    // Blocking works on phNumber, the normalized form, not on the displayed text.
                    // Only when this app is the default dialer does a tap flip the state through
                    // CallBlockingUtil: a blocked number is unblocked and labelled "Block", an
                    // unblocked one is blocked and labelled "Unblock". Otherwise a snackbar says
                    // the app must be the default.
                    menuBlockItem.setOnClickListener(v -> {
                        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                        if (getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                            if (CallBlockingUtil.isNumberBlocked(this, phNumber.get(finalI))) {
                                blockBtn.setVisibility(View.VISIBLE);
                                blockBtn.setText("Unblock");
                            }
                            if (CallBlockingUtil.isNumberBlocked(this, phNumber.get(finalI))) {
                                CallBlockingUtil.unblockNumber(this, phNumber.get(finalI));
                                blockBtn.setText("Block");
                            } else {
                                CallBlockingUtil.blockNumber(this, phNumber.get(finalI));
                                blockBtn.setText("Unblock");
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(this, menuBlock, "App needs to set as default to access this feature", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    });
                    // Hides the dividers under the last row of each section only.
                    if (i + 1 == phNumber.size()) {
                        numberDivider.setVisibility(View.GONE);
                        blockDivider.setVisibility(View.GONE);
                    }
                }
            }
            // Single-element arrays let the menu listener change the starred flag it captures,
            // which a plain local boolean would not allow.
            boolean[] isContactFav = {false};
            String[] projection = {ContactsContract.Contacts.STARRED};
            String selection = ContactsContract.Contacts._ID + "=?";
            String[] selectionArgs = {contactId};
            // STARRED is 1 for a favourite. The query is by _ID, so at most one row comes back,
            // and the label switches to the remove wording only for a starred contact.
            Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, selection, selectionArgs, null);
            int starredIndex = cursor.getColumnIndex(ContactsContract.Contacts.STARRED);
            if (cursor.moveToFirst()) {
                int isStarred = cursor.getInt(starredIndex);
                if (isStarred == 1) {
                    isContactFav[0] = true;
                    menuAddFav.setText("Remove from Favourites");
                }
            }
            cursor.close();
            boolean[] finalIsContactFav = {isContactFav[0]};
            menuAddFav.setOnClickListener(v -> {
                // Unstarring updates the local flag and label without checking the update count,
                // while starring changes them only when the provider reports at least one updated
                // row. The flag lives on this screen, so a change made elsewhere while it is open
                // is not picked up.
                if (finalIsContactFav[0]) {
                    ContentResolver contentResolver = getContentResolver();
                    long contactIdLong = Long.parseLong(contactId);
                    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactIdLong);
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.STARRED, 0);
                    contentResolver.update(contactUri, values, null, null);
                    finalIsContactFav[0] = false;
                    menuAddFav.setText("Add to Favourites");
                } else {
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.STARRED, 1);
                    int result = getContentResolver().update(ContentUris.withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)), values, null, null);
                    if (result > 0) {
                        menuAddFav.setText("Remove from Favourites");
                        finalIsContactFav[0] = true;
                    }
                }
            });
            // Both calls add one block per number that passes the app checks, so they rely on
            // phNumReal already being filled.
            getWhatsApp(contactId);
            getTelegram(contactId);
        } else if (!phNumReal.isEmpty()) {
            for (int i = 0; i < phNumber.size(); i++) {
                View numberItem = LayoutInflater.from(this).inflate(R.layout.details_number_item, null);
                numbersView.addView(numberItem);
                TextView txtType = numberItem.findViewById(R.id.type_num);
                TextView valueOfNum = numberItem.findViewById(R.id.value_num);
                View numberDivider = numberItem.findViewById(R.id.divider_num);
                txtType.setText("Phone");
                valueOfNum.setText(phNumReal.get(i));
                numberItem.setOnClickListener(v -> {
                    makeCall(valueOfNum.getText().toString());
                });
                numberItem.setOnLongClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("number", valueOfNum.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Number copied to Clipboard", Toast.LENGTH_SHORT).show();
                    return true;
                });
                View menuBlockItem = LayoutInflater.from(this).inflate(R.layout.details_number_item, null);
                menuBlock.addView(menuBlockItem);
                TextView blockTxtType = menuBlockItem.findViewById(R.id.type_num);
                TextView blockValueOfNum = menuBlockItem.findViewById(R.id.value_num);
                View blockDivider = menuBlockItem.findViewById(R.id.divider_num);
                TextView blockBtn = menuBlockItem.findViewById(R.id.block_btn);
                // Unlike the contact branch, the block button is visible from the start here.
                blockBtn.setVisibility(View.VISIBLE);
                blockTxtType.setText("Phone");
                blockValueOfNum.setText(phNumReal.get(i));
                int finalI = i;
                menuBlockItem.setOnClickListener(v -> {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    if (getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                        if (CallBlockingUtil.isNumberBlocked(this, phNumber.get(finalI)))
                            blockBtn.setText("Unblock");
                        if (CallBlockingUtil.isNumberBlocked(this, phNumber.get(finalI))) {
                            CallBlockingUtil.unblockNumber(this, phNumber.get(finalI));
                            blockBtn.setText("Block");
                        } else {
                            CallBlockingUtil.blockNumber(this, phNumber.get(finalI));
                            blockBtn.setText("Unblock");
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(this, menuBlock, "App needs to set as default to access this feature", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                });
                numberDivider.setVisibility(View.GONE);
                blockDivider.setVisibility(View.GONE);
            }
        }

        menuSendMsg.setOnClickListener(v -> {
            if (phNumber.isEmpty()) {
                return;
            }
            // Uses the first normalized number, so a contact with several numbers always gets the
            // message on its first kept one; the empty body opens the messaging app with nothing
            // typed.
            String numToBeSent = phNumber.get(0);
            Intent sendMessageIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", numToBeSent, null));
            sendMessageIntent.putExtra("sms_body", "");
            startActivity(sendMessageIntent);
        });

        if (isId) {
            edit_con.setOnClickListener(v -> {
                // Opens the system contact editor on this contact; the
                // finishActivityOnSaveCompleted extra asks the editor to close once the contact is
                // saved, so the user comes back here.
                Intent intentEditContact = new Intent(Intent.ACTION_EDIT);
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
                intentEditContact.setData(uri);
                intentEditContact.putExtra("finishActivityOnSaveCompleted", true);
                startActivity(intentEditContact);
            });
            menuShareCon.setOnClickListener(v -> {
                // nameUser is read at tap time, by which point getUsersName has already set it.
                shareContact(this, contactId, nameUser);
            });
        } else {
            // A bare number has no contact to edit.
            edit_con.setVisibility(View.GONE);
        }
        detailsMsg.setOnClickListener(v -> {
            // Each popup is rebuilt on tap: the details_menu items plus one item per stored
            // number, with the list index as item id. The listener reads the number back from the
            // item title, not from the index.
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.inflate(R.menu.details_menu);
            for (int i = 0; i < phNumReal.size(); i++) {
                MenuItem smsItem = popupMenu.getMenu().add(0, i, 0, phNumReal.get(i));
                smsItem.setOnMenuItemClickListener(menuItem -> {
                    String phoneNumber = menuItem.getTitle().toString();
                    Intent sendMessageIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
                    sendMessageIntent.putExtra("sms_body", "");
                    startActivity(sendMessageIntent);
                    return true;
                });
            }
            popupMenu.show();
        });
        // Built the same way as the message popup; the chosen title goes through makeCall, so SIM
        // selection applies.
        detailsCall.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.inflate(R.menu.details_menu);
            for (int i = 0; i < phNumReal.size(); i++) {
                MenuItem callItem = popupMenu.getMenu().add(0, i, 0, phNumReal.get(i));
                callItem.setOnMenuItemClickListener(item -> {
                    makeCall(item.getTitle().toString());
                    return true;
                });
            }
            popupMenu.show();
        });
        if (isId) {
            // Asks for confirmation; on yes the contact's raw contacts are deleted and the screen
            // closes through onBackPressed with the slide transition.
            deleteCon.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("You Sure?");
                //set message for alert dialog
                builder.setMessage("This contact will be permanently deleted. Do want to delete it?");
                builder.setNegativeButton("No", (dialog, which) -> {
                });
                //performing positive action
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    deleteContact(getContentResolver(), contactId);
                    this.onBackPressed();
                });
                // Create the dialog
                AlertDialog alert = builder.create();
                // Button colours are applied in the show listener because an AlertDialog's buttons
                // exist only once the dialog is shown.
                alert.setOnShowListener(dialogInterface -> {
                    // Set the button color
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button neutralButton = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
                    neutralButton.setTextColor(ContextCompat.getColor(this, R.color.purple_500));
                    positiveButton.setTextColor(ContextCompat.getColor(this, R.color.red));
                });
                alert.show();
                alert.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
            });
            menuShareLoc.setOnClickListener(v -> {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Fine and coarse location must both already be granted; if either is missing, the
                // tap only asks for both and shares nothing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Only the location the GPS provider already has cached is used; no new
                    // location is awaited on this tap.
                    Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // A new empty listener is built on every tap, but only the first one is stored
                    // in locationListener and reused.
                    LocationListener listener = new LocationListener() {
                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                        }

                        @Override
                        public void onLocationChanged(Location location) {
                        }
                    };

                    // With no cached GPS fix nothing is shared on this tap. Updates are requested
                    // with a listener that ignores them, and a later tap reads
                    // getLastKnownLocation again. One listener is kept, so later taps renew its
                    // request, until onDestroy removes it.
                    if (lastKnownLocation != null) {
                        double latitude = lastKnownLocation.getLatitude();
                        double longitude = lastKnownLocation.getLongitude();
                        // The coordinates are joined as "latitude,longitude" into a map search
                        // link, which is used for the coordinates option and for every fallback.
                        String mapLink = "https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude;

                        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

                        try {
                            // Asks for at most one address. When one comes back, a dialog offers
                            // the address text or the map link; no result, or an IOException from
                            // the geocoder, sends the map link straight to a chooser.
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                            if (addresses != null && addresses.size() > 0) {
                                Address address = addresses.get(0);
                                // Only the first address line is shared; the other address fields
                                // are not used.
                                String addressStr = address.getAddressLine(0);

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Select Format");
                                builder.setMessage("Share your location as - ");
                                // Both options send plain text through an ACTION_SEND chooser with
                                // the same subject; only the text differs.
                                builder.setPositiveButton("Address", (dialog, which) -> {
                                    Intent intentSendLocPos = new Intent(Intent.ACTION_SEND);
                                    intentSendLocPos.setType("text/plain");
                                    intentSendLocPos.putExtra(Intent.EXTRA_SUBJECT, "Current location");
                                    intentSendLocPos.putExtra(Intent.EXTRA_TEXT, addressStr);
                                    startActivity(Intent.createChooser(intentSendLocPos, "Share using"));
                                });
                                builder.setNeutralButton("Coordinates", (dialog, which) -> {
                                    Intent intentSendLocNeu = new Intent(Intent.ACTION_SEND);
                                    intentSendLocNeu.setType("text/plain");
                                    intentSendLocNeu.putExtra(Intent.EXTRA_SUBJECT, "Current location");
                                    intentSendLocNeu.putExtra(Intent.EXTRA_TEXT, mapLink);
                                    startActivity(Intent.createChooser(intentSendLocNeu, "Share using"));
                                });

                                AlertDialog dialog = builder.create();
                                dialog.setOnShowListener(dialogInterface -> {
                                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                    Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                                    positiveButton.setTextColor(ContextCompat.getColor(this, R.color.purple_500));
                                    neutralButton.setTextColor(ContextCompat.getColor(this, R.color.purple_500));
                                });
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                            } else {
                                Intent intentSendLocPos = new Intent(Intent.ACTION_SEND);
                                intentSendLocPos.setType("text/plain");
                                intentSendLocPos.putExtra(Intent.EXTRA_SUBJECT, "Current location");
                                intentSendLocPos.putExtra(Intent.EXTRA_TEXT, mapLink);
                                startActivity(Intent.createChooser(intentSendLocPos, "Share using"));
                            }
                        } catch (IOException e) {
                            Intent intentSendLocPos = new Intent(Intent.ACTION_SEND);
                            intentSendLocPos.setType("text/plain");
                            intentSendLocPos.putExtra(Intent.EXTRA_SUBJECT, "Current location");
                            intentSendLocPos.putExtra(Intent.EXTRA_TEXT, mapLink);
                            startActivity(Intent.createChooser(intentSendLocPos, "Share using"));
                        }
                    } else {
                        if (locationListener == null) locationListener = listener;
                        // Minimum time 0 and minimum distance 0 request updates as often as the
                        // GPS provider delivers them.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 666);
                }
            });
            detailsVid.setOnClickListener(v -> {
                // Rebuilt on each tap, so the package and account checks run again for every
                // stored number. Every added item gets id 0, and each listener captures its own
                // number.
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.details_menu, popupMenu.getMenu());
                List<String> whatsAppNumbers = new ArrayList<>();
                List<String> telegramNumbers = new ArrayList<>();
                for (String number : phNumReal) {
                    if (isWhatsAppContact(number, contactId)) {
                        whatsAppNumbers.add(number);
                    }
                    if (isTelegramContact(number, contactId)) {
                        telegramNumbers.add(number);
                    }
                }
                for (String number : whatsAppNumbers) {
                    MenuItem whatsAppItem = popupMenu.getMenu().add(0, 0, 0, "WhatsApp " + number);
                    whatsAppItem.setIcon(R.drawable.ic_whatsapp);
                    whatsAppItem.setOnMenuItemClickListener(item -> {
                        // The WhatsApp item opens a chat link built from the number as stored; the
                        // Telegram item opens a generic link in the Telegram package without
                        // passing any number.
                        Uri contactUri = Uri.parse("https://wa.me/" + number);
                        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                        whatsappIntent.setData(contactUri);
                        startActivity(whatsappIntent);
                        return true;
                    });
                }
                for (String number : telegramNumbers) {
                    MenuItem telegramItem = popupMenu.getMenu().add(0, 0, 0, "Telegram " + number);
                    telegramItem.setIcon(R.drawable.ic_telegram);
                    telegramItem.setOnMenuItemClickListener(item -> {
                        Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"));
                        telegramIntent.setPackage("org.telegram.messenger");
                        startActivity(telegramIntent);
                        return true;
                    });
                }
                popupMenu.show();
            });
            detailsEmail.setOnClickListener(v -> {
                // One item per address found by getEmail; the chosen address goes into EXTRA_EMAIL
                // of a message/rfc822 send, which limits the chooser to apps that handle that
                // type.
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.inflate(R.menu.details_menu);
                for (int i = 0; i < emails.size(); i++) {
                    MenuItem emailItem = popupMenu.getMenu().add(0, i, 0, emails.get(i));
                    emailItem.setOnMenuItemClickListener(item -> {
                        String mailTo = item.getTitle().toString();
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                        return true;
                    });
                }
                popupMenu.show();
            });
        }
    }

    /**
     * Deletes every raw contact whose CONTACT_ID matches, in one batch; once all its raw contacts
     * are gone the aggregate contact no longer appears. A RemoteException or
     * OperationApplicationException is printed and the method returns normally, so the caller
     * closes the screen either way.
     */
    public static void deleteContact(ContentResolver contentResolver, String contactId) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Create a delete operation for the contact's raw contacts
        ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{contactId})
                .build());
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the DATA value of every email row of the contact, in provider order and without a
     * duplicate check; detailsEmail offers them in the same order.
     */
    private void getEmail(String contactId) {
        String[] projection = {ContactsContract.CommonDataKinds.Email.DATA};
        String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                ContactsContract.Data.MIMETYPE + " = ?";
        String[] selectionArgs = {contactId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        Cursor cursor = getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
        );

        int emailColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

        if (cursor.moveToFirst()) {
            do {
                String email = cursor.getString(emailColumnIndex);
                emails.add(email);
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Decodes the PHOTO blob of the first Photo row, the thumbnail, into the profile view; with no
     * row or a null blob the view keeps its layout image.
     */
    private void getImage(String id) {
        if (!phNumber.isEmpty()) {
            Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO},
                    ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null);

            if (cursor != null && cursor.moveToFirst()) {
                byte[] photoBytes = cursor.getBlob(0);
                if (photoBytes != null) {
                    Bitmap photo = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                    photoView.setImageBitmap(photo);
                }
            }
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Every phone row of the contact carries the same display name, so the loop ends with the
     * title it started with. The query goes through phone rows, so a contact without a phone
     * number gets no title or initial here.
     */
    private void getUsersName(String id) {
        if (isId) {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
            String[] selectionArgs = {id};
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
            int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            if (cursor.moveToFirst()) {
                do {
                    nameUser = cursor.getString(nameColumnIndex);
                    collapsingToolbarLayout.setTitle(nameUser);
                } while (cursor.moveToNext());
                // The initial lies under the photo view, so a contact photo covers it.
                if (nameUser != null && !nameUser.isEmpty())
                    ((TextView) findViewById(R.id.txt_img)).setText(nameUser.substring(0, 1));
            }
            cursor.close();
        } else {
            collapsingToolbarLayout.setTitle(phNumber.get(0));
        }
    }

    /**
     * Binds the view fields once; onCreate calls it before using any of them.
     */
    private void declare() {
        deleteCon = findViewById(R.id.delete_con);
        backImg = findViewById(R.id.back_btn_prefs);
        back_txt = findViewById(R.id.back_text_details);
        edit_con = findViewById(R.id.edit_con);
        barLayout = findViewById(R.id.appBar);
        detailsMsg = findViewById(R.id.details_msg);
        detailsCall = findViewById(R.id.details_call);
        detailsVid = findViewById(R.id.details_vid);
        detailsEmail = findViewById(R.id.details_email);
        logs = findViewById(R.id.logs);
        numbersView = findViewById(R.id.numbers_view_profile);
        smWhatsApp = findViewById(R.id.whats_app);
        smTelegram = findViewById(R.id.telegram);
        menuShareLoc = findViewById(R.id.menu_2_share_loc);
        menuBlock = findViewById(R.id.menu_3_block);
        note = findViewById(R.id.note_str);
        menuSendMsg = findViewById(R.id.menu_send_msg);
        menuShareCon = findViewById(R.id.menu_share_con);
        menuAddFav = findViewById(R.id.menu_add_fav);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
    }

    /**
     * Returns true only when the WhatsApp package is installed, at least one data row holds
     * exactly this string in its number column, and the given contact has a raw contact of the
     * WhatsApp account type. The inner query uses only contactId, so it gives the same answer for
     * every matching row. NameNotFoundException from getPackageInfo means not installed and
     * returns false.
     */
    private boolean isWhatsAppContact(String phoneNumber, String contactId) {
        PackageManager packageManager = getPackageManager();
        boolean isWhatsAppContact = false;
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Uri uri = Uri.parse("content://com.android.contacts/data");
            String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
            String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?";
            String[] selectionArgs = {phoneNumber};
            Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Check if the contact is linked to WhatsApp
                    Cursor whatsAppCursor = getContentResolver().query(
                            ContactsContract.RawContacts.CONTENT_URI,
                            new String[]{ContactsContract.RawContacts._ID},
                            ContactsContract.RawContacts.CONTACT_ID + " = ? AND " +
                                    ContactsContract.RawContacts.ACCOUNT_TYPE + " = 'com.whatsapp'",
                            new String[]{contactId},
                            null
                    );
                    if (whatsAppCursor != null && whatsAppCursor.moveToFirst()) {
                        // This is a WhatsApp contact
                        isWhatsAppContact = true;
                    }
                    if (whatsAppCursor != null) {
                        whatsAppCursor.close();
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return isWhatsAppContact;
        }
        return isWhatsAppContact;
    }

    /**
     * Loads the contact's phone rows into three lists. phNumReal keeps each number as stored, for
     * display and dialing, and phNumber keeps the space-stripped number after addCountryCode, for
     * blocking, call-log lookup and labels. Both get one entry per kept row, so index i refers to
     * the same number in each, and so does typeNum, the label of each kept row.
     */
    private void getData(String id) {
        // Phone rows of one contact. getTypeLabel turns the TYPE code into a readable label and
        // uses the custom LABEL when the type is custom.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL};
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] selectionArgs = {id};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
        int numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int typeColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
        int labelColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);
        if (cursor.moveToFirst()) {
            // compareNumber is updated after every row, kept or skipped, so each row is compared
            // with the one just before it in cursor order. A row is dropped when
            // PhoneNumberUtils.compare matches it with that previous row or when its stripped form
            // is already among the phNumber entries, which hold addCountryCode output. For
            // consecutive rows "555 0100" and "5550100", both strip to "5550100", so the second is
            // dropped.
            String compareNumber = "1";
            do {
                String phoneNumber = cursor.getString(numberColumnIndex);
                CharSequence typeText = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(),
                        cursor.getInt(typeColumnIndex),
                        cursor.getString(labelColumnIndex)
                );
                // Skip numbers that repeat the previous row or are already listed
                String noSpace = phoneNumber.replace(" ", "");
                if (!PhoneNumberUtils.compare(noSpace, compareNumber) && !phNumber.contains(noSpace)) {
                    phNumReal.add(phoneNumber);
                    // All three adds happen together for each kept row, which keeps the indices of
                    // the three lists aligned.
                    phNumber.add(addCountryCode(noSpace));
                    typeNum.add(typeText.toString());
                }
                compareNumber = noSpace;
            } while (cursor.moveToNext());
            cursor.close();
        }
    }

    /**
     * With several note rows the last one in cursor order wins; a contact without notes leaves
     * notesStr empty. Number mode sets a fixed message instead.
     */
    private void getNotes(String id) {
        if (isId) {
            String[] projection = {ContactsContract.CommonDataKinds.Note._ID,
                    ContactsContract.CommonDataKinds.Note.NOTE};
            String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            String[] selectionArgs = {String.valueOf(id), ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
            Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
            int noteColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE);
            if (cursor.moveToFirst()) {
                do {
                    notesStr = cursor.getString(noteColumnIndex);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            notesStr = "Number is not saved in contacts.";
        }
    }

    /**
     * Adds one action block per stored number that passes isWhatsAppContact. Links use the number
     * as stored, labels show the normalized phNumber at the same index, and the voice and video
     * actions open the same chat link.
     */
    private void getWhatsApp(String contactId) {
        if (!phNumReal.isEmpty()) {
            boolean hasTelegram = false;
            for (int i = 0; i < phNumReal.size(); i++) {
                if (isWhatsAppContact(phNumReal.get(i), contactId)) {
                    View whatsAppBlock = LayoutInflater.from(this).inflate(R.layout.detailts_whats_app, null);
                    smWhatsApp.addView(whatsAppBlock);
                    TextView msgText = whatsAppBlock.findViewById(R.id.txt_wa_msg);
                    int finalI = i;
                    msgText.setOnClickListener(v -> {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phNumReal.get(finalI) + "&abid=")));
                    });
                    TextView voiceCall = whatsAppBlock.findViewById(R.id.txt_wa_voice);
                    voiceCall.setOnClickListener(v -> {
                        Uri contactUri = Uri.parse("https://wa.me/" + phNumReal.get(finalI));
                        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                        whatsappIntent.setData(contactUri);
                        startActivity(whatsappIntent);
                    });
                    TextView vidCall = whatsAppBlock.findViewById(R.id.txt_wa_vid);
                    vidCall.setOnClickListener(v -> {
                        Uri contactUri = Uri.parse("https://wa.me/" + phNumReal.get(finalI));
                        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                        whatsappIntent.setData(contactUri);
                        startActivity(whatsappIntent);
                    });
                    View divider = whatsAppBlock.findViewById(R.id.divider_wa3);
                    msgText.setText("Message " + phNumber.get(i));
                    voiceCall.setText("Voice Call " + phNumber.get(i));
                    vidCall.setText("Facetime " + phNumber.get(i));
                    // hasTelegram stays true once the current or any earlier WhatsApp number is
                    // also on Telegram, so the divider under a block is hidden only until the
                    // first such number; from then on every block keeps its divider.
                    if (isTelegramContact(phNumReal.get(i), contactId)) {
                        hasTelegram = true;
                    }
                    if (!hasTelegram) {
                        divider.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Adds one block per stored number that passes isTelegramContact; all three actions open the
     * same generic link in the Telegram package and none passes the number. Labels show the
     * normalized number at the same index.
     */
    private void getTelegram(String contactId) {
        if (!phNumReal.isEmpty()) {
            for (int i = 0; i < phNumReal.size(); i++) {
                if (isTelegramContact(phNumReal.get(i), contactId)) {
                    View telegramBlock = LayoutInflater.from(this).inflate(R.layout.details_telegram, null);
                    smTelegram.addView(telegramBlock);
                    TextView msgText = telegramBlock.findViewById(R.id.txt_tg_msg);
                    msgText.setOnClickListener(v -> {
                        Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"));
                        telegramIntent.setPackage("org.telegram.messenger");
                        startActivity(telegramIntent);
                    });
                    TextView voiceCall = telegramBlock.findViewById(R.id.txt_tg_voice);
                    voiceCall.setOnClickListener(v -> {
                        Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"));
                        telegramIntent.setPackage("org.telegram.messenger");
                        startActivity(telegramIntent);
                    });
                    TextView vidCall = telegramBlock.findViewById(R.id.txt_tg_vid);
                    vidCall.setOnClickListener(v -> {
                        Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/"));
                        telegramIntent.setPackage("org.telegram.messenger");
                        startActivity(telegramIntent);
                    });
                    View divider = telegramBlock.findViewById(R.id.divider_tg3);
                    msgText.setText("Message " + phNumber.get(i));
                    voiceCall.setText("Voice Call " + phNumber.get(i));
                    vidCall.setText("Facetime " + phNumber.get(i));
                    // The divider is hidden only for the block at the last index of phNumReal; if
                    // the last number is not on Telegram, no block hides its divider.
                    if (i + 1 == phNumReal.size()) {
                        divider.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Same three conditions as isWhatsAppContact, with the Telegram package name and account type
     * in place of WhatsApp's.
     */
    private boolean isTelegramContact(String phoneNumber, String contactId) {
        PackageManager packageManager = getPackageManager();
        boolean isTelegramContact = false;
        try {
            packageManager.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
            Uri uri = Uri.parse("content://com.android.contacts/data");
            String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
            String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?";
            String[] selectionArgs = {phoneNumber};
            Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Check if the contact is linked to Telegram
                    Cursor telegramCursor = getContentResolver().query(
                            ContactsContract.RawContacts.CONTENT_URI,
                            new String[]{ContactsContract.RawContacts._ID},
                            ContactsContract.RawContacts.CONTACT_ID + " = ? AND " +
                                    ContactsContract.RawContacts.ACCOUNT_TYPE + " = 'org.telegram.messenger'",
                            new String[]{contactId},
                            null
                    );
                    if (telegramCursor != null && telegramCursor.moveToFirst()) {
                        // This is a Telegram contact
                        isTelegramContact = true;
                    }

                    if (telegramCursor != null) {
                        telegramCursor.close();
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return isTelegramContact;
        }
        return isTelegramContact;
    }

    /**
     * Queries the call log once per normalized number and sorts the merged list newest first by
     * epoch milliseconds, since each query is ordered only within itself. Inline rows stop at
     * seven; the full list is shown in the bottom sheet.
     */
    private void loadCallLogs() {
        for (String phoneNumber : phNumber) {
            callLogsFromNumber(phoneNumber);
        }
        callLogs.sort((o1, o2) -> Long.compare(o2.getDate(), o1.getDate()));
        for (int i = 0; i < callLogs.size(); i++) {
            View callLogItem = LayoutInflater.from(this).inflate(R.layout.details_call_logs, null);
            logs.addView(callLogItem);
            View divider = callLogItem.findViewById(R.id.divider_log);
            TextView date = callLogItem.findViewById(R.id.date_log_details);
            TextView time = callLogItem.findViewById(R.id.time_log_details);
            TextView type = callLogItem.findViewById(R.id.type_log_details);
            TextView duration = callLogItem.findViewById(R.id.duration_log_details);
            // The inline date shows the month name and a two-digit day with no year; the clock
            // time comes already formatted from the model.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd", Locale.getDefault());
            date.setText(sdf.format(new Date(callLogs.get(i).getDate())));
            time.setText(callLogs.get(i).getTime());
            type.setText(callLogs.get(i).getType());
            duration.setText(callLogs.get(i).getDuration());
            // These checks compare against the exact labels callLogsFromNumber writes, so renaming
            // a label there changes which rows hide their duration or turn red.
            if (type.getText().equals("Missed Call") || type.getText().equals("Rejected Call") || type.getText().equals("Blocked Call"))
                duration.setVisibility(View.GONE);
            if (type.getText().equals("Missed Call"))
                type.setTextColor(getResources().getColor(R.color.delete_icon));
            logCount++;
            // With ten calls, rows one to seven are added, the seventh hides its divider and the
            // loop breaks; with three calls all three are added and the third hides its divider.
            // loadCallLogs is called once, from onCreate, so logCount starts at zero here.
            if (i == callLogs.size() - 1 || logCount >= 7)
                divider.setVisibility(View.INVISIBLE);
            if (logCount >= 7) break;
        }
        // Tapping the section opens the full history only when there is at least one call.
        logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!callLogs.isEmpty()) {
                    showBottomSheet();
                }
            }
        });
    }

    /**
     * The sheet lists callLogs through DetailLogAdapter, the same list object used for the inline
     * rows, and is stretched to full height once shown.
     */
    private void showBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.detail_log_btm, null);
        bottomSheetDialog.setContentView(view);

        // Set the full-screen dimensions for the BottomSheetDialog
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ListView logList = bottomSheetDialog.findViewById(R.id.log_list);
        DetailLogAdapter adapter = new DetailLogAdapter(this, callLogs);
        logList.setAdapter(adapter);
        bottomSheetDialog.setOnShowListener(dialogInterface -> setupFullHeight((BottomSheetDialog) dialogInterface));
        bottomSheetDialog.show();
    }

    /**
     * Sets the sheet container's height to the display height and forces the expanded state, so
     * the sheet opens at full height rather than at its peek height. The container is found by the
     * Material library's design_bottom_sheet id, which exists once the dialog is shown.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Returns the default display's height in pixels, the value setupFullHeight gives the sheet.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        (getWindowManager().getDefaultDisplay()).getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * libphonenumber takes region codes in upper case, hence toUpperCase. A null or empty result
     * leaves parse unable to place a number that lacks a leading plus, which ends in the catch of
     * addCountryCode.
     */
    private String getCurrentCountryISO() {
        // Get the current country's ISO code from the network (API 28+) or the SIM card
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return telephonyManager.getNetworkCountryIso().toUpperCase();
            } else {
                return telephonyManager.getSimCountryIso().toUpperCase();
            }
        }
        return null;
    }

    /**
     * Normalizes a number to E.164, with the current country as the default region: "2025550100"
     * with region "US" becomes "+12025550100". A number that already starts with a plus keeps its
     * own country code. Any parse or format exception is printed and the caller gets its input
     * back unchanged.
     */
    private String addCountryCode(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            // Parse the phone number with the current country ISO
            Phonenumber.PhoneNumber parsedNumber = phoneNumberUtil.parse(phoneNumber, getCurrentCountryISO());
            int countryCode = parsedNumber.getCountryCode();
            // Convert the phone number to E.164 format
            String convertedNumber = phoneNumberUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            // Use the converted number only if it carries the country code
            if (convertedNumber.startsWith("+" + countryCode)) {
                return convertedNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Otherwise return the original string
        return phoneNumber;
    }

    /**
     * Matches CallLog NUMBER exactly against the given string, so calls logged in another format
     * are not picked up. The DESC order is overridden by the sort in loadCallLogs.
     */
    private void callLogsFromNumber(String phoneNumber) {
        // Every column is fetched, through the null projection, but only TYPE, DATE and DURATION
        // are read; each row becomes a DetailsLogModel appended to callLogs.
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.NUMBER + " = ?", new String[]{phoneNumber},
                CallLog.Calls.DATE + " DESC");
        if (cursor != null) {
            int typeColumnIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
            int dateColumnIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
            int durationColumnIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
            while (cursor.moveToNext()) {
                String callTypeCode = cursor.getString(typeColumnIndex);
                String callDate = cursor.getString(dateColumnIndex);
                String duration = cursor.getString(durationColumnIndex);
                long longDate = Long.parseLong(callDate);
                long durationSeconds = Long.parseLong(duration);
                // Duration seconds become HH:MM:SS: 3725 s gives 1 hour, 62 % 60 = 2 minutes and
                // 3725 % 60 = 5 seconds, shown as "01:02:05".
                String formattedDuration = String.format(Locale.getDefault(),
                        "%02d:%02d:%02d",
                        TimeUnit.SECONDS.toHours(durationSeconds),
                        TimeUnit.SECONDS.toMinutes(durationSeconds) % TimeUnit.HOURS.toMinutes(1),
                        durationSeconds % TimeUnit.MINUTES.toSeconds(1));
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                Date date = new Date(longDate);
                String formattedTime = sdf.format(date);
                String callType;
                // Types without a case here, such as voicemail, fall back to "Unknown Call".
                switch (Integer.parseInt(callTypeCode)) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        callType = "Outgoing Call";
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        callType = "Incoming Call";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        callType = "Missed Call";
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        callType = "Rejected Call";
                        break;
                    case CallLog.Calls.BLOCKED_TYPE:
                        callType = "Blocked Call";
                        break;
                    default:
                        callType = "Unknown Call";
                        break;
                }
                callLogs.add(new DetailsLogModel(longDate, formattedTime, callType, formattedDuration));
            }
            cursor.close();
        }
    }

    /**
     * Dials through TelecomManager.placeCall with speakerphone off; without READ_PHONE_STATE
     * nothing is dialed. With two or more call-capable accounts the account comes from the "sim"
     * preference, then from a per-number choice stored by DatabaseHelper, then from a picker
     * dialog, in that order.
     */
    private void makeCall(String phoneNumber) {
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        Uri uri = Uri.fromParts("tel", phoneNumber, null);
        Bundle extras = new Bundle();
        extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<PhoneAccountHandle> list = telecomManager.getCallCapablePhoneAccounts();
            if (list.size() >= 2) {
                CharSequence[] charSequences = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // The picker shows each account's label in list order, so the picked position
                    // is also the index into list.
                    charSequences[i] = telecomManager.getPhoneAccount(list.get(i)).getLabel();
                }
                // A stored index smaller than the account count selects that account directly; the
                // default equals the count, which means ask.
                defaultSim = Integer.parseInt(preferences.getString("sim", String.valueOf(list.size())));
                if (defaultSim == list.size()) {
                    databaseHelper = new DatabaseHelper(this);
                    // getPreferredSim looks up a SIM index remembered for this exact number
                    // string; an empty cursor means none is stored, so the picker is shown.
                    Cursor cursor = databaseHelper.getPreferredSim(phoneNumber);
                    if (!cursor.moveToFirst()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Select SIM card");
                        View selectSimView = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(selectSimView);
                        CheckBox setDefSim = selectSimView.findViewById(R.id.set_default_sim);
                        builder.setItems(charSequences, (dialog, which) -> {
                            PhoneAccountHandle phoneAccountHandle = list.get(which);
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle);
                            if (setDefSim.isChecked()) {
                                // Saves the list position only when the checkbox is ticked; later
                                // calls to the same number string skip the dialog and use that
                                // position.
                                databaseHelper.insertRemSim(phoneNumber, which);
                                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
                            }
                            telecomManager.placeCall(uri, extras);
                        });
                        Dialog dialog = builder.create();
                        dialog.show();
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                    } else {
                        // The stored value is a position in the account list as it was at save
                        // time, and it selects list.get(simId) directly.
                        int simId = cursor.getInt(cursor.getColumnIndex("sim"));
                        PhoneAccountHandle accountHandle = list.get(simId);
                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle);
                        telecomManager.placeCall(uri, extras);
                    }
                } else {
                    PhoneAccountHandle accountHandle = list.get(defaultSim);
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle);
                    telecomManager.placeCall(uri, extras);
                }
            } else {
                // With fewer than two accounts no account handle is added, so the system chooses
                // the account.
                telecomManager.placeCall(uri, extras);
            }
        }
    }

    /**
     * Shares a contact as a vCard: the contact's LOOKUP_KEY is appended to the vCard URI, which is
     * sent as an ACTION_SEND stream of type text/x-vcard with the name as subject. The intent
     * starts directly, without a chooser.
     */
    public static void shareContact(Context context, String id, String name) {
        String vcardUriString = "";
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY,
        };
        Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id)),
                projection, null, null, null
        );
        int lookupColumn = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
        if (cursor.moveToFirst()) {
            String lookupKey = cursor.getString(lookupColumn);
            vcardUriString = lookupKey;
            cursor.close();
        }

        Uri vcardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, vcardUriString);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/x-vcard");
        shareIntent.putExtra(Intent.EXTRA_STREAM, vcardUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, name);
        context.startActivity(shareIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the GPS updates requested by the location share, if a tap ever stored a listener.
        if (locationListener != null) ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
