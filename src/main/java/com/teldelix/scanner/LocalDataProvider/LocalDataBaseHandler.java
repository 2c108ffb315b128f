/*
 * Defines the schema of the local SQLite database and opens it through Android's SQLiteOpenHelper,
 * shared as one lazily built instance. When the database file is missing, onCreate builds the user
 * and warehouse tables from the column constants; when DATABASE_VERSION rises above the stored
 * version, onUpgrade discards both tables and rebuilds them. LocalDataSource builds its inserts
 * and queries from the same constants, so changing one changes schema and queries together.
 */
package com.teldelix.scanner.LocalDataProvider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocalDataBaseHandler extends SQLiteOpenHelper {
    // Database Version
    public static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "stsm-db";

    // Singleton instance
    private static LocalDataBaseHandler mInstance = null;

    // Table Names
    public static final String USER_TABLE = "user";
    public static final String WAREHOUSE_TABLE = "warehouse";
    public static final String ATTACH_TABLE = "attach";
    public static final String CONTACT_TABLE = "contact";
    public static final String POST_TABLE = "post";
    public static final String SERVICES_TABLE = "services";
    public static final String STORE_TABLE = "store";


    // common column names
    public static final String ID = "id";


    // User table columns
    public static final String NAME = "name";
    public static final String USERNAME = "username";
    public static final String WRHName = "wrhName";
    public static final String OPERATIONName = "operationName";
    /**
     * onCreate declares wrhId and operationId as TEXT, so SQLite's text affinity stores an
     * inserted int such as 7 as the string "7".
     */
    public static final String WRHID = "wrhId";
    public static final String OPERATIONID = "operationId";
    // Warehouse table columns
    public static final String WAREHOUSE_ID = "warehouseId";
    /**
     * Warehouse columns carry no NOT NULL constraint, so any of them may be left empty on insert.
     */
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_NAME = "itemName";
    public static final String QTY = "qty";


    // Other column names
    public static final String FORCE_PASSWORD_CHANGE = "forcePasswordChange";
    public static final String ALERT_BEFORE = "alertBefore";
    public static final String BRANCH_ID = "branchId";
    public static final String BRANCH_NAME = "branchName";
    public static final String BRAND_GROUP_ID = "brandGroupId";
    public static final String CAPTION = "caption";
    public static final String CHECK_IN_TIME = "checkInTime";
    public static final String DATA = "data";
    public static final String DURATION = "duration";
    public static final String EMAIL = "email";
    public static final String EXTENSION = "extension";
    public static final String FACEBOOK_ID = "idFacebook";
    public static final String FACEBOOK_TOKEN = "facebookToken";
    public static final String FIRST_MODULE = "firstModule";
    public static final String GROUP_ROLE = "groupRole";
    public static final String ID_COMPANY = "idCompany";
    public static final String ID_GROUP_ROLE = "idGroupRole";
    public static final String ID_MAIL = "idMail";
    public static final String ID_USER = "idUser";
    public static final String IS_DEFAULT = "isDefault";
    public static final String IS_MAIN = "isMain";
    public static final String LANGUAGE = "language";
    public static final String LAT_LONG = "latLong";
    public static final String LOCATION_FLAG = "locationFlag";
    public static final String NOTE = "note";
    public static final String OPEN_TAPS = "openTabs";
    public static final String PASSWORD = "password";
    public static final String PASSWORD_CHANGE_DATE = "passwordChangeDate";
    public static final String PATH = "path";
    public static final String PUSH_TOKEN = "pushToken";
    public static final String RECEIPT_VISIT = "receiptVisit";
    public static final String RETURN_VISIT = "returnVisit";
    public static final String SALE_VISIT = "saleVisit";
    public static final String SCHEDULE_DATE = "scheduleDate";
    public static final String SCHEDULE_TIME = "postTime";
    public static final String SECURITY = "security";
    public static final String SIZE = "size";
    public static final String SKIPPED = "skipped";
    public static final String STATUS = "status";
    public static final String STORE_ID = "storeId";
    public static final String STORE_VISIT = "storeVisit";
    public static final String SUBJECT = "subject";
    public static final String TEAM_NAME = "teamName";
    public static final String TIMEZONE = "timeZone";
    public static final String TIME_FLAG = "timeFlag";
    public static final String TOKEN = "token";
    public static final String TYPE = "type";
    public static final String VARIANCE = "variance";
    public static final String VISIT_DATE = "visitDate";

    /**
     * Builds the helper from the application context, so the shared instance holds no reference to
     * the caller's Activity; later calls ignore ctx.
     */
    public static LocalDataBaseHandler getInstance(Context ctx) {
        if (mInstance == null)
            mInstance = new LocalDataBaseHandler(ctx.getApplicationContext());
        return mInstance;
    }


    /**
     * Being public, a direct call creates a separate helper outside the shared instance.
     */
    public LocalDataBaseHandler(Context context) {
        // The null factory selects the default cursor factory; no database is opened until
        // getWritableDatabase or getReadableDatabase is called.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not yet exist, so schema edits here reach existing
     * installs only through a DATABASE_VERSION bump and onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //create all tables using queries
        String CREATE_USER_TABLE = "CREATE TABLE " + USER_TABLE + " (" +
                ID + " INTEGER PRIMARY KEY, " +
                USERNAME + " TEXT NOT NULL, " +
                WRHName + " TEXT NOT NULL, " +
                NAME + " TEXT NOT NULL,"
                + OPERATIONID + " TEXT NOT NULL, "
                + OPERATIONName + " TEXT NOT NULL,"
                + WRHID + " TEXT NOT NULL);";
        // Every user column except id is NOT NULL, so an insert that omits one or passes null
        // fails; id takes the value given, and a duplicate id is rejected.
        db.execSQL(CREATE_USER_TABLE);

        // id is INTEGER PRIMARY KEY, so SQLite assigns the next rowid when an insert leaves it
        // out, giving 1, 2, 3 for three inserts into an empty table.
        String CREATE_WAREHOUSE_TABLE = "CREATE TABLE " + WAREHOUSE_TABLE + " (" +
                ID + " INTEGER PRIMARY KEY, "
                + WAREHOUSE_ID + " INTEGER, "
                + ITEM_ID + " INTEGER, "
                + ITEM_NAME + " TEXT, "
                + QTY + " INTEGER" + ");";
        db.execSQL(CREATE_WAREHOUSE_TABLE);
    }

    /**
     * Called when DATABASE_VERSION is higher than the version stored in the file. Both tables are
     * dropped and created anew with the current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //On upgrade drop the tables and create them again
        String DROP_USER_TABLE = "DROP TABLE IF EXISTS " + USER_TABLE + ";";
        // The drops must precede onCreate, whose plain CREATE TABLE statements fail if a table
        // already exists; every stored row is lost.
        db.execSQL(DROP_USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + WAREHOUSE_TABLE + ";");
        onCreate(db);
    }
}
