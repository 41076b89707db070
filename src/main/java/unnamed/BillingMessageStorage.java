/*
 * Records each checked purchase as a row of billing_messages, which PricingComponent creates with
 * order_id as primary key, and answers whether a given order or product id has a row stored as
 * valid.
 */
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

    public void store(String orderId, String productId, String purchaseData, String signature, boolean valid) {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        values.put("product_id", productId);
        values.put("purchase_data", purchaseData);
        values.put("signature", signature);
        values.put("valid", valid ? 1 : 0);
        // CONFLICT_REPLACE makes a second store for the same order_id overwrite the first row, so
        // the latest outcome wins.
        database.getWritableDatabase().insertWithOnConflict("billing_messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * True only when the order, or a purchase of the product, was stored as valid.
     */
    public boolean isValid(String orderOrProductId) {
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT 1 FROM billing_messages WHERE valid = 1 AND (order_id = ? OR product_id = ?)",
                new String[]{orderOrProductId, orderOrProductId})) {
            // Matching either column lets one string stand for an order id or a product id; any
            // single valid row suffices, and try-with-resources closes the cursor.
            return cursor.moveToFirst();
        }
    }
}
