/*
 * Drives the dispatch flow through Robolectric against the server rule: each test signs in, opens
 * the pending-request list, and may then open a request, continue to scanning, feed barcodes and
 * submit. Lists are read back through rows(), which flattens a RecyclerView into "first: second;"
 * text so one comparison checks a whole list. Outcomes are read from toasts, the next started
 * activity and the dispatch notes the server recorded.
 */
package com.teldelix.scanner;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldelix.scanner.ServerDataProvider.ServerDataProvider;
import com.teldelix.scanner.objects.OGDNRequestBean;
import com.teldelix.scanner.objects.OGDNRequestDataBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ItemOutActivityTest {

    /**
     * BATTERY and SECOND_BATTERY both count toward ITM-100 and RECTIFIER toward ITM-200, as the
     * scan-list assertions below show.
     */
    private static final String BATTERY = "8901000000017";
    private static final String RECTIFIER = "8902000000016";
    private static final String SECOND_BATTERY = "8901000000024";

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private ItemOutActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server rule wraps this method, so every test begins signed in against it.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "asha", "stock123");
    }

    private void openList() throws Exception {
        // The wait holds once the first shown row's text begins with "TMRF", so callers read a
        // filled list.
        activity = Robolectric.buildActivity(ItemOutActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(R.id.list, R.id.content, R.id.item_number).startsWith("TMRF"));
    }

    /** The rows of a shown list, as "first text: second text;". */
    private String rows(int list, int first, int second) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(list);
        StringBuilder rows = new StringBuilder();
        // A missing list gives "" instead of an exception; two rows give "TMRF-1001: Kandy Main
        // Store;TMRF-1002: Jaffna Main Store;", with ";" after every pair, the last one included.
        // Only attached children are read.
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            rows.append(((TextView) recyclerView.getChildAt(i).findViewById(first)).getText()).append(": ")
                    .append(((TextView) recyclerView.getChildAt(i).findViewById(second)).getText()).append(";");
        }
        return rows.toString();
    }

    private void search(String text) throws Exception {
        ((EditText) activity.findViewById(R.id.fragment_supplier_selection_searchView)).setText(text);
    }

    /**
     * row indexes the attached children; the wait ends when the details screen's wrh_title view
     * exists.
     */
    private void openRequest(int row) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(row).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.wrh_title) != null);
    }

    /**
     * Always picks the first request, TMRF-1001, and returns once the purpose list shows at least
     * one row.
     */
    private void openScanScreen() throws Exception {
        openList();
        openRequest(0);
        activity.findViewById(R.id.wrh_continue_button).performClick();
        TestSupport.waitFor(() -> rows(R.id.purpose_recycler_view, R.id.label, R.id.value).length() > 0);
    }

    /**
     * Idling the main looper runs the broadcast receiver before returning, so a toast or a count
     * change can be asserted right after the call.
     */
    private void scan(String code) {
        activity.sendBroadcast(new Intent("com.zkc.scancode").putExtra("code", code));
        Shadows.shadowOf(activity.getMainLooper()).idle();
    }

    private void submit() {
        activity.findViewById(R.id.fragment_transfer_out_submit_button).performClick();
    }

    @Test
    public void pendingRequestsListAndFilterByNumber() throws Exception {
        openList();
        assertEquals("TMRF-1001: Kandy Main Store;TMRF-1002: Jaffna Main Store;", rows(R.id.list, R.id.content, R.id.item_number));

        // "1002" keeps only TMRF-1002; the lower-case "tmrf-100" must keep both rows, so the
        // filter has to ignore case; "a;b;".split(";") has length 2 because trailing empty strings
        // are dropped; "2001" empties the list.
        search("1002");
        TestSupport.waitFor(() -> rows(R.id.list, R.id.content, R.id.item_number).equals("TMRF-1002: Jaffna Main Store;"));
        search("tmrf-100");
        TestSupport.waitFor(() -> rows(R.id.list, R.id.content, R.id.item_number).split(";").length == 2);
        search("2001");
        TestSupport.waitFor(() -> rows(R.id.list, R.id.content, R.id.item_number).isEmpty());
    }

    @Test
    public void syncReloadsTheRequestsFromTheServer() throws Exception {
        openList();
        // The note for TMRF-1002 is saved straight through ServerDataProvider, so the list keeps
        // showing it until the Sync action reloads and leaves only TMRF-1001.
        OGDNRequestBean note = new OGDNRequestBean();
        note.setNumber("TMRF-1002");
        note.setEmployeeId(7);
        note.setFromWarehouseId(1);
        OGDNRequestDataBean line = new OGDNRequestDataBean();
        line.setBarcode("8903000000015");
        line.setQty(3);
        note.getDataObjectList().add(line);
        assertEquals("SUCCESFUL", new ServerDataProvider(activity).saveGDN(note).getReturnType());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        assertEquals("Sync", toolbar.getMenu().findItem(R.id.sync_item).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.sync_item, 0);
        TestSupport.waitFor(() -> rows(R.id.list, R.id.content, R.id.item_number).equals("TMRF-1001: Kandy Main Store;"));
    }

    @Test
    public void aTappedRequestShowsItsDetails() throws Exception {
        openList();
        openRequest(1);

        assertEquals("TMRF-1002", ((TextView) activity.findViewById(R.id.wrh_title)).getText().toString());
        assertEquals("WAREHOUSE REQUEST", ItemOutActivity.staticTitle.getText().toString());
        // Six rows: From Warehouse, To Warehouse, Request Number, Requested Date, Remarks and
        // Reference Number; the date is only checked to contain "2026", leaving its format free.
        TestSupport.waitFor(() -> rows(R.id.wrh_data_list, R.id.label, R.id.value).split(";").length == 6);
        String details = rows(R.id.wrh_data_list, R.id.label, R.id.value);
        assertTrue(details, details.startsWith("From Warehouse: Colombo Main Store;To Warehouse: Jaffna Main Store;"
                + "Request Number: TMRF-1002;Requested Date: "));
        assertTrue(details, details.endsWith("Remarks: N/A;Reference Number: N/A;"));
        assertTrue(details, details.contains("2026"));
    }

    @Test
    public void scannedItemsAreDispatchedAndTheRequestLeavesTheList() throws Exception {
        openScanScreen();
        assertEquals("ITM-100: 2;ITM-200: 1;", rows(R.id.purpose_recycler_view, R.id.label, R.id.value));
        scan(BATTERY);
        scan(RECTIFIER);
        scan(SECOND_BATTERY);
        // The request wants 2 of ITM-100 and 1 of ITM-200, and the three scans fill both; the scan
        // list puts ITM-200 first, so this string also pins that order.
        TestSupport.waitFor(() -> rows(R.id.scan_recycler_view, R.id.label, R.id.value).equals("ITM-200: 1;ITM-100: 2;"));
        submit();

        TestSupport.waitFor(activity::isFinishing);
        assertEquals("Dispatch note GDN-1 saved for TMRF-1001.", ShadowToast.getTextOfLatestToast());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemOutActivity.class.getName(), next.getComponent().getClassName());
        List<JsonObject> notes = server.get().dispatchNotes();
        assertEquals(1, notes.size());
        assertEquals("TMRF-1001", notes.get(0).get("number").getAsString());
        assertEquals(7, notes.get(0).get("employeeId").getAsInt());
        // Both ITM-100 scans go out as one line under the BATTERY code with qty 2, not as a
        // separate SECOND_BATTERY line; employeeId 7 is the id SignInActivityTest expects for this
        // login.
        assertEquals("[{\"barcode\":\"8901000000017\",\"qty\":2},{\"barcode\":\"8902000000016\",\"qty\":1}]",
                notes.get(0).get("dataObjectList").toString());

        openList();
        assertEquals("TMRF-1002: Jaffna Main Store;", rows(R.id.list, R.id.content, R.id.item_number));
    }

    @Test
    public void scansPastTheRequestedQuantityOrOfUnknownBarcodesChangeNothing() throws Exception {
        openScanScreen();
        // ITM-200 is wanted once, so the second RECTIFIER scan is refused with a toast, the
        // unknown code gets its own toast, and the scan list stays "ITM-200: 1;".
        scan(RECTIFIER);
        scan(RECTIFIER);
        assertEquals("Item Qty Completed!", ShadowToast.getTextOfLatestToast());
        scan("0000000000000");
        assertEquals("This Barcode is not bind with any ITSM Code!", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(R.id.scan_recycler_view, R.id.label, R.id.value).equals("ITM-200: 1;"));
    }

    @Test
    public void aRefusedDispatchShowsTheServersMessageAndStays() throws Exception {
        openScanScreen();
        // With nothing scanned, the toast carries the server's refusal and no note is stored.
        submit();

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Nothing was scanned for TMRF-1001.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.get().dispatchNotes().isEmpty());
    }

    @Test
    public void withNoServerTheDispatchFailsWithAMessage() throws Exception {
        openScanScreen();
        scan(BATTERY);
        // Stopping the server after a scan makes the submit fail, and the screen stays open.
        server.get().stop();
        submit();

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Server down before sending response.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
