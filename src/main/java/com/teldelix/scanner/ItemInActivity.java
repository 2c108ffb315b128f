/*
 * Runs the stock-in screen. Scanned barcodes arrive while the activity is resumed, and each one
 * either adds a row of item and quantity or increments an existing row in a list shown through
 * ListViewAdapter. The submit button turns the rows into a BarCodeObj, checks it, and posts it
 * with SaveItemTask. The scan receiver is registered in onCreate and onResume and dropped in
 * onPause, and a null check keeps it to one registration at a time. populateList runs before the
 * adapter is built because the adapter is handed that list. The server callback either returns to
 * MainActivity or flags the rejected barcode's row.
 */
package com.teldelix.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.adapters.ListViewAdapter;
import com.teldelix.scanner.broadcasting.BroadCastReciver;
import com.teldelix.scanner.objects.BarCodeObj;
import com.teldelix.scanner.objects.Operations;
import com.teldelix.scanner.objects.Product;
import com.teldelix.scanner.tasks.SaveItemTask;
import com.teldelix.scanner.views.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemInActivity extends AppCompatActivity {

    /**
     * Non-null exactly while the receiver is registered; onPause sets it back to null so the next
     * barCodeListener call registers a fresh receiver.
     */
    private BroadCastReciver scanBroadcastReceiver = null;
    /**
     * Table rows, each a map keyed by item and quantity, and after a failed upload possibly
     * isBackGround; created by populateList and passed to the adapter.
     */
    private ArrayList<HashMap<String, String>> list = null;
    /**
     * Static so code outside the activity instance can reach the toolbar title; onDestroy clears
     * it so the field does not keep the finished activity's view.
     */
    public static TextView staticTitle;
    public static final String FIRST_COLUMN = "item";
    public static final String SECOND_COLUMN = "quantity";
    public static final String THIRD_COLUMN = "price";
    /**
     * Sent unchanged as the movement type of every submission from this screen.
     */
    public static final Integer Movement_type = 4;

    private ProgressDialog progressDialog = new ProgressDialog();
    ListView listView;
    ListViewAdapter adapter;
    ArrayList<Product> productOrders = new ArrayList<>();
    private Toolbar toolbar;
    private TextView title;

    List<Operations> listOfMainWareHouses =  new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barCodeListener();

        setContentView(R.layout.itemin_list);
        listView = (ListView) findViewById(R.id.listView1);

        // Must run before the adapter is created below, since the adapter is constructed with this
        // list.
        populateList();

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title = (TextView) toolbar.findViewById(R.id.title);

        staticTitle = title;

        staticTitle.setText("Inventry In");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LayoutInflater inflater = getLayoutInflater();
        // The header row is inflated without attaching it to the list, then added before
        // setAdapter, which older platform versions require.
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.in_list_header, listView,false);
        listView.addHeaderView(header);

        adapter=new ListViewAdapter(getApplicationContext(), this, list);
        listView.setAdapter(adapter);

        RelativeLayout continueButton = (RelativeLayout) findViewById(R.id.activity_inventory_In_submit_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveItems();
            }
        });
    }

    /**
     * Rebuilds productOrders from the adapter's rows on every press, so a second press does not
     * double the items. Each quantity is parsed with Integer.valueOf and each price is fixed at
     * 0.0, so the grand total stays 0. For example, rows A:2 and B:1 give two Products: A with 2
     * and B with 1.
     */
    private void saveItems() {
        productOrders.clear();
        double grandTotal = 0;
        for (int i = 0; i < adapter.list.size(); i++) {
            HashMap<String, String> obj = adapter.list.get(i);
            Product products = new Product(obj.get(FIRST_COLUMN), Integer.valueOf(obj.get(SECOND_COLUMN)), 0.0);
            productOrders.add(products);
        }

        BarCodeObj barCodeObj = new BarCodeObj();
        barCodeObj.setMovementType(Movement_type);
        barCodeObj.setEmployeeID(AppPreferences.getInstance(this).getUserId());
        barCodeObj.setLocationId(AppPreferences.getInstance(this).getWrhId());
        barCodeObj.setRemarks("Items has been entered via Scanner Machine!");
        barCodeObj.setGrandTotal(grandTotal);
        barCodeObj.setData(productOrders);

        String str = getValidatedJson(barCodeObj);
        // getValidatedJson returns the literal valid on success and otherwise a message that is
        // shown as a toast. Only the success path shows the progress dialog, which the task
        // callback dismisses.
        if(str.equals("valid")) {
            //upload json productOrders to server
            progressDialog.show(R.string.loading_data, ItemInActivity.this);
            sendDataToServer(getApplicationContext(), barCodeObj);

        } else {
            Toast.makeText(this,str, Toast.LENGTH_SHORT).show();

        }
    }

    // Register the BroadcastReceiver

    private void barCodeListener(){
        // This guard prevents a second registration when onResume follows onCreate.
        if (scanBroadcastReceiver == null) {
            scanBroadcastReceiver = new BroadCastReciver(ItemInActivity.this);
            IntentFilter intentFilter = new IntentFilter();
            // Only broadcasts carrying this action reach the receiver.
            intentFilter.addAction("com.zkc.scancode");
            registerReceiver(scanBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Increments the quantity of an existing barcode row, or appends a new row with quantity 1,
     * then refreshes the adapter. index counts the rows visited, so after the break it holds the
     * 1-based position of the match. Example: with rows [A:1, B:2], scanning A gives index 1, the
     * row at 0 is removed and A:2 is appended, leaving [B:2, A:2]. An updated item therefore moves
     * to the end.
     */
    public void addItem(String barcode) {

        String quantity = null;
        Integer index = 0;
        HashMap<String,String> hashmap = new HashMap<String,String>();
        for (HashMap<String, String> obj:this.list) {
            index = index+1;
            // A row whose item is Item and whose quantity is Quantity matches header text and is
            // never counted as a scanned barcode.
            if(!obj.get("item").equals("Item") && !obj.get("quantity").equals("Quantity")) {
                if (obj.get("item").equals(barcode)) {
                    quantity = obj.get("quantity");
                    break;
                }
            }
        }
        if(quantity==null) {
            quantity = "1";
            hashmap.put("item", barcode);
            hashmap.put("quantity", quantity);
            this.list.add(hashmap);

        } else {
            Integer quant = Integer.valueOf(quantity);
            quant = quant + 1;
            this.list.remove(index-1);
            hashmap.put("item", barcode);
            hashmap.put("quantity", quant.toString());
            this.list.add(hashmap);
        }

        adapter.notifyDataSetChanged();
    }

    private void populateList() {
        list = new ArrayList<>();
    }

    public void sendDataToServer(Context context,BarCodeObj barCodeObj) {
        SaveItemTask.OnTaskCompleted listener = new SaveItemTask.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(Integer errorCode, String errorMsg, String errorItemCode) {
                Log.d("Result", String.valueOf(errorCode)+"-->"+errorMsg);

                progressDialog.dismiss();
                // A positive error code counts as success: this activity finishes and MainActivity
                // is brought up with the back stack above it cleared. A null, zero or negative
                // code takes the else branch instead.
                if(errorCode!=null && errorCode>0) {
                    Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    finish();
                    startActivity(myIntent);
                    Toast.makeText(getApplicationContext(), errorMsg,Toast.LENGTH_SHORT).show();
                } else {
                    // Marks every row whose barcode equals the returned item code and keeps the
                    // user on this screen, where the message is shown.
                    for (HashMap<String, String> obj:list) {
                        String barcode = obj.get(FIRST_COLUMN);
                        if(barcode.equals(errorItemCode)) {
                            obj.put("isBackGround","true");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(),errorMsg,Toast.LENGTH_SHORT).show();
                }
            }
        };
        new SaveItemTask(listener, context, barCodeObj).execute();
    }

    /**
     * Checks in order for a missing or zero location id, then for an empty product list, and
     * returns the first matching message. A null input returns notValid. It inspects the object's
     * fields, not JSON text.
     */
    public String getValidatedJson(BarCodeObj barCodeObj) {
        if(barCodeObj!=null) {
            if (barCodeObj.getLocationId() == null || barCodeObj.getLocationId() == 0) {
                return "Please select Warehouse ";
            } else if (barCodeObj.getData().size() == 0) {
                return "Please scan some products!";
            } else {
                return "valid";
            }
        }
        return "notValid";
    }

    @Override
    protected void onResume() {
        super.onResume();
        barCodeListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering and resetting the field here pairs with the registration in onResume;
        // without the reset, onResume would skip re-registering.
        if (scanBroadcastReceiver != null) {
            unregisterReceiver(scanBroadcastReceiver);
            scanBroadcastReceiver = null;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        staticTitle = null;
    }
}
