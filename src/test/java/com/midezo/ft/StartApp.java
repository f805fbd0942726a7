/*
 * A run for looking at the app rather than an assertion test. It starts BackendServer from the
 * stubs file, points ft.base_url at it, builds MainActivityTabHost and pumps the main looper for a
 * fixed span. It then prints the checked tab's label and walks the content frame, printing the
 * visible texts. The finally block clears the property and stops the server even when building or
 * printing fails.
 */
package com.midezo.ft;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midezo.ft.activity.MainActivityTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;

/**
 * The app's start (README, "Start"): `mvn -Dtest=StartApp test` starts the backend stand-in with
 * stubs/backend-data.json on a free port, points the app at it (ft.base_url), creates the launcher
 * under Robolectric, lets it load and prints what the screen shows: the tab, then every visible text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 makes the system choose a free port, read back through getPort.
        BackendServer server = BackendServer.start(0, new File("stubs/backend-data.json"));
        System.setProperty("ft.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            MainActivityTabHost activity = Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
            // The replies arrive on network threads and are handed to the main looper; a page's
            // request only starts once the channel list has made the page.
            for (int i = 0; i < 300; i++) {
                // 300 rounds of 10 ms real sleep and 20 ms of looper time: about 3 s of real time
                // and 6 s of looper time, with no early exit.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            RadioGroup tabs = activity.findViewById(R.id.main_bottom_rg);
            RadioButton tab = activity.findViewById(tabs.getCheckedRadioButtonId());
            System.out.println("== tab: " + tab.getText());
            print(activity.findViewById(R.id.main_framlayout));
        } finally {
            System.clearProperty("ft.base_url");
            server.stop();
        }
    }

    /** Prints the texts of the visible, on-screen TextViews under view, in layout order. */
    private static void print(View view) {
        // isShown also checks the ancestors; getGlobalVisibleRect is false for a view lying wholly
        // off-screen or clipped away, and then its whole subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextView subclasses such as buttons are printed too; views with empty text print
        // nothing.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in index order, which is the layout order printed.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
