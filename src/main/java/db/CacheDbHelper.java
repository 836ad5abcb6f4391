package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small keyword tables kept on the device (the goods search history): each named database holds
 * tables of one column "KeyWord", created on first use, and rows come back in the order they were
 * stored.
 */
public class CacheDbHelper {
    private static final int DB_VERSION = 1;
    private static final String COLUMN = "KeyWord";

    private static CacheDbHelper instance;

    private final Map<String, SQLiteOpenHelper> helpers = new HashMap<>();

    public static synchronized CacheDbHelper getInstance() {
        if (instance == null) {
            instance = new CacheDbHelper();
        }
        return instance;
    }

    private synchronized SQLiteDatabase db(Context context, String dbName, String table) {
        SQLiteOpenHelper helper = helpers.get(dbName);
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helpers.put(dbName, helper);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN + " TEXT)");
        return db;
    }

    /** Every keyword of the table, the first stored first. */
    public List<String> queryAll(Context context, String dbName, String table) {
        List<String> list = new ArrayList<>();
        Cursor c = db(context, dbName, table).query(table, new String[]{COLUMN}, null, null, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** True when the keyword is stored in the table. */
    public boolean exists(Context context, String dbName, String table, String keyword) {
        Cursor c = db(context, dbName, table).query(table, new String[]{COLUMN}, COLUMN + " = ?",
                new String[]{keyword}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public boolean hasKeyword(Context context, String dbName, String table, String keyword) {
        return exists(context, dbName, table, keyword);
    }

    public void insert(Context context, String dbName, String table, ContentValues values) {
        db(context, dbName, table).insert(table, null, values);
    }

    /** Deletes every row of the table. */
    public void clearTable(Context context, String dbName, String table) {
        db(context, dbName, table).delete(table, null, null);
    }
}
