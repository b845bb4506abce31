/*
 * Keeps a local SQLite database file, songs.db, holding three tables built from the same Songs
 * schema (favorites, watch_later, recent_played). Callers pass the table name into each insert,
 * delete, lookup or listing method. One shared helper is created lazily. Each method opens the
 * database and closes it again through try-with-resources before returning. A SQLException is
 * printed and turned into a fallback result: -1, false, an empty Songs, or whatever list was built
 * so far.
 */
package com.mm.marathisongs.managers.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mm.marathisongs.managers.tables.Songs;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private final static int DATABASE_VERSION = 1;
    /**
     * Holds the single helper that getInstance hands out; volatile makes a written reference
     * visible to other threads.
     */
    private volatile static DatabaseHelper instance;

    /**
     * Builds the helper on the first call and returns that same object afterwards, so any Context
     * passed on later calls is ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context);
        return instance;
    }

    private final static String DATABASE_NAME = "songs.db";

    /**
     * Only records the name and version 1; SQLiteOpenHelper opens or creates the file later, on
     * the first getWritableDatabase or getReadableDatabase call.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this once, when the database file is first created; all three tables
     * get the column layout that Songs.createTable returns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Songs.createTable("favorites"));
        db.execSQL(Songs.createTable("watch_later"));
        db.execSQL(Songs.createTable("recent_played"));
    }

    /**
     * Runs when the stored version is lower than DATABASE_VERSION; every saved row in all three
     * tables is dropped before onCreate rebuilds them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favorites");
        db.execSQL("DROP TABLE IF EXISTS watch_later");
        db.execSQL("DROP TABLE IF EXISTS recent_played");

        onCreate(db);
    }

    /**
     * Only title, video_id and category are written, so id and timestamp take whatever the table
     * definition gives them. With CONFLICT_REPLACE, a row clashing on a unique key is deleted and
     * the new one inserted. The result is the new row id, or -1 on failure.
     */
    public long insertInto(Songs song, String tableName) {
        long id = -1;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("title", song.getTitle());
            values.put("video_id", song.getVideo_id());
            values.put("category", song.getCategory());
            id = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns the number of rows deleted, not an id: 0 when no row has that video_id, or -1 after
     * a SQLException. Every row matching video_id is removed.
     */
    public long removeFrom(Songs song, String tableName) {
        long id = -1;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            id = db.delete(tableName, "video_id=?", new String[]{song.getVideo_id()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Only the row count matters, and the limit of "1" stops the query after the first match.
     */
    public boolean isExist(String videoID, String tableName) {
        boolean exist = false;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String[] columns = new String[]{"video_id", "title", "category", "timestamp"};
            try (Cursor cursor = db.query(tableName, columns, "video_id=?", new String[]{videoID}, null, null, null, "1")) {
                if (cursor != null && cursor.getCount() > 0)
                    exist = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * Copies the first row whose video_id matches. When nothing matches, the caller gets a new,
     * unfilled Songs rather than null, so the result has to be checked by its fields.
     */
    public Songs getValue(String videoId, String tableName) {
        Songs song = new Songs();
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String[] columns = new String[]{"id", "video_id", "title", "category", "timestamp"};
            try (Cursor cursor = db.query(tableName, columns,
                    "video_id=?",
                    new String[]{videoId},
                    null, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    song.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    song.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    song.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    song.setVideo_id(cursor.getString(cursor.getColumnIndex("video_id")));
                    song.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                    cursor.close();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return song;
    }

    /**
     * The table name is pasted into the SQL text, so it has to be one of the three known tables.
     * Rows come back newest first, ordered by the timestamp column's stored value. Each Songs gets
     * the given itemType.
     */
    public List<Songs> getSongsList(String tableName, int itemType) {
        List<Songs> songList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName + " ORDER BY timestamp DESC";

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.rawQuery(selectQuery, null);
            // moveToFirst returns false on an empty table, leaving the list empty.
            if (cursor.moveToFirst()) {
                do {
                    Songs song = new Songs();
                    song.setItemType(itemType);
                    song.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    song.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    song.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    song.setVideo_id(cursor.getString(cursor.getColumnIndex("video_id")));
                    song.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                    songList.add(song);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songList;
    }
}
