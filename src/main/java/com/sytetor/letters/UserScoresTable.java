/*
 * Holds the UserScores table and column names and creates the table. _ID comes from BaseColumns
 * and becomes an AUTOINCREMENT primary key. The statement has no IF NOT EXISTS, so createTable
 * fails if the table already exists and must run only on a new database.
 */
package com.sytetor.letters;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public final class UserScoresTable implements BaseColumns {
    public static final String TABLE_NAME = "UserScores";
    public static final String COLUMN_USER = "username";
    public static final String COLUMN_SCORE = "score";
    public static final String COLUMN_WORDCOUNT = "word_count";
    public static final String COLUMN_MAXLEVEL = "max_level";
    
    public static void createTable(SQLiteDatabase db){
        // Gives UserScores(_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, score INTEGER,
        // word_count INTEGER, max_level INTEGER).
        String createTable = "CREATE TABLE " + TABLE_NAME +
                " (" +_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_USER + " TEXT," +
                        COLUMN_SCORE + " INTEGER," +
                        COLUMN_WORDCOUNT + " INTEGER," +
                        COLUMN_MAXLEVEL + " INTEGER);";
        db.execSQL(createTable);
    }
}
