/*
 * start() drives the run: it resolves the launch intent, builds the activity through
 * start(Intent), and in a fixed number of rounds advances the main looper, swapping the controller
 * for any activity of this package that the app started. Afterwards print() walks the visible view
 * tree of the foreground window and of each showing dialog, one line per view. screenshot() then
 * composes the same window and dialogs into a bitmap, printing any failure instead of throwing it.
 */
package com.dorvalia.decision;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (start.sh), not a test of the normal run: launches the manifest's
 * MAIN/LAUNCHER activity with a fresh app's state, lets the main looper run a few seconds of app
 * time (following the activities the app starts), then prints the foreground screen and the
 * dialogs over it and writes a PNG of it where native graphics runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = start(launch);
        // 40 rounds of 100 ms give 4 s of looper time. The 50 ms real sleep per round leaves other
        // threads about 2 s of wall time to deliver results back to the looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only activities of this package are followed; the previous controller is paused and
            // stopped but not destroyed, and an intent to another app is taken off the queue and
            // ignored.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                controller.pause().stop();
                controller = start(next);
            }
        }
        Activity activity = controller.get();
        System.out.println("foreground activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor, "  ");
        // Checks isShowing, so a dialog dismissed since it was shown is left out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        screenshot(decor);
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The class named by the intent's component is built with that intent, so the activity
        // sees the same extras the app passed.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        // Text is quoted only when non-empty, keeping lines short for views without text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Draws the activity's window and the shown dialogs, centred over it, into target/app-start.png. */
    private static void screenshot(View decor) {
        try {
            // Uses the decor's laid-out size, 720 x 1280 px for 360 x 640 dp at xhdpi. A zero size
            // makes createBitmap throw, which the catch below turns into a printed line.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    // Drawn once per showing dialog, so each further dialog darkens everything
                    // beneath it again.
                    canvas.drawColor(0x99000000); // the dim behind a dialog
                    View view = dialog.getWindow().getDecorView();
                    int save = canvas.save();
                    // Centres the dialog's window; for example, a 600 x 400 dialog over 720 x 1280
                    // is shifted by 60 and 440.
                    canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
                    view.draw(canvas);
                    canvas.restoreToCount(save);
                }
            }
            // A relative path, resolved against the working directory of the test run.
            File file = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("screenshot: none (" + e + ")");
        }
    }
}
