/*
 * Guides the user through granting four groups of runtime permissions (notifications, contacts,
 * phone, call log) and making the app the default dialer, then opens MainActivity. onCreate checks
 * each group. A granted group's row is marked green with "GRANTED"; any other row gets a click
 * listener that requests its group with a code from 5576 to 5579. onRequestPermissionsResult marks
 * the matching row once the whole group is granted. The set-default button runs requestDefault
 * through the launcher, and onLauncherResult rechecks every row when it returns OK. Each path ends
 * in permissionCheck, which reveals the continue button once all four flags are true.
 */
package com.ellaria.dial;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PermissionActivity extends AppCompatActivity{

    /**
     * Phone group, requested together with code 5578. The same three permissions are checked one
     * by one in onCreate and onLauncherResult, so a change here must be mirrored there.
     */
    private final static String[] REQUIRED_PERMISSIONS_DIALER = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
    };
    /**
     * Contacts group, requested with code 5577.
     */
    private final static String[] REQUIRED_PERMISSIONS_CONTACTS = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
    };
    /**
     * Call-log group, requested with code 5579. As with the other groups, the row turns green only
     * when both permissions are granted.
     */
    private final static String[] REQUIRED_PERMISSIONS_LOGS = new String[]{
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CALL_LOG,
    };
    ImageView iconNotif, iconCon, iconCall, iconLog;
    TextView notif, continueButton, con, call, log, setDefault;
    /**
     * One flag per row. Every assignment in this class sets them to true, so once a row is granted
     * it stays marked for the life of the activity, and permissionCheck requires all four.
     */
    boolean notifGranted = false, contactsGranted = false, callGranted = false, logGranted = false;
    /**
     * Set when this package is already the default dialer, or when no TelecomManager is available;
     * in either case the set-default button is shown as done.
     */
    boolean isDefault = false;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. Results from both the role request and the
     * change-default-dialer intent arrive in onLauncherResult.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    onLauncherResult(result);
                }

            });

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // requireNonNull makes a theme without an action bar fail here at once rather than later.
        Objects.requireNonNull(getSupportActionBar()).hide();

        notif = (TextView) findViewById(R.id.grant_notif_perm);
        call = (TextView) findViewById(R.id.grant_call_perm);
        con = (TextView) findViewById(R.id.grant_con_perm);
        log = (TextView) findViewById(R.id.grant_log_perm);

        iconNotif = (ImageView) findViewById(R.id.icon_notif);
        iconCall = (ImageView) findViewById(R.id.icon_call);
        iconCon = (ImageView) findViewById(R.id.icon_con);
        iconLog = (ImageView) findViewById(R.id.icon_log);

        setDefault = (TextView) findViewById(R.id.btn_set_default);
        continueButton = (TextView) findViewById(R.id.cont);

        // The listener passes the launcher so requestDefault can start the role or telecom screen
        // with a result callback.
        setDefault.setOnClickListener(view -> requestDefault(launcher));

        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        // The permission rows are set up whether or not this app is the default dialer already; if
        // it is, the set-default button is also marked done below. Before Android 13 notifications
        // need no grant, so their row counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Granted rows get no click listener, so tapping them does nothing.
            notif.setText("GRANTED");
            notif.setTextColor(getResources().getColor(R.color.gr));
            iconNotif.setImageResource(R.drawable.twotone_circle_notifications_24_green);
            notifGranted = true;
        }
        else {
            // Only reached on Android 13 and later, since older versions take the granted branch
            // above. Code 5576 routes the answer to the notification branch of
            // onRequestPermissionsResult.
            notif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 5576);

                }
            });
        }
        // Both contacts permissions must be granted; if either is missing, the row keeps asking
        // for the whole group.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            con.setText("GRANTED");
            con.setTextColor(getResources().getColor(R.color.gr));
            iconCon.setImageResource(R.drawable.twotone_contacts_24_green);
            contactsGranted = true;
        } else {
            con.setOnClickListener(view -> {
                requestPermissions(REQUIRED_PERMISSIONS_CONTACTS, 5577);
            });
        }
        // All three phone permissions are required for the row to turn green.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED) {
            call.setText("GRANTED");
            call.setTextColor(getResources().getColor(R.color.gr));
            iconCall.setImageResource(R.drawable.twotone_add_ic_call_24_green);
            callGranted = true;
        } else {
            call.setOnClickListener(view -> {
                requestPermissions(REQUIRED_PERMISSIONS_DIALER, 5578);
            });
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            log.setText("GRANTED");
            log.setTextColor(getResources().getColor(R.color.gr));
            iconLog.setImageResource(R.drawable.twotone_library_books_24_green);
            logGranted = true;
        } else {
            log.setOnClickListener(view -> {
                requestPermissions(REQUIRED_PERMISSIONS_LOGS, 5579);
            });
        }

        // Same gate as permissionCheck, repeated here so a user who already granted everything
        // sees the continue and set-default buttons without pressing a row.
        if (notifGranted && contactsGranted && callGranted && logGranted) {
            setDefault.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setOnClickListener(view -> {
                // If MainActivity is already in the task, CLEAR_TOP drops the activities above it,
                // and finish() removes this screen from the stack in any case.
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
            });
        }
        // A missing TelecomManager is treated the same as already being default, so the button
        // shows done.
        if(telecomManager == null || getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            isDefault = true;
            setDefault.setText("Done");
            setDefault.setBackground(AppCompatResources.getDrawable(PermissionActivity.this, R.drawable.btn_def_set));
        }
    }

    /**
     * Left empty so the back key does not leave this screen; the usual way out is the continue
     * button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch marks its row only if every returned result is PERMISSION_GRANTED. A partial
        // grant, or an interrupted request with no results, leaves the flag false and the row's
        // click listener in place.
        if (requestCode == 5576) {
            // Collects the granted names; only their count is used, compared with the number
            // requested.
            List<String> allowed = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowed.add(p);
                }
            }
            // With zero results both sizes are 0, so without grantResults.length > 0 a cancelled
            // request would count as granted.
            if (grantResults.length > 0 && allowed.size() == permissions.length) {
                notif.setText("GRANTED");
                notif.setTextColor(getResources().getColor(R.color.gr));
                iconNotif.setImageResource(R.drawable.twotone_circle_notifications_24_green);
                notifGranted = true;
                // permissionCheck runs after each newly granted row, so the last grant is the one
                // that reveals the buttons.
                permissionCheck();
            }
        } else if (requestCode == 5577) {
            // For permissions [WRITE_CONTACTS, READ_CONTACTS] with results [GRANTED, DENIED],
            // allowed holds one entry against a length of two, so the row is left as it was.
            List<String> allowed = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowed.add(p);
                }
            }
            if (grantResults.length > 0 && allowed.size() == permissions.length) {
                con.setText("GRANTED");
                con.setTextColor(getResources().getColor(R.color.gr));
                iconCon.setImageResource(R.drawable.twotone_contacts_24_green);
                contactsGranted = true;
                permissionCheck();
            }
        } else if (requestCode == 5578) {
            // The phone group needs three grants; results [GRANTED, GRANTED, DENIED] leave allowed
            // at 2 of 3 and the row unchanged.
            List<String> allowed = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowed.add(p);
                }
            }
            if (grantResults.length > 0 && allowed.size() == permissions.length) {
                call.setText("GRANTED");
                call.setTextColor(getResources().getColor(R.color.gr));
                iconCall.setImageResource(R.drawable.twotone_add_ic_call_24_green);
                callGranted = true;
                permissionCheck();
            }
        } else if (requestCode == 5579) {
            List<String> allowed = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowed.add(p);
                }
            }
            if (grantResults.length > 0 && allowed.size() == permissions.length) {
                log.setText("GRANTED");
                log.setTextColor(getResources().getColor(R.color.gr));
                iconLog.setImageResource(R.drawable.twotone_library_books_24_green);
                logGranted = true;
                permissionCheck();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                    if(telecomManager == null || getPackageName().equals(telecomManager.getDefaultDialerPackage())){
                        isDefault = true;
                        setDefault.setText("Done");
                        setDefault.setBackground(AppCompatResources.getDrawable(PermissionActivity.this, R.drawable.btn_def_set));
                        permissionCheck();
                    }
                }
            }
        }
    }

    /**
     * Starts the system flow to become the default dialer, or marks the button done when the app
     * already is default or no TelecomManager exists. On Android 10 and later it asks RoleManager
     * for the dialer role if that role exists and is not held. Otherwise it falls through to
     * ACTION_CHANGE_DEFAULT_DIALER carrying this package name. Either intent reports back through
     * the launcher to onLauncherResult.
     */
    private void requestDefault(ActivityResultLauncher<Intent> launcher) {
        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        if(telecomManager != null && !getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = getSystemService(RoleManager.class);
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    launcher.launch(roleRequestIntent);
                    // Return so the telecom fallback is not launched on top of the role request.
                    return;
                }
            }
            // Fall back to the telecom intent when the dialer role can't be requested
            try {
                Intent dialerIntent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                dialerIntent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                launcher.launch(dialerIntent);
            } catch (ActivityNotFoundException e) {
                // If no activity handles the fallback intent, the user sees a short toast and this
                // screen closes.
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                finish();
            }
        }else{
            isDefault = true;
            setDefault.setText("Done");
            setDefault.setBackground(AppCompatResources.getDrawable(PermissionActivity.this, R.drawable.btn_def_set));
            // Calling permissionCheck here shows the continue button if all four groups are
            // already granted.
            permissionCheck();
        }
    }

    /**
     * Runs when the role or default-dialer screen returns. Only RESULT_OK is handled; a cancel or
     * refusal leaves the screen as it was. It rereads every permission from the system instead of
     * trusting the flags and turns green any row now granted. It also marks the set-default button
     * done if this package is now default, and it ends with permissionCheck.
     */
    public void onLauncherResult(ActivityResult result){
        if (result.getResultCode() == RESULT_OK) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notif.setText("GRANTED");
                notif.setTextColor(getResources().getColor(R.color.gr));
                iconNotif.setImageResource(R.drawable.twotone_circle_notifications_24_green);
                notifGranted = true;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                con.setText("GRANTED");
                con.setTextColor(getResources().getColor(R.color.gr));
                iconCon.setImageResource(R.drawable.twotone_contacts_24_green);
                contactsGranted = true;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED) {
                call.setText("GRANTED");
                call.setTextColor(getResources().getColor(R.color.gr));
                iconCall.setImageResource(R.drawable.twotone_add_ic_call_24_green);
                callGranted = true;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                log.setText("GRANTED");
                log.setTextColor(getResources().getColor(R.color.gr));
                iconLog.setImageResource(R.drawable.twotone_library_books_24_green);
                logGranted = true;
            }
            // The service is fetched again because the default dialer may have changed while the
            // launched screen was open.
            TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            if(telecomManager == null || getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                isDefault = true;
                setDefault.setText("Done");
                setDefault.setBackground(AppCompatResources.getDrawable(PermissionActivity.this, R.drawable.btn_def_set));
            }
            permissionCheck();
        }

    }

    /**
     * Shared gate for leaving the screen. When all four flags are true, it makes both buttons
     * visible and sets the continue listener, which opens MainActivity and finishes this activity.
     * Repeated calls just set the same kind of listener again.
     */
    private void permissionCheck() {
        if (notifGranted && contactsGranted && callGranted && logGranted) {
            setDefault.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setOnClickListener(view -> {
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
            });
        }
    }
}
