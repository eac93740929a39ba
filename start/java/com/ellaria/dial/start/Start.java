/*
 * The start: runs the app in Robolectric the way a phone's launcher does, and walks through it as
 * a user would. Run it with the README's start command.
 */
package com.ellaria.dial.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;

import com.ellaria.dial.R;
import com.ellaria.dial.stubs.PhoneProviders;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowRoleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The phone data the start begins with; another file can be named with -Dseed=path.
     */
    static final String SEED = System.getProperty("seed", "start/seed.json");
    static final File SHOTS = new File("target/start");
    int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneProviders.register();
        seed(app, SEED);

        Activity activity = launch(app);
        // Each screen the app opens is followed, as the phone would bring it to the front.
        for (int screens = 0; screens < 10; screens++) {
            show(activity, activity.getClass().getSimpleName());
            if (activity.getClass().getSimpleName().equals("PermissionActivity")) {
                grantAll(activity);
                show(activity, "PermissionActivity, all granted");
                activity.findViewById(R.id.cont).performClick();
            }
            Intent next = nextStarted(activity);
            if (next == null) break;
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            idle();
        }
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        for (int id : new int[]{R.id.action_favourites, R.id.action_recents, R.id.action_contacts, R.id.action_voicemail, R.id.action_keypad}) {
            navigation.setSelectedItemId(id);
            idle();
            show(activity, "MainActivity, tab " + navigation.getMenu().findItem(id).getTitle());
        }
    }

    /**
     * What the launcher starts: the manifest's MAIN/LAUNCHER activity.
     */
    static Activity launch(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(context, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Taps every row of the permission screen and allows what it asks for, then takes the
     * default-dialer role when the screen asks for it.
     */
    public static void grantAll(Activity activity) {
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        for (int row : new int[]{R.id.grant_notif_perm, R.id.grant_con_perm, R.id.grant_call_perm, R.id.grant_log_perm}) {
            activity.findViewById(row).performClick();
            ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
            if (request == null || request == answered) continue;
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            answered = request;
        }
        ShadowRoleManager roles = Shadow.extract(activity.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_DIALER);
        activity.findViewById(R.id.btn_set_default).performClick();
        ShadowActivity.IntentForResult asked = screen.getNextStartedActivityForResult();
        if (asked != null) {
            roles.addHeldRole(RoleManager.ROLE_DIALER);
            shadowOf(activity.getSystemService(TelecomManager.class)).setDefaultDialerPackage(activity.getPackageName());
            screen.receiveResult(asked.intent, Activity.RESULT_OK, null);
        }
        idle();
    }

    /**
     * The next screen of the app that was asked for. The system's own screens (the permission and
     * role dialogs) were answered in grantAll.
     */
    static Intent nextStarted(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        // MainActivity asks for the permission screen from onCreate and again from onResume.
        while (next != null && next.filterEquals(shadowOf(activity).peekNextStartedActivity())) {
            shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints which screen is showing and saves a PNG of it under target/start.
     */
    void show(Activity activity, String name) throws IOException {
        System.out.println("Screen: " + name);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SHOTS.mkdirs();
        File file = new File(SHOTS, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "-")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Puts the seed's contacts and calls into the phone; a call's age is given in minutes.
     */
    static void seed(Context context, String path) throws IOException {
        Seed seed;
        try (Reader reader = new FileReader(path)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        for (Seed.Contact contact : seed.contacts) {
            PhoneData.addContact(context, contact.name, contact.numbers);
        }
        for (Seed.Call call : seed.calls) {
            PhoneData.addCall(context, call.number, call.type, System.currentTimeMillis() - call.minutesAgo * 60_000L, call.duration);
        }
    }

    static class Seed {
        List<Contact> contacts;
        List<Call> calls;

        static class Contact {
            String name;
            String[] numbers;
        }

        static class Call {
            String number;
            int type;
            long minutesAgo;
            long duration;
        }
    }
}
