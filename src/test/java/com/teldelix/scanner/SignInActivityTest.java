/*
 * Checks sign-in from the launcher: the form starts empty with login disabled, and the button
 * follows the two fields. A good login stores the user in the preferences, the local database and
 * Crashlytics, then opens home, while failures stay on screen with a toast. Other tests sign in
 * through TestSupport.signIn to check that the stored user is replaced, and that sign-in still
 * works after a database upgrade.
 */
package com.teldelix.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.LocalDataProvider.LocalDataBaseHandler;
import com.teldelix.scanner.LocalDataProvider.LocalDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private Activity launch() throws Exception {
        // Resolves the package's MAIN/LAUNCHER activity from the manifest instead of naming a
        // class, so the first test checks which screen the app launches with.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.teldelix.scanner");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Both fields are filled before the click because the button is only enabled while both hold
     * text.
     */
    private static void signIn(Activity activity, String username, String password) {
        type(activity, R.id.username_edit_text, username);
        type(activity, R.id.password_edit_text, password);
        loginButton(activity).performClick();
    }

    private static Button loginButton(Activity activity) {
        return (Button) activity.findViewById(R.id.login_button);
    }

    @Test
    public void launcherOpensWithEmptyFormAndDisabledLogin() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof SignInActivity);
        assertEquals("", ((EditText) activity.findViewById(R.id.username_edit_text)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.password_edit_text)).getText().toString());
        assertFalse(loginButton(activity).isEnabled());
    }

    @Test
    public void signInStoresTheUserAndOpensHome() throws Exception {
        Activity activity = launch();
        // The username is typed with a space, "as ha", and the stored username is expected to be
        // "asha", so the space is dropped on the way.
        signIn(activity, "as ha", "stock123");

        TestSupport.waitFor(activity::isFinishing);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login response fills the user, warehouse and operation fields of the preferences;
        // the same user id 7 goes to the local user table and, as text, to Crashlytics.
        AppPreferences preferences = AppPreferences.getInstance(activity);
        assertTrue(preferences.getLoggedIn());
        assertEquals(Integer.valueOf(7), preferences.getUserId());
        assertEquals("Asha Perera", preferences.getName());
        assertEquals("asha", preferences.getUsername());
        assertEquals(1, preferences.getWrhId());
        assertEquals("Colombo Main Store", preferences.getWrhName());
        assertEquals(3, preferences.getOperationId());
        assertEquals("Western Operation", preferences.getOperationName());
        LocalDataSource localDataSource = new LocalDataSource(activity);
        localDataSource.open();
        assertEquals(Integer.valueOf(7), localDataSource.getUserId());
        assertEquals("7", Crashlytics.getUserIdentifier());
        assertEquals("asha", Crashlytics.getUserName());
    }

    @Test
    public void signingInAgainReplacesTheStoredUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Signing in twice as one user and then as another must leave one row in the user table,
        // holding the last user, id 8, whose wrhId reads back as the string "0".
        TestSupport.signIn(context, "asha", "stock123");
        TestSupport.signIn(context, "asha", "stock123");
        TestSupport.signIn(context, "nimal", "transfer9");

        // A raw query reads the table itself, so any duplicate rows would show in getCount.
        Cursor users = LocalDataBaseHandler.getInstance(context).getReadableDatabase().rawQuery("SELECT id, wrhId FROM user", null);
        assertEquals(1, users.getCount());
        users.moveToFirst();
        assertEquals(8, users.getInt(0));
        assertEquals("0", users.getString(1));
        users.close();
        assertEquals(Integer.valueOf(8), AppPreferences.getInstance(context).getUserId());
        assertEquals(4, AppPreferences.getInstance(context).getOperationId());
    }

    @Test
    public void signInStillStoresTheUserAfterADatabaseUpgrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalDataBaseHandler handler = LocalDataBaseHandler.getInstance(context);
        // Runs the upgrade on the live database; sign-in afterwards must still store and read back
        // user id 7, so the upgrade has to leave a working user table.
        handler.onUpgrade(handler.getWritableDatabase(), LocalDataBaseHandler.DATABASE_VERSION, LocalDataBaseHandler.DATABASE_VERSION + 1);
        TestSupport.signIn(context, "asha", "stock123");

        LocalDataSource localDataSource = new LocalDataSource(context);
        localDataSource.open();
        assertEquals(Integer.valueOf(7), localDataSource.getUserId());
    }

    @Test
    public void loginButtonIsEnabledAndDarkOnlyWhileBothFieldsHoldText() throws Exception {
        Activity activity = launch();

        type(activity, R.id.username_edit_text, "asha");
        assertFalse(loginButton(activity).isEnabled());
        type(activity, R.id.password_edit_text, "x");
        assertTrue(loginButton(activity).isEnabled());
        // The enabled and disabled buttons have different ColorDrawable backgrounds; clearing the
        // username disables the button again and restores the disabled colour.
        assertEquals(0xFF444651, ((ColorDrawable) loginButton(activity).getBackground()).getColor());
        type(activity, R.id.username_edit_text, "");
        assertFalse(loginButton(activity).isEnabled());
        assertEquals(0xFFCDCDCD, ((ColorDrawable) loginButton(activity).getBackground()).getColor());
    }

    @Test
    public void wrongPasswordShowsTheServersDescriptionAndStays() throws Exception {
        Activity activity = launch();
        // For a wrong password, the toast shows the server's description, and nothing is started
        // or stored.
        signIn(activity, "asha", "wrong");

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance(activity).getLoggedIn());
    }

    @Test
    public void withNoServerTheInternetErrorShows() throws Exception {
        // With no server, the toast shows R.string.internet_error and the button stays clickable,
        // so sign-in can be tried again.
        TestSupport.noServer();
        Activity activity = launch();
        signIn(activity, "asha", "stock123");

        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertTrue(loginButton(activity).isClickable());
        assertNotNull(activity.findViewById(R.id.login_button));
    }
}
