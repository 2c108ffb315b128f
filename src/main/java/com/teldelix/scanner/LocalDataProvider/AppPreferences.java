/*
 * Keeps the app's session and sync settings in the default SharedPreferences file behind a lazily
 * created single instance. getInstance must run before any getter or setter, since it binds the
 * static preferences and editor that these accessors read through. Each setter opens a fresh
 * editor and applies its change asynchronously, while clearEditor wipes the whole file
 * synchronously through the editor cached on first use. Sync timestamps are kept as decimal
 * strings and parsed back to Long, and a static helper reports the current network type.
 */
package com.teldelix.scanner.LocalDataProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

public class AppPreferences
{
    /**
     * Set by the first getInstance call and returned unchanged after that.
     */
    protected static AppPreferences INSTANCE;
    private static SharedPreferences prefs;
    /**
     * Created once together with prefs and used only by clearEditor; every setter opens its own
     * editor instead.
     */
    private static SharedPreferences.Editor editor;

    public static AppPreferences getInstance(Context context)
    {

        // Only the first call reads the context; later calls return the existing instance and
        // ignore their argument.
        if (INSTANCE == null)
        {
            INSTANCE = new AppPreferences();
            // Reads the context's default preferences file, so any other code using default
            // preferences shares these keys.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            editor = prefs.edit();
        }
        return INSTANCE;
    }

    public String getToken()
    {
        return prefs.getString("token", null);
    }

    public void setToken(String token)
    {
        // apply updates the in-memory value at once, so a following getToken sees it, and writes
        // to disk in the background without reporting failure.
        prefs.edit().putString("token", token).apply();
    }

    public int getWrhId()
    {
        // Returns 0 when nothing is stored, so an unset value cannot be told apart from a stored
        // 0.
        return prefs.getInt("wrhId", 0);
    }

    public void setWrhId(int wrhId)
    {
        prefs.edit().putInt("wrhId", wrhId).apply();
    }

    public String getWrhName()
    {
        return prefs.getString("wrhName", null);
    }
    public int getOperationId()
    {
        return prefs.getInt("operationId", 0);
    }
    public void setOperationId(int operationId)
    {
        prefs.edit().putInt("operationId", operationId).apply();
    }
    public String getOperationName()
    {
        return prefs.getString("operationName", null);
    }
    public void setOperationName(String operationName)
    {
        prefs.edit().putString("operationName", operationName).apply();
    }
    public void setWrhName(String wrhName)
    {
        prefs.edit().putString("wrhName", wrhName).apply();
    }

    public void clearEditor()
    {
        // Removes every key in the file, token, ids and sync times alike, and blocks until
        // written; afterwards each getter returns its default, so getFirstUse reports true again.
        editor.clear().commit();
    }

    public String getName()
    {
        // Falls back to the literal text "name" rather than null when nothing is stored;
        // getUsername does the same with "username".
        return prefs.getString("name", "name");
    }

    public void setName(String siteId)
    {
        prefs.edit().putString("name", siteId).apply();
    }

    public Integer getUserId()
    {
        return prefs.getInt("userId", 0);
    }

    public void setUserId(Integer userId)
    {
        // The Integer is unboxed for putInt, so a null argument throws NullPointerException.
        prefs.edit().putInt("userId", userId).apply();
    }

    public Integer getLastUpdateVr()
    {
        return prefs.getInt("lastUpdateVr", 0);
    }

    public void setLastUpdateVr(Integer lastUpdateVr)
    {
        prefs.edit().putInt("lastUpdateVr", lastUpdateVr).apply();
    }

    public String getUsername()
    {
        return prefs.getString("username", "username");
    }

    public void setUsername(String username)
    {
        prefs.edit().putString("username", username).apply();
    }

    public String getScheduleTitle()
    {
        return prefs.getString("scheduleTitle", "");
    }

    public void setScheduleTitle(String scheduleTitle)
    {
        prefs.edit().putString("scheduleTitle", scheduleTitle).apply();
    }

    public String getScheduleCompletionRate()
    {
        // Defaults to a single space, while scheduleTitle and pastDueCompletionRate default to an
        // empty string.
        return prefs.getString("scheduleCompletionRate", " ");
    }

    public void setScheduleCompletionRate(String scheduleCompletionRate)
    {
        prefs.edit().putString("scheduleCompletionRate", scheduleCompletionRate).apply();
    }

    public String getPastDueCompletionRate()
    {
        return prefs.getString("pastDueCompletionRate", "");
    }

    public void setPastDueCompletionRate(String pastDueCompletionRate)
    {
        prefs.edit().putString("pastDueCompletionRate", pastDueCompletionRate).apply();
    }

    public String getSchedulePageTitle()
    {
        return prefs.getString("schedulePageTitle", "SCHEDULE");
    }

    public void setSchedulePageTitle(String schedulePageTitle)
    {
        prefs.edit().putString("schedulePageTitle", schedulePageTitle).apply();
    }

