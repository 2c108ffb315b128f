/*
 * Checks that the tab host holds the tabs "in_launcher" and "OUT", whose labels equal their tags,
 * each with an icon and each opening ItemInActivity or ItemOutActivity as its content intent.
 */
package com.teldelix.scanner;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class Main_Activity_scannerTest {

    @Test
    public void tabsHoldItemInAndItemOut() {
        Main_Activity_scanner activity = Robolectric.buildActivity(Main_Activity_scanner.class).setup().get();
        ShadowTabHost tabHost = Shadows.shadowOf(activity.getTabHost());

        String[] tags = {"in_launcher", "OUT"};
        Class<?>[] screens = {ItemInActivity.class, ItemOutActivity.class};
        for (int i = 0; i < tags.length; i++) {
            // Tabs are looked up by tag, so the test does not depend on their order.
            TabHost.TabSpec spec = tabHost.getSpecByTag(tags[i]);
            assertEquals(tags[i], Shadows.shadowOf(spec).getIndicatorLabel());
            assertNotNull(Shadows.shadowOf(spec).getIndicatorIcon());
            assertEquals(screens[i].getName(), Shadows.shadowOf(spec).getContentAsIntent().getComponent().getClassName());
        }
    }
}
