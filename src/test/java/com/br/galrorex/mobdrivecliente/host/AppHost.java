/*
 * Runs the app without a device. main runs this class's single test through JUnit; the test starts
 * the launcher activity of the package and follows it to the activity it starts next. It prints
 * every visible non-empty text of that screen and saves a PNG of it, named after the activity
 * class, in the screenshot.dir system property or in target/screenshots. The exit status is 0 on
 * success and 1 on any failure.
 */
package com.br.galrorex.mobdrivecliente.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric (the host) from its launcher activity, as the device would, prints the
 * texts on the screen and saves a PNG of it. Run: mvn -q test-compile exec:java (with the backend running).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    public static void main(String[] args) {
        // A value given on the command line is kept; only an unset property is set to false.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(AppHost.class);
        // Each failure is printed with its test name and full stack trace before the summary line.
        for (Failure f : result.getFailures()) System.err.println(f.getTestHeader() + ": " + f.getTrace());
        System.out.println(result.wasSuccessful() ? "app started OK" : "app FAILED");
        System.out.flush();
        // Robolectric leaves a non-daemon main-looper thread behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void startLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Picasso takes its context from this provider, so the provider is set up before any
        // screen that loads images is built.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs the activity through create, start, resume and becoming visible.
        Robolectric.buildActivity(cls, launch).setup();
        // Idling the main looper runs work the launcher posted, such as starting the next
        // activity.
        ShadowLooper.idleMainLooper();
        // the launcher hands on to the next screen
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the launcher started no activity, next is null and the test fails here.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        ShadowLooper.idleMainLooper();
        View root = controller.get().getWindow().getDecorView();
        System.out.println("screen: " + controller.get().getClass().getName());
        dump(root);

        // When the window has no size yet, the fallback of 720x1280 pixels matches the configured
        // 360x640dp screen at xhdpi, where one dp is two pixels.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        // Measure and layout run here only when the window was never laid out, so that drawing
        // works with real sizes.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), controller.get().getClass().getSimpleName() + ".png");
        // mkdirs creates the screenshot folder if needed; the stream below overwrites any earlier
        // PNG of the same screen.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
    }

    private static void dump(View v) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their texts print as well, in depth-first
        // order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
        }
    }
}
