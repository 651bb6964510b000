/*
 * The test fails only if there is no launcher activity or a step throws; it checks nothing on
 * screen. Its results are the printed view tree and the image file.
 */
package com.ts.easycar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way a launcher does: `mvn -q test -Dtest=AppStart`.
 * Not named *Test, so a plain `mvn test` leaves it out; `-Deasycar.agreed=true` starts as after an accepted agreement. Starts the backend stand-in on loopback, launches the
 * manifest's launcher activity, lets the splash delay run, prints the screen's views (and those of a dialog over it)
 * and saves the screen as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Granted so code that checks for INTERNET finds it allowed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        if (Boolean.getBoolean("easycar.agreed")) {   // -Deasycar.agreed=true: the agreement was accepted before
            app.getSharedPreferences("KVSPUtilOneTime", 0).edit().putString("AlertDialogAgreement", "AlertDialogAgreement").commit();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Class<? extends Activity> screen =
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before time is advanced.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Advancing the paused main looper by two seconds runs delayed work posted during startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only one hop is followed, and the first activity is left as it is.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        }
        // Twenty rounds of 50 ms give other threads about a second, and each round runs whatever
        // they have posted.
        for (int i = 0; i < 20; i++) {   // replies and images arrive on other threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName());
        print(root, "  ");
        // NATIVE graphics mode on the class is what makes draw() produce real pixels here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, hence the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("Dialog over it:");
            print(dialogRoot, "  ");
            // Alpha 120 out of 255 dims the screen; the dialog is then drawn centred on top.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // Opening the file throws if the target directory does not exist.
        try (FileOutputStream png = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/app-start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void print(View view, String indent) {
        // Only non-negative ids are looked up by resource entry name, for example @tv_title.
        String id = view.getId() == View.NO_ID || view.getId() < 0 ? "" : " @" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first, two more spaces of indent per level.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
