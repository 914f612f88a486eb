/*
 * Row model for the UserScores table with insert and query helpers built on the
 * LeaderboardDatabase singleton. save inserts one row and closes the database. queryTopScores
 * returns a cursor over all rows with the highest score first, which the caller must close.
 * queryBestScore reads only the top score, returning 0 for an empty table.
 */
package com.sytetor.letters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserScore {
    /**
     * May be null. The _ID value is then NULL, and SQLite assigns the next key to the
     * AUTOINCREMENT primary key.
     */
    private Long id;
    public String username;
    public long score;
    public int wordCount, maxLevel;
    
    public UserScore(Long id, String username, long score, int wordCount, int maxLevel){
        this.id = id;
        this.username = username;
        this.score = score;
        this.wordCount = wordCount;
        this.maxLevel = maxLevel;
    }
    
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(UserScoresTable._ID, id);
        values.put(UserScoresTable.COLUMN_USER, username);
        values.put(UserScoresTable.COLUMN_SCORE, score);
        values.put(UserScoresTable.COLUMN_WORDCOUNT, wordCount);
        values.put(UserScoresTable.COLUMN_MAXLEVEL, maxLevel);
        return values;
    }
    
    public void save(Context context){
        SQLiteDatabase db = LeaderboardDatabase.getInstance(context).getWritableDatabase();
        
        db.insert(UserScoresTable.TABLE_NAME, null, toContentValues());
        // The writable handle is closed right after the single insert.
        db.close();
    }
    
    public static Cursor queryTopScores(Context context){
        SQLiteDatabase db = LeaderboardDatabase.getInstance(context).getReadableDatabase();
        // The database stays open because the returned cursor reads from it.
        return db.query(UserScoresTable.TABLE_NAME,
                null, null, null, null, null, UserScoresTable.COLUMN_SCORE + " DESC");
    }
    
    public static long queryBestScore(Context context){
        long score = 0;
        SQLiteDatabase db = LeaderboardDatabase.getInstance(context).getReadableDatabase();
        // The limit "0,1" means offset 0 and one row, so only the highest score is fetched.
        Cursor cur = db.query(UserScoresTable.TABLE_NAME,
                new String[]{ UserScoresTable.COLUMN_SCORE }, null, null, null, null,
                UserScoresTable.COLUMN_SCORE + " DESC", "0,1");
        
        // An empty table leaves score at 0, which GameOverDialog treats as no best score.
        if(cur.moveToFirst())
            score = cur.getLong(0);
        
        cur.close();
        return score;
    }
}
