/*
 * Robolectric tests of ItemInActivity against the fake server that TestSupport.Server provides.
 * Each test signs a user in, opens the screen and feeds barcodes through the scanner broadcast. It
 * then checks the shown rows and their colours, the toasts and the stock entries the server
 * received. Sign-in comes before the activity is built, so the screen starts with that user's
 * details, for example the warehouse that the "nimal" sign-in lacks.
 */
package com.teldelix.scanner;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldelix.scanner.LocalDataProvider.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ItemInActivityTest {

    private static final String BATTERY = "8901000000017";
    private static final String RECTIFIER = "8902000000016";

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private ItemInActivity activity;

    private void open(String username, String password) throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), username, password);
        activity = Robolectric.buildActivity(ItemInActivity.class).setup().get();
    }

    private void scan(String code) {
        // A scan arrives as a broadcast carrying the code, as the hardware scanner sends it;
        // idling the main looper lets the screen's receiver handle it before the test goes on.
        activity.sendBroadcast(new Intent("com.zkc.scancode").putExtra("code", code));
        Shadows.shadowOf(activity.getMainLooper()).idle();
    }

    /** The shown rows under the header, as "item x quantity". */
    private String rows() {
        ListView listView = (ListView) activity.findViewById(R.id.listView1);
        StringBuilder rows = new StringBuilder();
        // Starts at child 1 because child 0 is the header row.
        for (int i = 1; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.Item)).getText()).append(" x ")
                    .append(((TextView) row.findViewById(R.id.Quantity)).getText()).append(";");
        }
        return rows.toString();
    }

    private int rowColour(int row) {
        // row + 1 skips the header, so row 0 is the first scanned item.
        return ((ColorDrawable) ((ListView) activity.findViewById(R.id.listView1)).getChildAt(row + 1).getBackground()).getColor();
    }

    private void submit() {
        activity.findViewById(R.id.activity_inventory_In_submit_button).performClick();
    }

    @Test
    public void scannedItemsAreSavedAndHomeShowsTheMessage() throws Exception {
        open("asha", "stock123");
        scan(BATTERY);
        scan(RECTIFIER);
        scan(BATTERY);
        submit();

        // The save runs in the background, so the test waits until the screen finishes before it
        // looks for the started activity.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The count in the message is the number of distinct items, 2, not the 3 scans.
        assertEquals("Stock entry 1 saved with 2 items.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> entries = server.get().stockEntries();
        assertEquals(1, entries.size());
        assertEquals(1, entries.get(0).get("locationId").getAsInt());
        assertEquals(7, entries.get(0).get("employeeID").getAsInt());
        assertEquals(4, entries.get(0).get("movementType").getAsInt());
        // The repeated battery scan becomes one line with quantity 2, and the server receives the
        // lines in this order.
        assertEquals("[{\"item\":\"8902000000016\",\"quantity\":1,\"price\":0.0},{\"item\":\"8901000000017\",\"quantity\":2,\"price\":0.0}]",
                entries.get(0).get("data").toString());
    }

    @Test
    public void scansCountUpInAlternatingRowsAndDeleteRemovesARow() throws Exception {
        open("asha", "stock123");
        scan(BATTERY);
        scan(RECTIFIER);
        scan(RECTIFIER);
        assertEquals(BATTERY + " x 1;" + RECTIFIER + " x 2;", rows());
        // Rows alternate between two background colours.
        assertEquals(0xFFCECECE, rowColour(0));
        assertEquals(0xFFB5B4B9, rowColour(1));

        ((ListView) activity.findViewById(R.id.listView1)).getChildAt(1).findViewById(R.id.btnDelete).performClick();
        Shadows.shadowOf(activity.getMainLooper()).idle();
        assertEquals(RECTIFIER + " x 2;", rows());
        assertEquals("Item Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scansStillArriveAfterTheScreenWasPausedAndResumed() throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "asha", "stock123");
        ActivityController<ItemInActivity> controller = Robolectric.buildActivity(ItemInActivity.class).setup();
        activity = controller.get();
        scan(BATTERY);
        // After a pause and resume the screen still receives scans, and the second battery scan
        // adds to the first row instead of starting a new one.
        controller.pause().resume();
        scan(BATTERY);
        assertEquals(BATTERY + " x 2;", rows());
    }

    @Test
    public void submitNeedsScannedItems() throws Exception {
        open("asha", "stock123");
        submit();
        assertEquals("Please scan some products!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void submitNeedsAWarehouse() throws Exception {
        open("nimal", "transfer9");
        scan(BATTERY);
        submit();
        // The "nimal" sign-in leaves no warehouse, so the submit stops with this toast and nothing
        // reaches the server.
        assertEquals("Please select Warehouse ", ShadowToast.getTextOfLatestToast());
        assertTrue(server.get().stockEntries().isEmpty());
    }

    @Test
    public void aRefusedEntryPaintsTheUnknownItemRed() throws Exception {
        open("asha", "stock123");
        scan(BATTERY);
        scan("0000000000000");
        submit();

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown item code: 0000000000000", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The known first row keeps its colour, and the row the refusal names is painted red in
        // place of its alternating colour.
        assertEquals(0xFFCECECE, rowColour(0));
        assertEquals(0xFFFF5A60, rowColour(1));
        assertTrue(server.get().stockEntries().isEmpty());
    }

    @Test
    public void aRefusalThatNamesNoItemShowsTheMessage() throws Exception {
        open("asha", "stock123");
        // Warehouse 9 makes the server refuse the entry with a message that names no item, so only
        // the toast shows it and no row changes colour.
        AppPreferences.getInstance(activity).setWrhId(9);
        scan(BATTERY);
        submit();

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown warehouse 9.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0xFFCECECE, rowColour(0));
    }
}
