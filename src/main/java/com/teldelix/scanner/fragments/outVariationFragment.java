/*
 * Drives the scanning of the items in one warehouse request and submits the result. onCreateView
 * reads the request map from the "tmrfMap" argument, builds two lookups in prepareItemBarCodeMap,
 * and shows the requested items in one list and the scanned counts in another. It also fills the
 * header fields of finalRequestBean. addItem takes each scanned barcode, maps it to its item code,
 * and raises that item's count up to the total requested quantity. It mirrors the count into the
 * barcode lines of finalRequestBean. The submit button sends finalRequestBean through SaveGdnTask,
 * and a positive result restarts ItemOutActivity.
 */
package com.teldelix.scanner.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teldelix.scanner.ItemOutActivity;
import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.R;
import com.teldelix.scanner.adapters.outVariationRecyclerViewAdapter;
import com.teldelix.scanner.adapters.scanOutVariationAdapter;
import com.teldelix.scanner.broadcasting.BroadCastReciver;
import com.teldelix.scanner.objects.OGDNRequestBean;
import com.teldelix.scanner.objects.OGDNRequestDataBean;
import com.teldelix.scanner.tasks.SaveGdnTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class outVariationFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private OnListFragmentInteractionListener mListener;
    private BroadCastReciver scanBroadcastReceiver = null;
    /**
     * Rows shown by scanAdapter, one per scanned item code, each with an "item" key holding the
     * item code and a "quantity" key holding the count as text.
     */
    private ArrayList<HashMap<String, String>> list = null;
    private scanOutVariationAdapter scanAdapter;
    /**
     * Maps each barcode to its item code, while codeQtyMap maps each item code to its total
     * requested quantity; prepareItemBarCodeMap rebuilds both.
     */
    private HashMap<String, String> barCodeMap = null;
    private HashMap<String, Integer> codeQtyMap = null;
    private Context context;
    private Map<?,?> returnData;
    ArrayList<Map<String,Object>> itemList;
    ArrayList<Map<String,Object>> itemLists;

    // finalBean
    private OGDNRequestBean finalRequestBean = new OGDNRequestBean();

    private RelativeLayout submitBtn;
    private ItemOutActivity outActivity;


    public outVariationFragment() {
    }


    public static outVariationFragment newInstance(int columnCount) {
        outVariationFragment fragment = new outVariationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }
    public static outVariationFragment newInstance(Map<?,?> selectTMRF) {
        outVariationFragment fragment = new outVariationFragment();
        Bundle args = new Bundle();
        args.putSerializable("tmrfMap",(Serializable) selectTMRF);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_out, container, false);

        // Kept for the submit callback, which uses it to build the restart Intent and to show
        // toasts.
        context = container.getContext();

        RecyclerView outVariationRecyclerView = (RecyclerView) view.findViewById(R.id.purpose_recycler_view);
        RecyclerView scanoutVariationRecyclerView = (RecyclerView)view.findViewById(R.id.scan_recycler_view);
        submitBtn = (RelativeLayout) view.findViewById(R.id.fragment_transfer_out_submit_button);
        outVariationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scanoutVariationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle args = getArguments();
        if (args.getSerializable("tmrfMap") != null) {
            returnData = (Map<?, ?>) args.getSerializable("tmrfMap");
        }

        // Each entry of "itemsList" is a map with a "code" string, a "qty" Double and a "barcode"
        // list of maps. The casts here and in prepareItemBarCodeMap throw if the types differ.
        itemList = (ArrayList<Map<String, Object>>) returnData.get("itemsList");

        prepareItemBarCodeMap();


        outVariationRecyclerView.setAdapter(new outVariationRecyclerViewAdapter(itemList, mListener));

        list = new ArrayList<HashMap<String, String>>();
        // scanAdapter shares this list instance, so addItem only has to change list and call
        // notifyDataSetChanged.
        scanAdapter = new scanOutVariationAdapter(list, mListener);
        scanoutVariationRecyclerView.setAdapter(scanAdapter);


        finalRequestBean.setNumber(returnData.get("number").toString());
        finalRequestBean.setEmployeeId(AppPreferences.getInstance(getActivity()).getUserId());
        // The location id is read as a Double and truncated to int, e.g. 7.0 becomes 7; a missing
        // entry makes intValue throw.
        Double fromLocationId = (Double) returnData.get("fromLocationId");
        finalRequestBean.setFromWarehouseId(fromLocationId.intValue());

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGdnData(context, finalRequestBean);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ItemOutActivity: addItem uses it for toasts and the submit callback
        // finishes it.
        outActivity = (ItemOutActivity) context;
    }

    // Fills barcode -> item code and item code -> total quantity lookups
    private HashMap<String, Set<String>> prepareItemBarCodeMap(){
        itemLists = (ArrayList<Map<String, Object>>) returnData.get("itemsList");
        barCodeMap = new HashMap<String, String>();
        codeQtyMap = new HashMap<String,  Integer>();
        for(Map<String,Object> requestItem: itemLists){
            String itemCode = (String) requestItem.get("code");
            Double requestedQty = (Double) requestItem.get("qty");

            // Quantities of lines with the same code are summed after each Double is truncated, so
            // lines of 2.0 and 3.5 for code A give 2 + 3 = 5.
            if(codeQtyMap.get(itemCode) == null){
                codeQtyMap.put(itemCode,requestedQty.intValue());
            }else {
                Integer qty = codeQtyMap.get(itemCode);
                Integer total = requestedQty.intValue() + qty;
                codeQtyMap.put(itemCode,total);
            }

            ArrayList<Map<String,Object>> barCodeList = (ArrayList<Map<String,Object>>) requestItem.get("barcode");
            Set<String> barCodeSet = new HashSet<>();
            for(Map<String,Object> barCodeItem: barCodeList){
                barCodeSet.add((String) barCodeItem.get("barcode"));
                // A barcode listed under two item codes stays mapped to whichever comes last,
                // because put overwrites.
                barCodeMap.put((String) barCodeItem.get("barcode"),itemCode);
            }
        }
        return new HashMap<String,  Set<String>>();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // Auto insert value to list
    public void addItem(String item) {
        String quantity = null; // quantity for the same entity for the same barcodeId
        Integer index = 0;

        HashMap<String, String> hashmap = new HashMap<String, String>();
        // index counts entries up to and including the match, so after a break the matching row
        // sits at index - 1; e.g. a match in the third row leaves index 3.
        for (HashMap<String, String> map : list) {
            index++;
            // Compares each row's item code with the code of the scanned barcode; an unknown
            // barcode yields null there, so no row matches.
            if(item != null && map.get("item").equals(barCodeMap.get(item))) {
                quantity = map.get("quantity");
                break;
            }
        }

        // An unknown barcode only shows a toast and changes nothing.
        if(barCodeMap.get(item) != null){

            String itemCode = barCodeMap.get(item);

            OGDNRequestDataBean barCodeBean = new OGDNRequestDataBean();

            // First scan of this item code: adds a row with quantity 1 and a data line holding the
            // scanned barcode.
            if(quantity == null){
                quantity = "1";
                hashmap.put("item", itemCode);
                hashmap.put("quantity", quantity);

                // finalBean prepare
                barCodeBean.setBarcode(item);
                barCodeBean.setQty(Integer.valueOf(quantity));
                finalRequestBean.getDataObjectList().add(barCodeBean);
                list.add(hashmap);

            }else{
                Integer count = Integer.valueOf(quantity);
                count = count + 1;

                // E.g. with 3 requested, a fourth scan gives count 4 > 3, so it shows the toast and
                // changes nothing.
                Integer purposeQty = codeQtyMap.get(itemCode);
                if(purposeQty < count){
                    Toast.makeText(outActivity, "Item Qty Completed!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The old row is removed and the updated one appended, so the item just scanned
                // moves to the end of the list.
                list.remove(index-1);//removing indexed hashmap
                hashmap.put("item", itemCode);
                hashmap.put("quantity", String.valueOf(count));
                list.add(hashmap);


                List<OGDNRequestDataBean> dataObjectList = finalRequestBean.getDataObjectList();
                // The line of the scanned item code gets the new count, whichever of its barcodes
                // was scanned.
                for(OGDNRequestDataBean dataObj: dataObjectList){
                    if(dataObj != null && barCodeMap.get(dataObj.getBarcode()).equals(itemCode)){
                        dataObj.setQty(count);
                    }
                }
                finalRequestBean.setDataObjectList(dataObjectList);



            }
            // Reached only after a row was added or updated; the capped case has already returned.
            scanAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(outActivity, "This Barcode is not bind with any ITSM Code!", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendGdnData(final Context context, OGDNRequestBean ogdnRequestBean){
        SaveGdnTask.OnTaskCompleted listener = new SaveGdnTask.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(Integer result,String msg) {
                // A positive result closes this activity, starts ItemOutActivity with CLEAR_TOP
                // and SINGLE_TOP, and shows the returned message. A null or non-positive result
                // only shows the message.
                if(result != null && result > 0) {

                    Intent outActivityIntent = new Intent(context, ItemOutActivity.class);
                    outActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    outActivity.finish();
                    startActivity(outActivityIntent);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        new SaveGdnTask(listener,context,ogdnRequestBean).execute();
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction();
    }
}
