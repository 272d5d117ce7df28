/*
 * start runs at most 20 rounds. Each round advances the main looper by 3 seconds, then follows an
 * intent started by the top activity, or performs the next listed tap, or stops. The activity and
 * dialog variables carry the top screen from the loop to the printout and the picture. tap and
 * printTexts walk the view tree depth first and skip anything not shown. screenshot draws the
 * activity and then the dialog over it.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: Robolectric plays Android. It boots CarApplication and the launcher
 * SplashActivity against the stub server, runs the main looper through what the screens do by
 * themselves (following the screens they start, and tapping the texts given in -Dstart.tap), then prints the screen on top with its visible
 * texts and writes its picture to target/start/screen.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.server();
        // When the property is unset, split gives one empty string, which the isEmpty check below
        // treats as no tap.
        String[] taps = System.getProperty("start.tap", "").split(",");
        int tap = 0;
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = null;
        // 20 rounds of 3 seconds cap the run at one minute of simulated time, even if screens keep
        // starting one another.
        for (int step = 0; step < 20; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Only a dialog that is still showing counts; a dismissed one is dropped, so it is
            // neither tapped, printed nor drawn.
            dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && !dialog.isShowing()) {
                dialog = null;
            }
            // Only intents started by the current top activity are read. An intent without a
            // component is not followed and falls through to the tap branch.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Class.forName throws if the class is not on the classpath, and asSubclass throws
                // if it is not an Activity; either ends the run with an error.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            } else if (tap < taps.length && !taps[tap].isEmpty()
                    && (dialog != null && tap(dialog.getWindow().getDecorView(), taps[tap])
                    || tap(activity.getWindow().getDecorView(), taps[tap]))) {
                // Reached only when no screen was started. The dialog is searched before the
                // activity, and the tap index advances only when a matching view's click actually
                // ran.
                System.out.println("Tapped: " + taps[tap++]);
            } else {
                // A round with neither a started screen nor a tap ends the loop, even while taps
                // are still pending.
                break;
            }
        }
        System.out.println("On screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (dialog != null) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // This is a relative path, so it resolves against the working directory of the test run.
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(activity, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /** Taps the shown view whose text is the given one, as a user would (-Dstart.tap=同意,...). */
    private static boolean tap(View view, String text) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden branches are
        // skipped.
        if (!view.isShown()) {
            return false;
        }
        // contentEquals compares characters with the CharSequence, so a styled text matches by its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // performClick is true only when a click listener ran. A matching text without a
            // listener returns false, and the parent's loop goes on to the later children.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. Every line gets the same indent, so nesting does not show in
        // the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static Bitmap screenshot(Activity activity, Dialog dialog) {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out; w360dp-h640dp at xhdpi (2x) makes the screen 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Black at alpha 100 of 255 over the whole activity dims it behind the dialog.
            canvas.drawARGB(100, 0, 0, 0);
            // Centers the dialog: a 600 px wide dialog on the 720 px screen is shifted right by
            // (720 - 600) / 2 = 60 px.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }
}
