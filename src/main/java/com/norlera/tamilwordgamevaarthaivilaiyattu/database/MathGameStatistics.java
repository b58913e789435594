/*
 * Stores one row for each finished round and reads back totals by type and level. insertMathGame
 * copies every field of a round object into a new row. getGameStatistics sums score and total
 * questions over the matching rows with a parameterised query. The database handle comes from the
 * helper that creates this table in its onCreate, so the table name and columns here must stay in
 * step with CREATE_TABLE.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlera.tamilwordgamevaarthaivilaiyattu.model.AbstractMathsGame;
import com.norlera.tamilwordgamevaarthaivilaiyattu.model.AbstractMathsStatistics;

/**
 * The saved rounds: one row a finished round, summed by game type and mode level.
 */
public class MathGameStatistics {

    /**
     * Counts are INTEGER columns although the model hands them over as strings; SQLite's type
     * affinity stores numeric text such as "10" as an integer.
     */
    static final String CREATE_TABLE = "CREATE TABLE math_game_statistics ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, played_date TEXT, category TEXT, level TEXT, "
            + "type TEXT, total_questions INTEGER, score INTEGER, timespent INTEGER, failed_score INTEGER)";

    private final SQLiteDatabase db;

    MathGameStatistics(SQLiteDatabase db) {
        this.db = db;
    }

    public void insertMathGame(AbstractMathsGame game) {
        ContentValues values = new ContentValues();
        // played_date has no default in the model, so it is stored as NULL unless its setter ran.
        values.put("played_date", game.getPlayedDate());
        values.put("category", game.getCategory());
        values.put("level", game.getLevel());
        values.put("type", game.getType());
        values.put("total_questions", game.getTotalQuestions());
        values.put("score", game.getScore());
        values.put("timespent", game.getTimespent());
        values.put("failed_score", game.getFailedScore());
        db.insert("math_game_statistics", null, values);
    }

    public AbstractMathsStatistics getGameStatistics(String type, String level) {
        AbstractMathsStatistics statistics = new AbstractMathsStatistics();
        // SUM over no matching rows still yields one row of NULLs, so moveToFirst succeeds and
        // both fields become null rather than "0". Two saved rounds with scores 2 and 2 and totals
        // 3 and 3 give "4" and "6".
        Cursor cursor = db.rawQuery("SELECT SUM(score), SUM(total_questions) FROM math_game_statistics"
                + " WHERE type = ? AND level = ?", new String[]{type, level});
        if (cursor.moveToFirst()) {
            statistics.setScore(cursor.getString(0));
            statistics.setTotalQuestions(cursor.getString(1));
        }
        cursor.close();
        return statistics;
    }
}