    public String getPastDuePageTitle()
    {
        return prefs.getString("pastDuePageTitle", "Past Due Schedule");
    }

    public void setPastDuePageTitle(String pastDuePageTitle)
    {
        prefs.edit().putString("pastDuePageTitle", pastDuePageTitle).apply();
    }

    public boolean getFirstUse()
    {
        // Stored as text; Boolean.valueOf yields true only for "true" in any letter case, so a
        // fresh install reports first use.
        return Boolean.valueOf(prefs.getString("FirstUse", "true"));
    }

    public void setFirstUse(boolean FirstUse)
    {
        prefs.edit().putString("FirstUse", String.valueOf(FirstUse)).apply();
    }

    public boolean getLoggedIn()
    {
        return prefs.getBoolean("LoggedIn", false);
    }

    public void setLoggedIn(boolean LoggedIn)
    {
        prefs.edit().putBoolean("LoggedIn", LoggedIn).apply();
    }

    public boolean getSyncedIsLoaded()
    {
        return prefs.getBoolean("SyncedIsLoaded", false);
    }

    public void setSyncedIsLoaded(boolean SyncedIsLoaded)
    {
        prefs.edit().putBoolean("SyncedIsLoaded", SyncedIsLoaded).apply();
    }

    public Long getPmLastUpdate()
    {
        // parseLong reads back the decimal string written by the setter: setPmLastUpdate(42L)
        // stores "42" and this returns 42, or 0 when nothing is stored.
        return Long.parseLong(prefs.getString("PmLastUpdate", "0"));
    }

    public void setPmLastUpdate(Long PmLastUpdate)
    {
        // String.valueOf writes a null argument as the text "null", which parseLong in the getter
        // then rejects with NumberFormatException.
        prefs.edit().putString("PmLastUpdate", String.valueOf(PmLastUpdate)).apply();
    }

    public Long getPastDueLastUpdate()
    {
        return Long.parseLong(prefs.getString("PastDueLastUpdate", "0"));
    }

    public void setPastDueLastUpdate(Long PastDueLastUpdate)
    {
        prefs.edit().putString("PastDueLastUpdate", String.valueOf(PastDueLastUpdate)).apply();
    }

    public Long getVehiclesLastUpdate()
    {
        return Long.parseLong(prefs.getString("VehiclesLastUpdate", "0"));
    }

    public void setVehiclesLastUpdate(Long VehiclesLastUpdate)
    {
        prefs.edit().putString("VehiclesLastUpdate", String.valueOf(VehiclesLastUpdate)).apply();
    }
    public Long getPOSupplierLastUpdate()
    {
        return Long.parseLong(prefs.getString("POSupplierLastUpdate", "0"));
    }

    public void setPOSupplierLastUpdate(Long POSupplierLastUpdate)
    {
        prefs.edit().putString("POSupplierLastUpdate", String.valueOf(POSupplierLastUpdate)).apply();
    }
    public Long getSitesLastUpdate()
    {
        return Long.parseLong(prefs.getString("SitesLastUpdate", "0"));
    }

    public void setSitesLastUpdate(Long SitesLastUpdate)
    {
        prefs.edit().putString("SitesLastUpdate", String.valueOf(SitesLastUpdate)).apply();
    }

    public Long getSyncedLastUpdate()
    {
        return Long.parseLong(prefs.getString("SyncedLastUpdate", "0"));
    }

    public void setSyncedLastUpdate(Long SyncedLastUpdate)
    {
        prefs.edit().putString("SyncedLastUpdate", String.valueOf(SyncedLastUpdate)).apply();
    }

    public void clearLastUpdates()
    {
        // Resets five sync times to "0" with one apply each; POSupplierLastUpdate is not among
        // them and keeps its value.
        prefs.edit().putString("SitesLastUpdate", "0").apply();
        prefs.edit().putString("VehiclesLastUpdate", "0").apply();
        prefs.edit().putString("PastDueLastUpdate", "0").apply();
        prefs.edit().putString("PmLastUpdate", "0").apply();
        prefs.edit().putString("SyncedLastUpdate", "0").apply();
    }

    // Returns 0 for mobile, 1 for wifi, -1 for no connection
    public static int getDataConnectionType(Context ctx) {
        // Every branch below overwrites this starting value.
        int connectionType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns -1 for a null manager. A device without a mobile or wifi radio reports no info for
        // it, which counts as not connected through it.
        if (connectivityManager==null)
        {
            connectionType=-1;
        }
        //Check the mobile network, then wifi

        else if (connectivityManager !=null)
        {

            // Mobile is tested before wifi, so a device connected through both reports 0; each
            // getNetworkInfo result is checked for null before isConnected is called on it.
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())
                connectionType=0; //Connected via mobile network

            else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!=null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
                connectionType=1; //Connected via wifi

            else
                connectionType=-1; //Not connected
        }
        return connectionType;
    }
}
