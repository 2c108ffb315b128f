/*
 * Hosts the transfer screen. It sets up the toolbar with a back arrow, registers the scan receiver
 * once in onCreate with an extra argument of 1, and adds a TranferFragmentFragment to the
 * transfer_out_frame container under the tag First. The fragment manager and the title view are
 * kept in static fields so other code can reach them, and the receiver stays registered until
 * onDestroy.
 */
package com.teldelix.scanner;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.teldelix.scanner.broadcasting.BroadCastReciver;
import com.teldelix.scanner.fragments.TranferFragmentFragment;

public class ItemOutActivity extends AppCompatActivity {

    private BroadCastReciver scanBroadcastReceiver = null;

    /**
     * Assigned in onCreate just before the first transaction; null until then.
     */
    public static FragmentManager fragmentManager;
    public static TextView staticTitle;

    private Toolbar toolbar;
    private TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.itemout_list);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title = (TextView) toolbar.findViewById(R.id.title);
        staticTitle = title;

        barCodeListener();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        staticTitle.setText("Transfer Inventry");

        TranferFragmentFragment fragment = new TranferFragmentFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.transfer_out_frame, fragment, "First").commit();
    }

    /**
     * Builds a fragment with an empty argument bundle; onCreate constructs its own fragment
     * directly instead of calling this.
     */
    public static TranferFragmentFragment newInstance() {
        TranferFragmentFragment myFragment = new TranferFragmentFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    private void barCodeListener() {
        if (scanBroadcastReceiver == null) {
            scanBroadcastReceiver = new BroadCastReciver(ItemOutActivity.this,1);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zkc.scancode");
            registerReceiver(scanBroadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onCreate, which always creates the receiver
        // before this runs.
        unregisterReceiver(scanBroadcastReceiver);
        staticTitle = null;
    }
}
