/*
 * Runs one full start of the app and captures it. A local backend is started and its URL is
 * written into RetrofitClient.BASE_URL before any activity is built, and the backend is stopped in
 * the finally block even if launching, drawing or writing fails. printTexts walks the view tree
 * depth first from the decor view.
 */
package torvolix.raxiel.torvolix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import Services.RetrofitClient;
import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): starts the backend stand-in, points the app at it, launches the
 * manifest's launcher activity under Robolectric, prints the texts on screen and writes
 * target/start-screen.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Set before the launcher activity is built, so that requests made while it starts go to
        // this server.
        RetrofitClient.BASE_URL = backend.url();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher is looked up from the manifest instead of being named here, so the run
            // follows whichever activity is declared as the launcher.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, post-create, resume and visible, so
            // the layout is in place for the drawing below.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Idling the main looper runs work posted during startup before the screen is read.
            shadowOf(activity.getMainLooper()).idle();
            System.out.println("Started " + launcher.getName() + " against " + backend.url());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw
            // produce real pixels, and a zero width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/start-screen.png");
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view with text prints the text. An empty field prints its hint in brackets, and an
            // empty view without a hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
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
