package com.weldero.start;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.TextView;

import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.Session;
import com.weldero.data.delegate.AndroidAccountDelegate;
import com.weldero.data.query.ChatConversationAccord;
import com.weldero.data.query.QueryChat;
import com.weldero.data.query.QueryChatMessage;
import com.weldero.data.query.QueryPosts;
import com.weldero.data.query.QueryThrottle;
import com.weldero.data.query.SearchContactsQuery;
import com.weldero.data.query.SearchPlacesQuery;
import com.weldero.data.query.UserRequestsAccord;
import com.weldero.data.sync.SrSyncService;
import com.weldero.stubs.server.MessagingHandlers;
import com.weldero.stubs.server.PubnubStandIn;
import com.weldero.stubs.server.Recorded;
import com.weldero.stubs.server.StandInBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part under Robolectric: launches the manifest's launcher and the activities the app
 * starts, lets work settle, plays the device (location fix, sync framework, web view) and reads
 * the screen.
 */
public final class AppHost {

    /** The sync authority of the app's sync adapter (res/xml/syncadapter.xml). */
    private static final String AUTHORITY = "com.weldero.data";

    /** How many of each account's sync requests (Robolectric's record of them) have been run. */
    private static final Map<ShadowContentResolver.Status, Integer> sSyncsRun = new WeakHashMap<>();
    private static final AtomicInteger sSyncsRunning = new AtomicInteger();

    /** The activities launched here, to end them with the session. */
    private static final List<ActivityController<? extends Activity>> sActivities = new ArrayList<>();
    private static final Set<ActivityController<? extends Activity>> sStopped = new HashSet<>();
    private static final List<Intent> sStarted = new ArrayList<>();

