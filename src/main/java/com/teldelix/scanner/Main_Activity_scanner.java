/*
 * Shows a tab bar in which each tab embeds a full activity. The in_launcher tab runs
 * ItemInActivity with an inbox icon, and the OUT tab runs ItemOutActivity with an outbox icon.
 * Tabs appear in the order they are added.
 */
package com.teldelix.scanner;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

public class Main_Activity_scanner extends TabActivity{

    private static final String ITEM_IN = "in_launcher";
    private static final String ITEM_OUT = "OUT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Resources res = getResources();

        TabHost tabHost = getTabHost();

        // The tag string is also used as the visible tab label.
        TabHost.TabSpec itemInSpec = tabHost.newTabSpec(ITEM_IN);
        itemInSpec.setIndicator(ITEM_IN, res.getDrawable(R.drawable.icon_inbox));
        Intent itemInIntent = new Intent(this, ItemInActivity.class);
        itemInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        itemInSpec.setContent(itemInIntent);

        TabHost.TabSpec itemOutSpec = tabHost.newTabSpec(ITEM_OUT);
        itemOutSpec.setIndicator(ITEM_OUT, res.getDrawable(R.drawable.icon_outbox));
        Intent itemOutIntent = new Intent(this, ItemOutActivity.class);
        itemOutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        itemOutSpec.setContent(itemOutIntent);

        tabHost.addTab(itemInSpec); // Adding item-in tab
        tabHost.addTab(itemOutSpec); // Adding item-out tab
    }

}
