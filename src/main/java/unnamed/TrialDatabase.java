/*
 * Looks up and inserts rows of the trials table through the given SQLite helper, binding the uuid
 * as a query argument.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The grants already given: uuid and time.
 */
public class TrialDatabase {

    private final SQLiteOpenHelper database;

    public TrialDatabase(SQLiteOpenHelper database) {
        this.database = database;
    }

    public boolean contains(String uuid) {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT 1 FROM trials WHERE uuid = ?", new String[]{uuid})) {
            // Any matching row makes moveToFirst true; try-with-resources closes the cursor either
            // way.
            return cursor.moveToFirst();
        }
    }

    public void add(String uuid, long time) {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("time", time);
        database.getWritableDatabase().insert("trials", null, values);
    }
}
