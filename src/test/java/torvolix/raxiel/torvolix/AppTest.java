package torvolix.raxiel.torvolix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import SelmeRia.AddressInterface;
import SelmeRia.MyVoucherLoadInterface;
import SelmeRia.SyncProfileInterface;
import Services.RetrofitClient;
import backend.BackendStandIn;
import torvolix.raxiel.torvolix.activity.BaseShop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh backend stand-in per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendStandIn backend;
    private HttpServer other;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
        RetrofitClient.BASE_URL = backend.url();
        // The shared cart is static: each test starts, as a fresh install does, with an empty one.
        BaseShop.carts = new ArrayList<>();
    }

    @After
    public void stopBackend() {
        // A progress dialog left showing by a failed test would animate through idle() for ever.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // ButterKnife's click debouncing re-enables clicks (a static flag) through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        if (other != null) {
            other.stop(0);
        }
    }

    /**
     * Points the app at a server that answers every request with this status and page, as a Wi-Fi
     * login page or a proxy in the way does.
     */
    protected void answerAll(int status, String page) {
        try {
            // Port 0 lets the system pick a free port on the loopback address.
            other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        other.createContext("/", ex -> {
            // The request body is read whole before answering, so the client is not cut off while
            // still sending.
            ex.getRequestBody().readAllBytes();
            byte[] out = page.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            // The length is in bytes of the UTF-8 text, not in characters.
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        other.start();
        // This server is stopped in stopBackend; online() points the app back at backend.
        RetrofitClient.BASE_URL = "http://" + other.getAddress().getAddress().getHostAddress() + ":" + other.getAddress().getPort() + "/";
    }

    /** What a controller hands its caller, in order: "success" or "error " and the message. */
    static class Heard implements SyncProfileInterface, MyVoucherLoadInterface, AddressInterface {
        /**
         * Implementing all three interfaces lets one recorder be handed to any of the controllers.
         */
        final List<String> calls = new ArrayList<>();

        public void onSuccess(String result) {
            calls.add("success");
        }

        public void onSuccess(JSONArray result, int lastPage) {
            calls.add("success");
        }

        public void onSuccess(JSONObject result) {
            calls.add("success");
        }

        public void onError(String message) {
            calls.add("error " + message);
        }
    }

    /** Points the app at a stand-in that has stopped, so that its requests fail, until online(). */
    protected static void offline() {
        // Nothing listens on the stopped port, so requests fail at once rather than timing out.
        BackendStandIn down = BackendStandIn.start();
        down.stop();
        RetrofitClient.BASE_URL = down.url();
    }

    protected void online() {
        RetrofitClient.BASE_URL = backend.url();
    }

    /** The text of the latest toast, which is then forgotten. */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so that a later call does not return this toast again; the text is null when no
        // toast was shown.
        ShadowToast.reset();
        return text;
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // Retrofit's answers arrive from other threads, so the loop sleeps 20 ms between idles and
        // gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the backend has answered every request and the answers were delivered. */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        // Starting at -1 makes the first count restart the quiet time.
        int seen = -1;
        // Done only after 300 ms with no new request, as one answer may lead to further requests.
        while (System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = BackendStandIn.requestCount();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Delivers answers that arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, built and set up as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent, so a second next() sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs a search as Android's Filter does (Robolectric's runs it all at once): performFiltering
     * on a worker thread, then publishResults posted to the main looper, which the caller runs.
     */
    protected static void filterOnWorker(Filterable list, String query) {
        Filter filter = list.getFilter();
        // An array because the lambda cannot assign a local; the join below makes the write seen
        // here.
        Object[] results = new Object[1];
        Thread worker = new Thread(() -> results[0] = ReflectionHelpers.callInstanceMethod(filter,
                "performFiltering", ClassParameter.from(CharSequence.class, query)));
        worker.start();
        try {
            worker.join();
            Class<?> type = Class.forName("android.widget.Filter$FilterResults");
            // Nothing is published until the caller idles the main looper.
            new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(filter, "publishResults",
                    ClassParameter.from(CharSequence.class, query), ClassParameter.from(type, results[0])));
        } catch (InterruptedException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text shown in the latest dialog, joined by new lines. */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Buttons are TextViews too, so their labels are in the text.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth first, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
