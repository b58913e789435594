package com.norlera.tamilwordgamevaarthaivilaiyattu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database, in its own file, holding the saved rounds.
 */
public class DBAccess extends SQLiteOpenHelper {

    private static DBAccess instance;
    private final Context context;

    private DBAccess(Context context) {
        super(context, "word_games.db", null, 1);
        this.context = context;
    }

    public static synchronized DBAccess with(Context context) {
        // A new application (as each Robolectric test has) gets its own helper.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBAccess(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MathGameStatistics.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public MathGameStatistics getMathGameStatistics() {
        return new MathGameStatistics(getWritableDatabase());
    }
}