    private static final Pattern META_REFRESH =
            Pattern.compile("<meta http-equiv=\"refresh\" content=\"\\d+; *url=([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** The PubNub stand-in of the running backend; null between sessions. */
    private static PubnubStandIn sPubnub;

    private AppHost() {
    }

    /** The PubNub stand-in started with the backend. */
    public static PubnubStandIn pubnub() {
        return sPubnub;
    }

    /** Starts the activity the manifest names as launcher, as the home screen would. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(name);
        // A test that left the app running ends it now, as if its process had been killed. Its
        // activities belong to an earlier test's application, whose registrations Robolectric has
        // reset: what fails to unregister there is gone already.
        for (ActivityController<? extends Activity> controller : sActivities) {
            for (Runnable step : new Runnable[] {controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException gone) {
                    // already unregistered with the earlier application
                }
            }
        }
        sActivities.clear();
        close(null);
        return start(clazz, main);
    }

    /** The intents of the activities the app has started that the host has not launched yet, in order. */
    public static List<Intent> startedIntents() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            sStarted.add(intent);
        }
        return sStarted;
    }

    /**
     * The activity the app started last, launched as the system would (from its intent), settled.
     */
    public static Activity startedActivity() throws ClassNotFoundException {
        List<Intent> started = startedIntents();
        if (started.isEmpty()) {
            throw new AssertionError("No activity was started");
        }
        Intent intent = started.get(started.size() - 1);
        started.clear();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(clazz, intent);
    }

    /**
     * Starts an activity from its intent as the system would: the activity in front is paused and
     * stopped (all of the task's activities are finished for FLAG_ACTIVITY_CLEAR_TASK), then the
     * new one is created and resumed, and work settles.
     */
    public static Activity start(Class<? extends Activity> clazz, Intent intent) {
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (ActivityController<? extends Activity> controller : sActivities) {
            Activity old = controller.get();
            if (clearTask && !old.isFinishing()) {
                old.finish();
            } else if (!old.isFinishing() && sStopped.add(controller)) {
                controller.pause().stop();
            }
        }
        reapFinished();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent).setup();
        sActivities.add(controller);
        Activity activity = controller.get();
        settle(activity);
        return activity;
    }

    /** The activity recreated as the system recreates one behind another app, its state saved and given back. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : sActivities) {
            if (controller.get() == activity) {
                settle(controller.recreate().get());
                return controller.get();
            }
        }
        throw new AssertionError("The host did not start " + activity);
    }

    /** Destroys the activities that have finished, as the system does once they are gone from view. */
    private static void reapFinished() {
        for (ActivityController<? extends Activity> controller : sActivities) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                if (sStopped.add(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        }
    }

    /**
     * Ends the app as the device would end its process, so the next test starts from a fresh
     * install: the activities still alive are finished and destroyed, and the process-wide state
     * that Robolectric keeps between tests in one JVM (the sync service's adapter with its object
     * graph, the cached sync account, the Facebook SDK's active session) is dropped. Then the
     * backend stops.
     */
    public static void close(StandInBackend backend) {
        for (ActivityController<? extends Activity> controller : sActivities) {
            if (!controller.get().isFinishing()) {
                controller.get().finish();
            }
        }
        reapFinished();
        sActivities.clear();
        sStopped.clear();
        sStarted.clear();
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(SrSyncService.class, "sSyncAdapter", null);
        ReflectionHelpers.setStaticField(AndroidAccountDelegate.class, "SYSTEM_ACCOUNT", null);
        ReflectionHelpers.setStaticField(Session.class, "sActiveSession", null);
        // The throttles of the app's queries are process state too: a new process syncs afresh.
        for (Class<?> query : new Class<?>[] {UserRequestsAccord.class, QueryChat.class, QueryChatMessage.class,
                ChatConversationAccord.class, SearchContactsQuery.class, SearchPlacesQuery.class, QueryPosts.class}) {
            for (Field field : query.getDeclaredFields()) {
                if (field.getType() == QueryThrottle.class && Modifier.isStatic(field.getModifiers())) {
                    ((QueryThrottle<?>) ReflectionHelpers.getStaticField(field)).clearThrottles();
                }
            }
        }
        if (backend != null) {
            System.clearProperty("weldero.server.prod");
            System.clearProperty("weldero.images.url");
            backend.stop();
            System.clearProperty("weldero.pubnub.origin");
            sPubnub.stop();
            sPubnub = null;
        }
    }

    /**
     * Starts the stand-in backend and points the app's server mode (PROD, the mode of a fresh
     * install) at it through the setting weldero.server.prod.
     */
    public static StandInBackend startBackend() {
        StandInBackend backend = StandInBackend.start();
        System.setProperty("weldero.server.prod", backend.url());
        System.setProperty("weldero.images.url", backend.url() + "getimage");
        // The realtime network (PubNub) is the stand-in's too, and the backend publishes on it.
        sPubnub = PubnubStandIn.start();
        System.setProperty("weldero.pubnub.origin", sPubnub.origin());
        MessagingHandlers.connect(backend.state(), sPubnub);
        return backend;
    }

    /** Turns the device's location on and gives it a fresh GPS fix, as its receiver would. */
    public static void giveLocationFix(double latitude, double longitude) {
        giveLocationFix(LocationManager.GPS_PROVIDER, latitude, longitude);
    }

    /** The same from that provider (a network fix: from Wi-Fi and cell towers). */
    public static void giveLocationFix(String provider, double latitude, double longitude) {
        ShadowLocationManager locationManager = shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE));
        locationManager.setLocationEnabled(true);
        locationManager.setProviderEnabled(provider, true);
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        locationManager.simulateLocation(fix);
    }

    /** Turns the device's location off, as the user would in the system settings. */
    public static void turnLocationOff() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE))
                .setLocationEnabled(false);
    }

    /**
     * The sync framework's part: when the app has requested a sync of an account on its authority
     * since the last run, binds the app's sync service and starts its sync adapter, which runs on
     * its own thread. Returns whether a sync was started.
     */
    public static boolean startRequestedSync() {
        Map<String, Map<Account, ShadowContentResolver.Status>> requests =
                ReflectionHelpers.getStaticField(ShadowContentResolver.class, "syncableAccounts");
        Map<Account, ShadowContentResolver.Status> byAccount = requests.get(AUTHORITY);
        if (byAccount == null || sSyncsRunning.get() > 0) {
            return false;
        }
        for (Map.Entry<Account, ShadowContentResolver.Status> entry : byAccount.entrySet()) {
            ShadowContentResolver.Status status = entry.getValue();
            Integer run = sSyncsRun.get(status);
            if (status.syncRequests > (run == null ? 0 : run)) {
                sSyncsRun.put(status, status.syncRequests);
                startSync(entry.getKey(), status.syncExtras != null ? status.syncExtras : new Bundle());
                return true;
            }
        }
        return false;
    }

    private static void startSync(Account account, Bundle extras) {
        SrSyncService service = Robolectric.buildService(SrSyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        sSyncsRunning.incrementAndGet();
        // The sync manager calls in as the system; the adapter ignores any other caller.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        try {
            adapter.startSync(new ISyncContext.Stub() {
                @Override
                public void sendHeartbeat() {
                }

                @Override
                public void onFinished(SyncResult result) {
                    sSyncsRunning.decrementAndGet();
                }
            }, AUTHORITY, account, extras);
        } catch (RemoteException e) {
            sSyncsRunning.decrementAndGet();
            throw new IllegalStateException(e);
        } finally {
            ShadowBinder.setCallingUid(Process.myUid());
        }
    }

    /**
     * Lets the main looper, the app's background threads and the syncs it requested run until the
     * condition holds; fails after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            reapFinished();
            startRequestedSync();
            if (sSyncsRunning.get() == 0 && condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out waiting for " + what + (sSyncsRunning.get() > 0 ? " (a sync is still running)" : ""));
    }

    /**
     * The web engine's part for a WebView showing pages of the stand-in backend: fetches the page
     * the app loaded and follows its HTTP and meta-refresh redirects, offering each new URL to the
     * app's WebViewClient as the engine would, up to the first URL that is not http.
     */
    public static void browse(WebView webView) throws IOException {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = shadowOf(webView).getLastLoadedUrl();
        while (url.startsWith("http")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String next = connection.getHeaderField("Location");
            if (next == null) {
                String page = new String(readAll(connection), StandardCharsets.UTF_8);
                client.onPageFinished(webView, url);
                Matcher refresh = META_REFRESH.matcher(page);
                if (!refresh.find()) {
                    return;
                }
                next = refresh.group(1).replace("&quot;", "\"").replace("&amp;", "&");
            }
            connection.disconnect();
            url = URI.create(url).resolve(next).toString();
            if (client.shouldOverrideUrlLoading(webView, url)) {
                return;
            }
        }
    }

    private static byte[] readAll(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Runs the main looper for two seconds of its clock, giving the app's background threads time
     * to post back, and runs the syncs the app requests meanwhile to their end.
     */
    public static void settle(Activity activity) {
        for (int i = 0; i < 20 || (sSyncsRunning.get() > 0 && i < 200); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            reapFinished();
            startRequestedSync();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the list's row that shows the text (its adapter's view for that position). */
    public static void tapRow(AbsListView list, String text) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            if (visibleTexts(row, new StringBuilder()).toString().contains(text)) {
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    /**
     * A finger pulling the layout down from near its top, the pull-to-refresh gesture. Robolectric
     * does not run the spinner's slide-in animation, whose end is where the widget tells its
     * listener; so once the gesture has left the widget refreshing, the host ends that animation.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        float x = layout.getWidth() / 2f;
        float y = 10f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 21 * 16, MotionEvent.ACTION_UP, x, y + 800, 0));
        if (layout.isRefreshing()) {
            ReflectionHelpers.<Animation.AnimationListener>getField(layout, "mRefreshListener").onAnimationEnd(null);
        }
    }

    /** Waits for the stand-in to receive a request of that method on that path; returns the last one. */
    public static Recorded waitForRequest(StandInBackend backend, String method, String path) throws Exception {
        waitFor(method + " " + path, () -> backend.lastRequest(method, path) != null);
        return backend.lastRequest(method, path);
    }

    /** The first view of that class in the view's tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views, in layout order. */
    public static StringBuilder visibleTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
