/*
 * Receives broadcasts that carry a scanned code in the "code" extra and passes the code on. It
 * sends it either to an ItemInActivity or to the scan fragment of an ItemOutActivity, chosen by
 * the flag set in the constructor.
 */
package com.teldelix.scanner.broadcasting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.teldelix.scanner.ItemInActivity;
import com.teldelix.scanner.ItemOutActivity;
import com.teldelix.scanner.fragments.outVariationFragment;

public class BroadCastReciver extends BroadcastReceiver {

    IntentFilter intentFilter;

    /**
     * 0 sends codes to itemInActivity. Any other value sends them to the fragment tagged "Second".
     */
    private int flag = 0;

    ItemInActivity itemInActivity;
    ItemOutActivity itemOutActivity;

    public BroadCastReciver(ItemInActivity activity) {
        itemInActivity = activity;
    }
    public BroadCastReciver(ItemOutActivity activity, int flag) {
        itemOutActivity = activity;
        this.flag = flag;
    }
    /**
     * Leaves both activities null and flag at 0.
     */
    public BroadCastReciver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        String itemCode = intent.getExtras().getString("code");
        Log.d("Reciver", "onReceive: "+itemCode);

        // A null code is ignored on both paths.
        if(flag == 0 ){
            if(itemCode!=null) {
                itemInActivity.addItem(itemCode);
            }
        }else{

            if(itemCode!=null) {
                outVariationFragment scanFragment = (outVariationFragment)
                        itemOutActivity.getSupportFragmentManager().findFragmentByTag("Second");
                scanFragment.addItem(itemCode);
            }
        }

    }
}
