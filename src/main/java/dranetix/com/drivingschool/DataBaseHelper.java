/*
 * Builds the SQLite schema for DataBaseCreater from its static CREATE TABLE strings when the
 * database is first created. When the requested version is higher than the stored one, onUpgrade
 * drops all three tables, which discards their data, and then rebuilds them through onCreate.
 */
package dranetix.com.drivingschool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DataBaseHelper extends SQLiteOpenHelper {
    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables named in later FOREIGN KEY clauses are created before the tables that refer to
        // them.
        db.execSQL(DataBaseCreater.question_table);
        db.execSQL(DataBaseCreater.question_order);
        db.execSQL(DataBaseCreater.question_history);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
        Log.w("TaskDBAdapter", "Upgrading from version " + oldVersion + " to " + currentVersion + ", which will destroy all old data");
        // Tables are dropped in reverse of creation order, so the referring tables go before
        // QUESTION_TABLE.
        db.execSQL("DROP TABLE IF EXISTS QUESTION_HISTORY");
        db.execSQL("DROP TABLE IF EXISTS QUESTION_ORDER");
        db.execSQL("DROP TABLE IF EXISTS QUESTION_TABLE");
        onCreate( db);
    }
}
