/*
 * Covers the home screen after sign-in: its buttons and its four-row navigation drawer start the
 * screens they name, and both logout paths return to sign-in after clearing the stored user, the
 * preferences and a saved photo. Started activities are read one at a time from the Robolectric
 * shadow.
 */
package com.teldelix.scanner;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.LocalDataProvider.LocalDataSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "asha", "stock123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests wait until the drawer holds four rows, Home, Item In, Transfer and Logout, before
        // touching it.
        TestSupport.waitFor(() -> drawerList().getChildCount() == 4);
    }

    private RecyclerView drawerList() {
        return (RecyclerView) activity.findViewById(R.id.drawer_list);
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start; null means nothing was started since the last call.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeButtonsAndDrawerOpenTheirScreens() {
        assertEquals("Home", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.btn_In).performClick();
        assertEquals(ItemInActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.btn_transfer).performClick();
        assertEquals(ItemOutActivity.class.getName(), nextStarted());

        String[] names = {"Home", "Item In", "Transfer"};
        Class<?>[] screens = {MainActivity.class, ItemInActivity.class, ItemOutActivity.class};
        // Tapping Home starts MainActivity again; the check after the loop shows that no tap
        // finished this screen.
        for (int position = 0; position < names.length; position++) {
            TextView row = (TextView) drawerList().getChildAt(position).findViewById(R.id.drawer_recycler_text);
            assertEquals(names[position], row.getText().toString());
            drawerList().getChildAt(position).performClick();
            assertEquals(screens[position].getName(), nextStarted());
        }
        assertFalse(activity.isFinishing());
    }

    private void assertLoggedOut(File photo) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Logout is checked on each store it touches: the local user table, the preferences and
        // the Pictures folder, besides the change of screen.
        assertEquals(SignInActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(photo.exists());
        LocalDataSource localDataSource = new LocalDataSource(activity);
        localDataSource.open();
        assertNull(localDataSource.getUserId());
        assertFalse(AppPreferences.getInstance(activity).getLoggedIn());
        assertEquals(0, AppPreferences.getInstance(activity).getWrhId());
    }

    private File writePhoto() throws Exception {
        // mkdirs is needed because the Pictures folder may not exist yet; the three-byte file only
        // has to exist so that its removal can be seen.
        File pictures = activity.getExternalFilesDir("Pictures");
        pictures.mkdirs();
        File photo = new File(pictures, "in-1.JPEG");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return photo;
    }

    @Test
    public void logoutButtonForgetsTheUserAndReturnsToSignIn() throws Exception {
        File photo = writePhoto();
        // The button and the drawer row share the same checks in assertLoggedOut.
        activity.findViewById(R.id.btn_logout).performClick();
        assertLoggedOut(photo);
    }

    @Test
    public void logoutFromTheDrawerForgetsTheUserAndReturnsToSignIn() throws Exception {
        File photo = writePhoto();
        // Row 3, the drawer's last row, is Logout.
        TextView row = (TextView) drawerList().getChildAt(3).findViewById(R.id.drawer_recycler_text);
        assertEquals("Logout", row.getText().toString());
        drawerList().getChildAt(3).performClick();
        assertLoggedOut(photo);
    }
}
