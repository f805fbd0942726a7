package com.midezo.ft;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer;

/**
 * Base of the job tests: the backend stand-in on a free port answering from {@link #replies} (endpoint path -> JSON,
 * read at each request, so a test may add replies at any time), the app's base URL pointed at it, and the few steps
 * every job test takes: start a screen, click, let the replies arrive, read what was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class JobTestCase {

    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    protected BackendServer server;
    private static BackendServer current;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start(0, replies);
        current = server;
        forgetLastClick();
        System.setProperty("ft.base_url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopBackend() {
        System.clearProperty("ft.base_url");
        System.clearProperty("ft.umeng_installed");
        server.stop();
    }

    /** CommonUtils' double-click guard keeps its last click in a static field, past the test that made it. */
    private static void forgetLastClick() {
        try {
            Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the login screen leaves it: token, user id, login state. */
    protected static void logIn(String token, String userId) {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setToken(token);
        preferences.setUserId(userId);
        preferences.setLoginSuccess(true);
    }

    /** Creates, starts and resumes an activity with the given intent (null for none), then lets it load. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Clicks the view with this id and lets the click's work (and its requests' replies) run. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A list reply holding ten copies of one row: a full page, after which the lists here ask for the next. */
    protected static String fullPage(String row) {
        return "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[" + String.join(",", Collections.nCopies(10, row)) + "]}";
    }

    /** Answers the call permission that activity asked for with a denial, then confirms the number dialog that opens. */
    protected static void denyTheCallPermissionAndConfirm(Activity activity) {
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
    }

    /** Opens a picker dialog with a tap on id, turns its wheel to index and confirms. */
    protected static void pick(Activity activity, int id, int index) {
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog.getWindow().getDecorView()).setValue(index);
        dialog.findViewById(R.id.tv_finish).performClick();
        settle();
    }

    /** The first wheel in view, as the picker dialogs show it. */
    protected static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = wheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    /** The activity that this one started last (and takes it off the list). */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lets the replies of the app's requests arrive on their threads and the main looper run their callbacks: at least
     * 0.4 s, and on while the backend keeps answering (a reply's callback may send the next request), up to 10 s.
     */
    protected static void settle() {
        long begin = System.currentTimeMillis();
        long quietSince = begin;
        int answered = -1;
        while (true) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            long now = System.currentTimeMillis();
            int count = current == null ? 0 : current.getRequests().size();
            if (count != answered) {
                answered = count;
                quietSince = now;
            }
            if ((now - begin >= 400 && now - quietSince >= 200) || now - begin > 10000) {
                return;
            }
        }
    }

    /** A URL on the backend stand-in, for the images and videos that replies name: nothing is fetched from elsewhere. */
    protected String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + "/" + path;
    }

    /** The requests the app sent to one endpoint path, each as "METHOD /path name=value ... -> status". */
    protected List<String> requests(String path) {
        List<String> sent = new ArrayList<>();
        for (String request : server.getRequests()) {
            if (request.startsWith("GET /" + path + " ") || request.startsWith("POST /" + path + " ")
                    || request.startsWith("GET /" + path + "?")) {
                sent.add(request);
            }
        }
        return sent;
    }
}
