package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Orders whose purchases are refused.
 */
public class BlackListStorage {

    private final SQLiteOpenHelper database;

    public BlackListStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    public void add(String orderId) {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        database.getWritableDatabase().insertWithOnConflict("black_list", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean contains(String orderId) {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT 1 FROM black_list WHERE order_id = ?", new String[]{orderId})) {
            return cursor.moveToFirst();
        }
    }
}
