/*
 * Answers whether an order id is listed in the black_list table, keyed by order_id; only an exact
 * match returns a row, so moveToFirst is true.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Orders whose purchases are refused.
 */
public class BlackListStorage {

    private final SQLiteOpenHelper database;

    public BlackListStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    public boolean contains(String orderId) {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT 1 FROM black_list WHERE order_id = ?", new String[]{orderId})) {
            return cursor.moveToFirst();
        }
    }
}
