package com.elbevo.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.ui.MainActivity;
import com.elbevo.server.StandInServer;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs a job against the server stand-in, started in-process with its default data for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    public static final String DRIVER = "13800000001", LOCKED_DRIVER = "13800000002", NEW_DRIVER = "13800000003", PASSWORD = "123456";
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server/data.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Fresh data; the stand-in's offers and notices arrive through Getui's pass-through path. */
    @Before
    public void resetServer() throws Exception {
        server.reset();
        server.setPushSink(p -> PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), p));
    }

    /** Runs what the test left queued, such as ButterKnife's re-enabling of clicks after a click. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Activity.MODE_PRIVATE);
    }

    /** Stores a fresh token of the driver as LoginActivity does after a good login. */
    public static void signIn(String phone) {
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), server.login(phone))
                .putBoolean(ConfigType.SIGN_TAG.name(), true).putString(ConfigType.USERNAME.name(), phone).commit();
    }

    /** Signs the driver in and opens home once the driver has loaded. */
    public static MainActivity home(String phone) {
        signIn(phone);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> !text(main, R.id.txt_name).isEmpty());
        return main;
    }

    /** Taps the tile or drawer row with that id on the driver's home and gives the Intent of the screen it opens. */
    public static Intent fromHome(int view, Class<? extends Activity> screen) {
        MainActivity main = home(DRIVER);
        click(main.findViewById(view));
        return nextStarted(main, screen);
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, null);
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    /** Launches the screen once the given one has started it. */
    public static <T extends Activity> T open(Class<T> screen, Activity from) {
        return launch(screen, nextStarted(from, screen));
    }

    /** Runs the main looper, where the answers of the stand-in arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the supplier gives something, and gives it. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Supplier<T> found) {
        Object[] r = new Object[1];
        waitFor(() -> (r[0] = found.get()) != null);
        return (T) r[0];
    }

    /** Lets pending answers arrive for a short while. */
    public static void idle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets that many seconds of the app's clock pass. */
    public static void waitOut(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A tap, with the screens started before it set aside, then the frame after it (ButterKnife takes one tap per frame). */
    public static void click(View v) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A field of a stored record as text, or null when it has none. */
    public static String field(String collection, String id, String key) {
        JsonObject o = server.record(collection, id);
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The first view under root that passes the test, or null. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), test);
            if (v != null) return v;
        }
        return null;
    }

    public static TextView dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The latest dialog once it is one of that type and showing. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        return await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing() ? type.cast(ShadowDialog.getLatestDialog()) : null);
    }

    /** The row at that position, once the list, laid out on a tall screen, has it. */
    public static View row(RecyclerView list, int position) {
        return await(() -> layOut(list).findViewHolderForAdapterPosition(position)).itemView;
    }

    /** The row whose view with that id shows the text, or null. */
    public static View row(RecyclerView list, int id, String text) {
        layOut(list);
        for (int k = 0; k < list.getChildCount(); k++) {
            View r = list.getChildAt(k);
            if (r.findViewById(id) != null && text.equals(text(r, id))) return r;
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** What the voice said last, once the platform's speech engine has come up; null before any speech. */
    public static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) return null;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    /** Makes the platform report the package as installed. */
    public static void install(String packageName) {
        PackageInfo p = new PackageInfo();
        p.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** No location yet, and the app may locate. */
    public static void clearFix() {
        Const.LATITUDE = Const.LONGITUDE = 0;
        Const.ADDRESS = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A GPS fix, after the 3 s the slowest screen's location client waits between fixes. */
    public static void fix(double lat, double lng) {
        waitOut(3);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    /** Hands the result the finished screen set back to the screen that started it for that result. */
    public static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits for the next Activity that the given one starts. */
    public static Intent nextStarted(Activity activity) {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Waits for the app to start the given screen, passing over others (such as permission requests). */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> screen) {
        return await(() -> startedSoFar(screen));
    }

    /** The app's next start of the given screen among those so far, passing over others, or null. */
    public static Intent startedSoFar(Class<? extends Activity> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }
}
