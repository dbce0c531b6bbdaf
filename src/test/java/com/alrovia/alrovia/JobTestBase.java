/*
 * Gives job tests a running backend and helpers that drive screens as a user would. Before each
 * test a ShopServer starts on a free port and api.base is set to its address. A listener on the
 * Volley queue also counts queued and finished requests and records their URLs. settle() uses that
 * count together with the main looper's schedule to run the app until it is quiet, and launch,
 * click, follow and the other helpers call it after each step so assertions see the finished
 * screen. After each test the backend is stopped and every recorded URL is checked.
 */
package com.alrovia.alrovia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CustomerSession;
import app.core.ProgressOverlay;

import com.alrovia.alrovia.Activity.HomeActivity;
import com.alrovia.alrovia.Activity.LoginActivity;



import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test shares: the replacement backend started in-process on a free loopback port with
 * api.base pointed at it, and the main looper and the request threads run until the screen settles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * Requests queued but not yet finished; settle() keeps waiting while this is above zero.
     * Static because the listener that updates it is not tied to one test instance.
     */
    private static final AtomicInteger inFlight = new AtomicInteger();
    /**
     * The queue that already carries the counting listener, kept so the same queue is never given
     * a second listener that would count every request twice.
     */
    private static RequestQueue watched;
    /**
     * Every URL queued during the current test: cleared in startBackend and checked in
     * stopBackend. A copy-on-write list tolerates adds from other threads while the test thread
     * iterates it.
     */
    private static final List<String> sentUrls = new CopyOnWriteArrayList<>();

    public ShopServer server;
    /**
     * Set only by backendReplying and null otherwise, which stopBackend checks before stopping it.
     */
    private HttpServer fixedServer;

    @Before
    public void startBackend() {
        // AsyncTasks (Contact us sets its map up in one) run at once, so settle() sees what they post.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new ShopServer();
        // Port 0 lets the system choose a free port, so server.base() is read only after start.
        server.start(0);
        sentUrls.clear();
        // A feedback dialog a test leaves open would keep the next test's poll from asking.
        app.account.OrderFeedbackDialogFragment.isViewOpen = false;
        // Must follow start so the address carries the chosen port; backendReplying may later
        // overwrite it to send the app elsewhere.
        System.setProperty("api.base", server.base());
        RequestQueue queue = Volley.newRequestQueue(context());
        // Registers the listener only on a queue not already watched, so each request is counted
        // once.
        if (watched != queue) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                // A queued request raises the count and records its URL; a finished one lowers it,
                // so the count returns to zero once every reply has been delivered.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.incrementAndGet();
                    sentUrls.add(request.getUrl());
                }
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
            });
        }
    }

    @After
    public void stopBackend() {
        // Lets requests still running finish before the server is stopped under them.
        settle();
        server.stop();
        if (fixedServer != null) fixedServer.stop(0);
        // Customer and device details go to the backend over TLS only.
        for (String url : sentUrls) assertFalse("sent in clear: " + url, url.startsWith("http:"));
    }

    /** Points the app at a backend that answers every request with an HTML error page instead of JSON. */
    public void brokenBackend() throws IOException {
        backendReplying("<html><body>Internal error</body></html>");
    }

    /** Points the app at a backend that answers every request with this body. */
    public void backendReplying(String body) throws IOException {
        // Bound to loopback with port 0 so a free port is chosen; a backlog of 0 leaves the system
        // default.
        fixedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 200 and the same body, so it is the app's reply parsing, not its
        // HTTP error handling, that meets the bad content.
        fixedServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixedServer.start();
        // Overrides the address startBackend set; the ShopServer keeps running, but the app no
        // longer reaches it.
        System.setProperty("api.base", "http://127.0.0.1:" + fixedServer.getAddress().getPort());
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, waiting for requests in flight and short delays, until nothing is left to do. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 20 seconds of wall time, so a request that never finishes cannot hang the
        // test.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            looper.idle();
            // While a request is out its reply has not been posted yet; sleeping 10 ms and idling
            // again picks it up once it arrives.
            if (inFlight.get() > 0) {
                sleep(10);
                continue;
            }
            // The returned time is zero when nothing is queued. A task 300 ms ahead is reached by
            // advancing the clock 300 ms; one more than 1000 ms ahead, such as a periodic poll, is
            // left in place so the loop ends instead of chasing it.
            Duration next = looper.getNextScheduledTaskTime();
            long wait = next.toMillis() - SystemClock.uptimeMillis();
            if (next.isZero() || wait > 1000) {
                break;
            }
            // Math.max keeps the step at least 1 ms, so the clock always moves and the loop cannot
            // spin on a zero or negative wait.
            looper.idleFor(Duration.ofMillis(Math.max(wait, 1)));
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume; settle then runs the requests
        // it sends while opening.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(context(), screen));
    }

    /** The intent of the screen the activity started last, checked to be for the expected screen. */
    public static Intent next(Activity from, Class<?> screen) {
        // Removes the intent from the shadow's record of started activities, so it is not seen
        // again by a later call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        // Compares class names, so the started intent must name its component explicitly.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last, checked to be the expected one, and launched. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return launch(screen, next(from, screen));
    }

    /** A list of two one-row pages, paged to the second, then left and come back to: page one again, no row twice. */
    public static <T extends Activity> void pagedListComesBackAtPageOne(Class<T> screen, Intent intent, int listId) {
        // Kept as a controller rather than an activity so the test can pause and resume the same
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        RecyclerView list = controller.get().findViewById(listId);
        list.dragToEnd();
        settle();
        // With one-row pages, dragging to the end loads page two, giving 2 rows.
        assertEquals(2, list.getChildCount());
        // Leaving and returning must reload from page one: 1 row means the list was reset rather
        // than kept at two or appended to.
        controller.pause().resume();
        settle();
        assertEquals(1, list.getChildCount());
    }

    /** The loader a request showed is hidden again and "Server Error!" was said (then toasts are cleared). */
    public static void serverErrorShown(ProgressOverlay loader) {
        // The loader must be hidden even though the reply could not be parsed.
        assertEquals(View.GONE, loader.progressBar.getVisibility());
        assertEquals("Server Error!", ShadowToast.getTextOfLatestToast());
        // Reset so a later check cannot pass on this toast.
        ShadowToast.reset();
    }


    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home on its Account tab. */
    public static HomeActivity accountTab() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.navigation_account);
        return home;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A verified customer of the backend, logged in through LoginActivity as the app does it. */
    public ShopServer.Customer loggedInCustomer() {
        // Created verified, with the same password that is typed below.
        ShopServer.Customer customer = server.addCustomer("Asha Rao", "asha@example.com", "9876543210", "secret123", true);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_mobile, customer.mobile);
        type(login, R.id.et_password, "secret123");
        ((CheckBox) login.findViewById(R.id.ChkAgreeTermsCondition)).setChecked(true);
        click(login, R.id.tvLogin);
        // Checked through the stored session, so the screens a test opens afterwards run as a
        // logged-in customer.
        assertTrue(new CustomerSession(context()).isLoggedIn());
        return customer;
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network; offline sets the active network to null,
        // which is what the app's connectivity checks then see.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }
}
