/*
 * Checks the bottom tab bar of MainActivityTabHost. Each test starts a local BackendServer that
 * serves canned data from a JSON file, points the ft.base_url system property at it, and clears
 * the property and stops the server afterwards. The test builds the activity, clicks each bottom
 * button in turn, and after each click uses shownFragment to require that exactly one fragment in
 * the tab container is added and not hidden, and that it is the expected class.
 */
package com.midezo.ft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.midezo.ft.R;
import com.midezo.ft.fragment.FragmentClubClassify;
import com.midezo.ft.fragment.FragmentHomePage;
import com.midezo.ft.fragment.FragmentMessage;
import com.midezo.ft.fragment.FragmentMyself;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The launcher starts on the home tab, and each bottom tab shows its own fragment alone. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabHostTest {

    /**
     * Created fresh in startBackend for every test and stopped in stopBackend, so no test reuses
     * another's server.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 is passed and the real port is read back with getPort, so the URL below is built
        // from whatever port the server reports.
        server = BackendServer.start(0, new File("stubs/backend-data.json"));
        // Set before the activity is built, so the property already names this server when the
        // screen is created.
        System.setProperty("ft.base_url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopBackend() {
        // The property is cleared before the server is stopped, so later tests do not inherit a
        // URL that points at a dead port.
        System.clearProperty("ft.base_url");
        server.stop();
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivityTabHost activity = Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
        // Fragment transactions committed during setup run on the main looper, so it is idled
        // before the fragment manager is read.
        ShadowLooper.idleMainLooper();
        assertEquals(FragmentHomePage.class, shownFragment(activity).getClass());

        // The two arrays are paired by index: clicking buttons[i] must show tabs[i]. The run ends
        // on home, so going back to a fragment created earlier is checked as well.
        int[] buttons = {R.id.main_bottom_club, R.id.main_bottom_message, R.id.main_bottom_myself, R.id.main_bottom_home};
        Class<?>[] tabs = {FragmentClubClassify.class, FragmentMessage.class, FragmentMyself.class, FragmentHomePage.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click's fragment transaction is flushed before the fragments are inspected.
            ShadowLooper.idleMainLooper();
            Fragment shown = shownFragment(activity);
            assertEquals(tabs[i], shown.getClass());
            // isShown also requires every ancestor to be visible, so it catches a fragment the
            // manager reports as not hidden whose view still cannot be seen.
            assertTrue(shown.getView().isShown());
        }
    }

    /** The one fragment in the tab container that is added and not hidden. */
    private static Fragment shownFragment(MainActivityTabHost activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The id filter keeps only fragments in main_framlayout, so fragments the manager
            // holds elsewhere are not counted.
            if (fragment.getId() == R.id.main_framlayout && fragment.isAdded() && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        // Exactly one must match: zero means no tab is visible, and two means tabs overlap.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
