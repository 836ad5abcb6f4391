package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.shop.logic.ItemRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Local history kept on the device: the reports a user opened (with a visit count) and the
 * keywords of the report search.
 * <p>
 * A report record comes back as an ItemRecord with unit = report id, remark = parent (group) id,
 * name = report name, type = visit count and time = last access. A keyword comes back with
 * code = keyword and time = when it was last searched. Every query returns null when nothing
 * matches.
 */
public class ItemQueryHelper {
    private static final String DB_NAME = "item_history.db";
    private static final int DB_VERSION = 1;
    private static final String T_ITEM = "item_record";
    private static final String T_KEYWORD = "search_keyword";
    private static final String TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private static DbOpenHelper openHelper;

    private static synchronized SQLiteDatabase db() {
        if (openHelper == null) {
            openHelper = new DbOpenHelper(SQApplication.getAppContext());
        }
        return openHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        DbOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + T_ITEM + " (id TEXT PRIMARY KEY, parent_id TEXT, name TEXT,"
                    + " access_time TEXT, visit_count INTEGER)");
            db.execSQL("CREATE TABLE " + T_KEYWORD + " (keyword TEXT, user_id TEXT, time INTEGER,"
                    + " PRIMARY KEY (keyword, user_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---- reports opened ----

    /** Records of the report with this id (at most one), or null. */
    public List<ItemRecord> queryById(String id) {
        return queryItem("id = ?", new String[]{String.valueOf(id)});
    }

    public List<ItemRecord> queryItems(String id) {
        return queryById(id);
    }

    public List<ItemRecord> queryRecords(String id) {
        return queryById(id);
    }

    public List<ItemRecord> queryItemRecords(String id) {
        return queryById(id);
    }

    public List<ItemRecord> findRecords(String id) {
        return queryById(id);
    }

    public List<ItemRecord> findItems(String id) {
        return queryById(id);
    }

    public List<ItemRecord> findHistory(String id) {
        return queryById(id);
    }

    /** All report records, the most recently opened first, or null. */
    public List<ItemRecord> queryAll() {
        return queryItem(null, null);
    }

    public List<ItemRecord> loadItems() {
        return queryAll();
    }

    public boolean hasItems() {
        Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + T_ITEM, null);
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    /**
     * Stores a report record. time is the access time as "yyyy/MM/dd HH:mm:ss"; count is the
     * visit count.
     */
    public void insert(String parentId, String id, String time, int count, String name) {
        db().insertWithOnConflict(T_ITEM, null, itemValues(parentId, id, time, count, name),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertRecord(String parentId, String id, String time, int count, String name) {
        insert(parentId, id, time, count, name);
    }

    public void insertItem(String parentId, String id, String time, int count, String name) {
        insert(parentId, id, time, count, name);
    }

    /** Replaces the stored record of the report with this id. */
    public void update(String parentId, String id, String time, int count, String name) {
        db().update(T_ITEM, itemValues(parentId, id, time, count, name), "id = ?",
                new String[]{String.valueOf(id)});
    }

    public void updateRecord(String parentId, String id, String time, int count, String name) {
        update(parentId, id, time, count, name);
    }

    public void updateItem(String parentId, String id, String time, int count, String name) {
        update(parentId, id, time, count, name);
    }

    private static ContentValues itemValues(String parentId, String id, String time, int count, String name) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("parent_id", parentId);
        v.put("name", name);
        v.put("access_time", time);
        v.put("visit_count", count);
        return v;
    }

    private List<ItemRecord> queryItem(String where, String[] args) {
        Cursor c = db().query(T_ITEM, new String[]{"id", "parent_id", "name", "access_time", "visit_count"},
                where, args, null, null, "access_time DESC");
        List<ItemRecord> list = new ArrayList<>();
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
            while (c.moveToNext()) {
                ItemRecord r = new ItemRecord();
                r.setUnit(c.getString(0));
                r.setCode(c.getString(0));
                r.setRemark(c.getString(1));
                r.setName(c.getString(2));
                r.setTitle(c.getString(3));
                r.setType(c.getInt(4));
                String time = c.getString(3);
                if (time != null) {
                    try {
                        r.setTime(format.parse(time).getTime());
                    } catch (ParseException ignored) {
                    }
                }
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list.isEmpty() ? null : list;
    }

    // ---- search keywords ----

    /** The user's keywords, the oldest first, or null. */
    public List<ItemRecord> queryHistory(String userId) {
        Cursor c = db().query(T_KEYWORD, new String[]{"keyword", "time"}, "user_id = ?",
                new String[]{String.valueOf(userId)}, null, null, "time ASC");
        List<ItemRecord> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                ItemRecord r = new ItemRecord();
                r.setCode(c.getString(0));
                r.setName(c.getString(0));
                r.setTime(c.getLong(1));
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list.isEmpty() ? null : list;
    }

    /** Stores the keyword for the user, stamped now; a keyword stored before moves to the end. */
    public void saveKeyword(String key, String userId) {
        ContentValues v = new ContentValues();
        v.put("keyword", key);
        v.put("user_id", String.valueOf(userId));
        v.put("time", System.currentTimeMillis());
        db().insertWithOnConflict(T_KEYWORD, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the user's keywords stamped at or before the given time (millis). */
    public void deleteExpired(long millis, String userId) {
        db().delete(T_KEYWORD, "user_id = ? AND time <= ?",
                new String[]{String.valueOf(userId), String.valueOf(millis)});
    }
}
