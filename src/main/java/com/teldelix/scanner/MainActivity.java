/*
 * Serves as the home screen after sign-in and sets up the toolbar and navigation drawer. The In
 * and Transfer buttons vibrate and then open ItemInActivity or ItemOutActivity, and the Logout
 * button logs the user out. Drawer selections reach the same destinations by position through
 * onDrawerItemSelected. Logging out removes the stored user from the local database, deletes local
 * files, clears preferences and returns to SignInActivity. It stops early with a toast if the
 * database step throws.
 */
package com.teldelix.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.LocalDataProvider.LocalDataSource;
import com.teldelix.scanner.fragments.FragmentDrawer;
import com.teldelix.scanner.objects.Operations;
import com.teldelix.scanner.utilities.FileManagement;
import com.teldelix.scanner.views.ProgressDialog;

import java.sql.SQLException;
import java.util.List;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {

    private FragmentDrawer drawerFragment;
    private Toolbar toolbar;
    private TextView title;
    private ProgressDialog progressDialog = new ProgressDialog();
    private List<Operations> listOfMainWareHouses;
    /**
     * Within this class these hide the platform's same-named result constants, so onActivityResult
     * compares against 1 and 3.
     */
    public static final Integer RESULT_OK = 1;
    public static final Integer RESULT_CANCELED = 2;
    public static final Integer REQUEST_CODE = 3;
    private int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /* Setting toolbar with navigation drawer toggle */
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title = (TextView) toolbar.findViewById(R.id.title);

        /* Setting up fragmentDrawerListener for navigation drawer events */
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // Connects the drawer fragment to this activity's DrawerLayout and toolbar before this
        // activity is set as its listener.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setDrawerListener(this);

        title.setText("Home");

        Button btn_in = (Button) findViewById(R.id.btn_In);
        btn_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A short vibration confirms the tap before the new screen opens.
                doViberate();
                Intent schIntent = new Intent(getApplicationContext(), ItemInActivity.class);
                startActivity(schIntent);
            }
        });

        Button btn_out = (Button) findViewById(R.id.btn_transfer);
        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doViberate();
                Intent schIntent = new Intent(getApplicationContext(), ItemOutActivity.class);
                startActivity(schIntent);
            }
        });

        Button btn_logout = (Button) findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOutUser();
            }
        });
    }

    /**
     * Shows the stored schedule title in the drawer through setTeamName.
     */
    private void setUpView() {
        drawerFragment.setTeamName(AppPreferences.getInstance(getApplicationContext()).getScheduleTitle());
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Position 0 relaunches MainActivity, 1 opens stock-in, 2 opens transfer and 3 logs out;
        // any other position does nothing.
        switch (position) {
            case 0:
                Intent sct = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(sct);
                break;
            case 1:

                Intent itemIn = new Intent(getApplicationContext(), ItemInActivity.class);
                startActivity(itemIn);

                break;
            case 2:

                Intent itemOut = new Intent(getApplicationContext(), ItemOutActivity.class);
                startActivity(itemOut);

                break;
            case 3:
                logOutUser();
                break;
            default:
                break;
        }
    }

    private void logOutUser() {
        try {
            // The user row is deleted and the connection closed before files are removed. An
            // SQLException from these steps skips everything after it, leaves preferences intact
            // and keeps this screen open.
            LocalDataSource localDataSource = new LocalDataSource(getBaseContext());

            // open database connection
            localDataSource.open();
            localDataSource.deleteUser();
            localDataSource.close();
            FileManagement.removeAllFiles(getBaseContext());

        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
            Toast.makeText(getBaseContext(), "Could not log out, please contact the admin", Toast.LENGTH_LONG).show();
            return;
        }

        // Preferences are cleared only after the database and file steps finish without an
        // SQLException.
        AppPreferences.getInstance(getBaseContext()).clearEditor();

        Intent intent = new Intent(getBaseContext(), SignInActivity.class);
        // CLEAR_TOP together with finish removes this screen, so Back does not return to the
        // signed-out home.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes the home screen when a child started with request code 3 returns result 1.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    public void doViberate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 400 milliseconds.
        vibrator.vibrate(400);
    }
}
