package com.mm.marathisongs.managers.tables;

import com.mm.marathisongs.models.ItemType;

/**
 * One row of the favorites, watch_later and recent_played tables.
 */
public class Songs extends ItemType {
    private int id;
    private String video_id;
    private String title;
    private String category;
    private String timestamp;

    /**
     * video_id is unique, so inserting a stored video again replaces its row. The timestamp, in
     * milliseconds, is set on insert and orders the lists newest first.
     */
    public static String createTable(String table) {
        return "CREATE TABLE " + table + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "video_id TEXT UNIQUE, "
                + "title TEXT, "
                + "category TEXT, "
                + "timestamp TEXT DEFAULT (strftime('%Y-%m-%d %H:%M:%f', 'now')))";
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
