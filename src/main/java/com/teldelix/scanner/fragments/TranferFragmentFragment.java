/*
 * Lists the warehouse requests fetched by GetTMRFRequestTask, lets the user filter them by typed
 * text, and opens the chosen one. onCreateView builds the adapter empty, wires the search field
 * and item clicks, attaches the adapter in initRecyclerView, and then starts a fetch through
 * getData. Each fetch shows the progress dialog and uses the callback from onGetTMRFRequestTask,
 * whether it comes from getData or from the sync menu item. That callback stores the received
 * list, loads it into the adapter through setUpView and closes the dialog. A click passes the
 * clicked entry to StartWarehouseRequestFragment, which replaces this list and is pushed on the
 * back stack.
 */
package com.teldelix.scanner.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teldelix.scanner.ItemOutActivity;
import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.R;
import com.teldelix.scanner.adapters.MyTranferFragmentRecyclerViewAdapter;
import com.teldelix.scanner.objects.WrhFormBean;
import com.teldelix.scanner.tasks.GetTMRFRequestTask;
import com.teldelix.scanner.views.ProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TranferFragmentFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<WrhFormBean> wrhBean = new ArrayList();
    private MyTranferFragmentRecyclerViewAdapter myTranferFragmentRecyclerViewAdapter;
    private ProgressDialog progressDialog = new ProgressDialog();
    private EditText searchView;


    public TranferFragmentFragment() {
    }


    public static TranferFragmentFragment newInstance(int columnCount) {
        TranferFragmentFragment fragment = new TranferFragmentFragment();
        Bundle args = new Bundle();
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
        View view = inflater.inflate(R.layout.fragment_tranfer_fragment, container, false);

        // Needed for onCreateOptionsMenu to be called, which adds the sync item handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView)view.findViewById(R.id.list);

        searchView = (EditText) view.findViewById(R.id.fragment_supplier_selection_searchView);
        searchView.addTextChangedListener(textChangeListener());

        // The adapter starts with an empty list so the RecyclerView can be set up before the fetch
        // returns; setUpView fills it later.
        myTranferFragmentRecyclerViewAdapter = new MyTranferFragmentRecyclerViewAdapter(new ArrayList<WrhFormBean>());
        myTranferFragmentRecyclerViewAdapter.setOnItemClickListener(new MyTranferFragmentRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, String v) {

                // The entry at the clicked position of the adapter's data set is passed on as the
                // request map that StartWarehouseRequestFragment reads under "tmrfMap".
                Map<?,?> selectTMRF = myTranferFragmentRecyclerViewAdapter.getDataSet().get(position);
                StartWarehouseRequestFragment addFragment = StartWarehouseRequestFragment.newInstance(selectTMRF);
                // Added to the back stack under tag "third", so Back from the request summary
                // returns to this list.
                ItemOutActivity.fragmentManager.beginTransaction().replace(R.id.transfer_out_frame,addFragment,"third").addToBackStack(null).commit();
            }
        });


        initRecyclerView();
        getData();

        return view;
    }
    private GetTMRFRequestTask.OnTaskCompleted onGetTMRFRequestTask(){
        return new GetTMRFRequestTask.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(Integer result, List<WrhFormBean> formList, String requestData) {

                // The received list replaces the previous one outright, then is loaded into the
                // adapter before the progress dialog closes.
                wrhBean = formList;

                setUpView();
                progressDialog.dismiss();
            }
        };
    }
    private TextWatcher textChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change and filters the adapter with the whole current text,
                // not just the changed characters.
                myTranferFragmentRecyclerViewAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void initRecyclerView(){

        // use a linear layout manager
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(myTranferFragmentRecyclerViewAdapter);
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
    }


    private void setUpView() {

        // initDataSet loads the new list, and notifyDataSetChanged makes the RecyclerView redraw
        // its rows from it.
        myTranferFragmentRecyclerViewAdapter.initDataSet(wrhBean);
        myTranferFragmentRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_selection_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.sync_item) {
            item.setEnabled(false);


            progressDialog.show(R.string.loading_data, getActivity());
            // Same fetch and callback as getData, so a sync reloads the whole list into the
            // adapter and clears the dialog it shows.
            new GetTMRFRequestTask(onGetTMRFRequestTask(), getActivity().getApplicationContext(),false, AppPreferences.getInstance(getContext()).getOperationId()).execute();

            item.setEnabled(true);
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData(){
        progressDialog.show(R.string.loading_data, getActivity());
        new GetTMRFRequestTask(onGetTMRFRequestTask(), getActivity().getApplicationContext(),false, AppPreferences.getInstance(getContext()).getOperationId()).execute();
    }

}
