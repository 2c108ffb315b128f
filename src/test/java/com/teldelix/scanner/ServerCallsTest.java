/*
 * Calls the server layer directly, without screens: the main-warehouse task with its listener, the
 * sites and push-token calls of ServerDataProvider, and the connection-type check in
 * AppPreferences. Tests run against the server rule, or after TestSupport.noServer() to see the
 * failure path.
 */
package com.teldelix.scanner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teldelix.scanner.LocalDataProvider.AppPreferences;

import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.Operations;
import com.teldelix.scanner.responses.GetSitesResponse;
import com.teldelix.scanner.tasks.GetMainWareHousesTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private Object[] loadMainWarehouses() throws Exception {
        // Slot 0 takes the list and slot 1 the message; an array is used because the lambda can
        // only capture effectively final variables. The wait ends when either slot is set, and the
        // status argument is ignored.
        final Object[] result = new Object[2];
        new GetMainWareHousesTask((status, list, message) -> {
            result[0] = list;
            result[1] = message;
        }, context).execute();
        TestSupport.waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void mainWarehousesReachTheListener() throws Exception {
        List<String> names = new ArrayList<>();
        for (Operations warehouse : (List<Operations>) loadMainWarehouses()[0]) {
            // Each warehouse is flattened to "id name", so ids and names are checked together and
            // in order.
            names.add(warehouse.getId() + " " + warehouse.getName());
        }
        assertEquals("[1 Colombo Main Store, 2 Kandy Main Store, 5 Jaffna Main Store]", names.toString());
    }

    @Test
    public void withNoServerTheMainWarehousesTaskGivesTheMessage() throws Exception {
        TestSupport.noServer();
        Object[] result = loadMainWarehouses();
        // Failure comes through the same listener, with no list and the resource string as the
        // message.
        assertNull(result[0]);
        assertEquals(context.getString(R.string.hello_blank_fragment), result[1]);
    }

    @Test
    public void wifiAloneCountsAsAConnection() {
        ShadowConnectivityManager connectivity = Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With mobile absent and only Wi-Fi connected the result is 1; removing Wi-Fi as well
        // gives -1, so Wi-Fi alone is enough.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, AppPreferences.getDataConnectionType(context));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(-1, AppPreferences.getDataConnectionType(context));
    }

    @Test
    public void sitesOfAnEmployee() {
        // Employee 7 has two sites, and the second maps the label "Site Borella" to value 102; the
        // unknown employee 99 yields a response whose message is "invalid" rather than an
        // exception.
        GetSitesResponse sites = new ServerDataProvider(context).getSites(7);
        assertEquals(2, sites.getSitesList().size());
        assertEquals("Site Borella", sites.getSitesList().get(1).getLabel());
        assertEquals(Integer.valueOf(102), sites.getSitesList().get(1).getValue());
        assertEquals("invalid", new ServerDataProvider(context).getSites(99).getResponseBean().getMessage());
    }

    @Test
    public void pushTokenIsStoredForTheEmployee() {
        // setGMSToken returns 0 here, and the token is stored under employee 8 only, so employee 7
        // stays without one.
        assertEquals(Integer.valueOf(0), new ServerDataProvider(context).setGMSToken("token-a1", 8));
        assertEquals("token-a1", server.get().pushToken(8));
        assertNull(server.get().pushToken(7));
    }
}
