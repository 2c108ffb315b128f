/*
 * Shows one selected warehouse request and lets the user move on to scanning it. The request
 * arrives as a map in the fragment arguments under "tmrfMap". onCreateView reads that map, puts
 * its "number" in the header, hands the whole map to WarehouseRequestListAdapter for the list, and
 * sets the host activity's title through ItemOutActivity.staticTitle. The continue button passes
 * the same map to outVariationFragment, which replaces this fragment in the transfer_out_frame
 * container.
 */
package com.teldelix.scanner.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelix.scanner.ItemOutActivity;
import com.teldelix.scanner.R;
import com.teldelix.scanner.adapters.WarehouseRequestListAdapter;
import com.teldelix.scanner.objects.WrhFormBean;
import com.teldelix.scanner.views.ProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class StartWarehouseRequestFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private WrhFormBean warhouseRequestBean;
    private Map<?,?> returnData;
    private ArrayList<Map<String,Object>> itemList;
    private RelativeLayout continueButton;
    private TextView buttonTextView;
    private TextView formName;
    Boolean isLocated = false;


    private ProgressDialog progressDialog = new ProgressDialog();



    public StartWarehouseRequestFragment() {
        // Required empty public constructor
    }


    public static StartWarehouseRequestFragment newInstance() {
        return new StartWarehouseRequestFragment();
    }
    /**
     * Stores the map under the "tmrfMap" key that onCreateView reads. The cast to Serializable
     * throws ClassCastException if the passed map is not serializable.
     */
    public static StartWarehouseRequestFragment newInstance(Map<?,?> selectTMRF) {
        StartWarehouseRequestFragment fragment = new StartWarehouseRequestFragment();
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
        View view = inflater.inflate(R.layout.fragment_start_warehouse_action, container, false);
        continueButton = (RelativeLayout) view.findViewById(R.id.wrh_continue_button);
        // Writes to a static view on ItemOutActivity, so that activity must have assigned
        // staticTitle before this view is built.
        ItemOutActivity.staticTitle.setText(getString(R.string.warehouse_request).toUpperCase());
        formName = (TextView) view.findViewById(R.id.wrh_title);
        buttonTextView = (TextView) view.findViewById(R.id.wrh_continue_submit_text);
        Bundle args = getArguments();
        // onCreateView depends on the map-taking newInstance, because the header below reads the
        // map's "number" entry.
        if (args.getSerializable("tmrfMap") != null) {
            returnData = (Map<?, ?>) args.getSerializable("tmrfMap");
        }
        buttonTextView.setText(getString(R.string.start_warehouse_acttion).toUpperCase());
        // The request map needs a non-null "number" entry here; its toString value is shown as is.
        formName.setText(returnData.get("number").toString());


        // data list recycler view
        mRecyclerView  = (RecyclerView) view.findViewById(R.id.wrh_data_list);

        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        WarehouseRequestListAdapter adapter = new WarehouseRequestListAdapter(returnData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setScrollContainer(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                outVariationFragment addFragment = outVariationFragment.newInstance(returnData);
                // Added to the back stack under tag "Second", so Back returns to this request
                // summary instead of leaving the flow.
                ItemOutActivity.fragmentManager.beginTransaction().replace(R.id.transfer_out_frame,addFragment,"Second").addToBackStack(null).commit();

            }
        });
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the progress dialog on any returned result, whatever the request or result code.
        progressDialog.dismiss();
    }
    public WrhFormBean getWarhouseRequestBean() {
        return warhouseRequestBean;
    }

    public void setWarhouseRequestBean(WrhFormBean warhouseRequestBean) {
        this.warhouseRequestBean = warhouseRequestBean;
    }
}
