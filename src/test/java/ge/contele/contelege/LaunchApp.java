/*
 * Drives the app under Robolectric on a 360×640 dp xhdpi screen with native graphics, so views
 * measure and draw as they would on a device. main runs the single test through JUnitCore. start
 * calls launch to reach the screen the app settles on, then print walks that screen's decor view
 * and saveScreenshot renders it to a file. launch grants permissions before it builds the first
 * activity.
 */
package ge.contele.contelege;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way its host does: the manifest's launcher activity, then each activity it starts in turn.
 * Prints the last screen's view tree and saves a PNG of it. Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        // Prints each failure's trace; the exit code below is 0 only when no test failed.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Flushes first, so all printed output is written before System.exit ends the process.
        System.out.flush();
        // the app's own threads (job queue, Robolectric's looper) never end: stop here
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "");
        System.out.println("Screenshot: " + saveScreenshot(root, activity.getClass().getSimpleName()));
    }

    /**
     * Starts the launcher activity and follows the activities it starts until one stays. The app's permissions are
     * granted first, as its user does on the permission screen.
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest requests, read from the package info, so
        // permission checks in the first activity pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        Activity activity = null;
        // Each pass builds the activity through create, start and resume, then polls up to 100
        // times with 50 ms sleeps (about 5 s) for a started activity. A splash that starts a main
        // screen takes two passes, and the loop stops at the first activity that starts nothing.
        while (intent != null) {
            activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Cleared so the loop continues only when the new activity itself starts another.
            intent = null;
            for (int i = 0; i < 100 && intent == null; i++) {
                // Runs the tasks queued on the main looper, such as delayed posts that start the
                // next activity.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    // The pause lets other threads post their work to the main looper before the
                    // next check.
                    Thread.sleep(50);
                }
            }
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        try {
            // Only positive ids are looked up, so a view without an id prints no name.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException noName) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Bounds are in pixels relative to the parent; at xhdpi one dp is two pixels, so a
        // full-width child of the decor view prints as [0,y,720,y2].
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + " [" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]"
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static File saveScreenshot(View root, String name) throws Exception {
        // The bitmap takes the root's laid-out size, 720×1280 pixels for the full-screen decor
        // view here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder; the default path is relative to
        // the working directory.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        // Files are named after the activity class, so a later run that ends on the same screen
        // overwrites the earlier file.
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect; a false result from compress
            // fails the test.
            assertTrue("PNG encoding failed", bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        return out;
    }
}
