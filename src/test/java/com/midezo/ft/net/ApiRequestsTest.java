/*
 * Calls ApiRequests.requestLocationList against a local BackendServer and checks the parsed
 * LocationModel. Before each test the server starts and its address goes into the ft.base_url
 * system property, ahead of any request. After the test, the property is cleared and then the
 * server is stopped. The callback runs on the main looper, which the test pumps in a bounded wait
 * loop. A failure, a missing body or wrong fields fail the test.
 */
package com.midezo.ft.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midezo.ft.bean.LocationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The province list of the profile and address screens, requested through ApiRequests from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    /**
     * One server per test, created in startBackend and stopped in stopBackend.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 is passed and the real port is read back with getPort. The only canned reply is
        // for v1.2.0spaceCity.
        server = BackendServer.start(0, Collections.singletonMap("v1.2.0spaceCity",
                "{\"rescode\":\"0\",\"resdata\":[{\"id\":\"110000\",\"city\":\"北京\"}]}"));
        System.setProperty("ft.base_url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopBackend() {
        // The property is cleared before stopping, so it never outlives the server into later
        // tests.
        System.clearProperty("ft.base_url");
        server.stop();
    }

    @Test
    public void provinceListComesBackAsBean() throws Exception {
        // AtomicReference carries the outcome from the callback to the test thread, and either one
        // being set ends the wait.
        final AtomicReference<LocationModel> body = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        ApiRequests.requestLocationList("0", "1", new Callback<LocationModel>() {
            @Override
            public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
                body.set(response.body());
            }

            @Override
            public void onFailure(Call<LocationModel> call, Throwable t) {
                failure.set(t);
            }
        });
        // The reply arrives on a network thread and is handed to the main looper.
        for (int i = 0; i < 500 && body.get() == null && failure.get() == null; i++) {
            // At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
            // that a queued callback can run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Checked first, so that a failed call reports as a failure rather than as a null body.
        assertNull(failure.get());
        assertNotNull(body.get());
        // rescode arrives as the string "0" in this reply and is compared as a string.
        assertEquals("0", body.get().getRescode());
        assertEquals("110000", body.get().getResdata().get(0).getId());
        assertEquals("北京", body.get().getResdata().get(0).getCity());
    }
}
