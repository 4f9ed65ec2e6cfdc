/*
 * The test checks that app initialisation has completed, launches the start, and expects
 * SignUpActivity. It then polls for up to 15 seconds, every 200 ms idling the main looper and
 * describing the visible views, until at least one line appears. The lines are printed, and the
 * decor view is drawn into a bitmap and saved as a PNG. describe walks the view tree and turns
 * each visible text, field, button or labelled control into one line.
 */
package to.go.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import to.go.talrolor.GotoApp;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * The start as Android runs it, with Robolectric as the host: the stand-in servers come up, the
 * manifest's GotoApp is created, the launcher HomeControllerActivity starts, and each screen it
 * hands on to starts in turn until one stays. On a fresh install that is the sign-up screen: the
 * test prints what it shows and writes target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends StandIn {

    @Test
    public void freshInstallStartsOnTheSignUpScreen() throws Exception {
        assertTrue(GotoApp.isAppInitComplete());
        // Screens.launch returns the activity left showing at the end of the start.
        Activity shown = Screens.launch();
        assertEquals(SignUpActivity.class, shown.getClass());

        // With no install referrer, the magic-link step gives way to email entry after its timeout.
        List<String> lines = new ArrayList<>();
        // Stops as soon as any line is collected or the 15 seconds are up; lines is only filled
        // while empty, so nothing is listed twice.
        for (long end = System.currentTimeMillis() + 15000; lines.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
            // Runs the tasks posted to the main looper, so the screen can change after its
            // timeout.
            ShadowLooper.idleMainLooper();
            describe(shown.getWindow().getDecorView(), lines);
        }
        System.out.println("Screen: " + shown.getClass().getName());
        for (String line : lines) {
            System.out.println("  " + line);
        }
        // The line list is the failure message, so a failure shows what was collected.
        assertTrue(lines.toString(), lines.size() > 0);
        File png = new File("target/start/screen.png");
        // Creates target/start if it does not exist yet.
        png.getParentFile().mkdirs();
        View root = shown.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so an unlaid-out view is drawn
        // into at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Adds one line per visible text view, or per clickable view with a content description, in
     * depth-first order.
     */
    private static void describe(View view, List<String> lines) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText is checked before Button because both extend TextView.
            String kind = view instanceof EditText ? "field" : view instanceof Button ? "button" : "text";
            // An empty field shows its hint instead; other text views show their own text.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                lines.add(kind + ": " + shown);
            }
        } else if (view.isClickable() && view.getContentDescription() != null) {
            lines.add("control: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }
}
