package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The purchases checked, with their outcome.
 */
public class BillingMessageStorage {

    private final SQLiteOpenHelper database;

    public BillingMessageStorage(SQLiteOpenHelper database) {
        this.database = database;
    }

    public void store(String orderId, String purchaseData, String signature, boolean valid) {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        values.put("purchase_data", purchaseData);
        values.put("signature", signature);
        values.put("valid", valid ? 1 : 0);
        database.getWritableDatabase().insertWithOnConflict("billing_messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * True only for an order stored as valid.
     */
    public boolean isValid(String orderId) {
        try (Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT valid FROM billing_messages WHERE order_id = ?", new String[]{orderId})) {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }
}
