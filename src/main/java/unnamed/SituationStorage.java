/*
 * Keeps situations in a situations table through the given SQLite helper: each stored row starts
 * with delivered at 0, markDelivered sets it to 1, undelivered lists the rows still at 0 by
 * ascending id, and lastState reads a product's newest state.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Situations: what changed for a product, and whether the app was told.
 */
public class SituationStorage {

    private final SQLiteOpenHelper database;

    public SituationStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    public long store(SituationSource source, String product, String state) {
        ContentValues values = new ContentValues();
        values.put("source", source.name());
        values.put("product", product);
        values.put("state", state);
        values.put("delivered", 0);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return database.getWritableDatabase().insert("situations", null, values);
    }

    public void markDelivered(long id) {
        ContentValues values = new ContentValues();
        values.put("delivered", 1);
        database.getWritableDatabase().update("situations", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The state last stored for the product, or null.
     */
    public String lastState(String product) {
        // The highest id stands for the latest row; a product with no rows gives null.
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT state FROM situations WHERE product = ? ORDER BY id DESC LIMIT 1", new String[]{product})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The situations the app was not told of yet: id, product, state.
     */
    public List<String[]> undelivered() {
        List<String[]> rows = new ArrayList<>();
        // Every column comes back as a string, so the caller parses the id itself; ordering by id
        // retries older situations first.
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, product, state FROM situations WHERE delivered = ? ORDER BY id", new String[]{"0"})) {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        return rows;
    }
}
