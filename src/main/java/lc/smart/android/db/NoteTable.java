/*
 * Schema code for the note table: column name constants, its CREATE TABLE statement and an
 * upgradeTable that drops and rebuilds it. TableFactory uses the package-private no-argument
 * constructor for schema work, which leaves mDBConnector null; the public Context constructor
 * fetches the shared DBConnector.
 */
package lc.smart.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NoteTable extends DBTable {
    private DBConnector mDBConnector = null;
    public static final String TABLE_NAME = "note";
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String DATE = "date";
    public static final String CONTENT = "content";
    public static final String IS_FINISHING = "is_finishing";
    public static final String CATEGORY = "category";

    NoteTable() {
        super(TABLE_NAME);
    }

    public NoteTable(Context context) {
        super(TABLE_NAME);
        mDBConnector = DBConnector.getInstance(context);
    }

    @Override
    public void add() {
    }

    @Override
    void createTable(SQLiteDatabase db) {
        String sql;
        // Columns: an autoincrementing _id, TEXT title, date, content and category, and an INTEGER
        // is_finishing.
        sql = "CREATE TABLE " + TABLE_NAME + " (" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TITLE + " TEXT, "
                + DATE + " TEXT, " + CONTENT + " TEXT, " + IS_FINISHING
                + " INTEGER, " + CATEGORY + " TEXT );";
        db.execSQL(sql);
    }

    @Override
    public void delete() {
    }

    @Override
    public void select() {
    }

    @Override
    public void update() {
    }

    @Override
    void upgradeTable(SQLiteDatabase db) {
        // Rebuilding this way deletes every stored note.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        createTable(db);
    }

}
