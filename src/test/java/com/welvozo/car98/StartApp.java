/*
 * Launches the launcher activity under Robolectric and follows it to the screen it opens. It
 * prints every visible text on that screen, or the hint in parentheses when the text is empty.
 * Only in NATIVE graphics mode does it also render the window at 1080×1920 and write a PNG named
 * after the activity.
 */
package com.welvozo.car98;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The start (README): launches the launcher activity against the backend stand-in, follows the screen
 * it opens, prints the texts on screen and saves a picture of it in target/screens/.
 * Run it with: mvn -B test -Dtest=StartApp (the picture only with -Drobolectric.graphicsMode=NATIVE, on x86_64)
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + server().baseUrl());
        // Builds MainActivity through its full lifecycle. If it finished itself while starting
        // another activity, that next screen is the one to inspect.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            // The class is loaded from the intent's component name and launched with that same
            // intent, so its extras arrive as the app sent them.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Runs pending main-looper work, such as replies to requests made during setup, so the
        // printed texts are the loaded ones.
        idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return; // legacy graphics draw a blank picture
        }
        // The views must be measured and laid out at an exact size before draw. Otherwise the
        // decor view has zero size and nothing lands on the 1080×1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs returns false when the folder
        // already exists, which is harmless here.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each file is named after the activity's simple name, so a later run of the same screen
        // overwrites the earlier picture.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE (INVISIBLE or GONE) returns before
     * the child loop, so its whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to its hint, for example "(请输入)". A TextView with neither
            // text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
