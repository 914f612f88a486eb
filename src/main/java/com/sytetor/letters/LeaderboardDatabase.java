/*
 * One shared SQLiteOpenHelper for "leaderboard.db" at schema version 1; onCreate hands table
 * creation to UserScoresTable. getInstance creates the single helper on first use. The two
 * get...Database overrides cache the opened database in static fields and reopen only when the
 * cached handle is null or already closed. close shuts the helper and both cached handles and
 * clears them, so the next get call opens a fresh database.
 */
package com.sytetor.letters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LeaderboardDatabase extends SQLiteOpenHelper
{
	public static final String SCORE_COLUMN = "score";
	public static final String WORD_COUNT_COLUMN = "word_count";
	public static final String MAX_LEVEL_COLUMN = "max_level";
	
	private static LeaderboardDatabase instance;
	
	private static SQLiteDatabase writableDb;
	private static SQLiteDatabase readableDb;
	
	private LeaderboardDatabase(Context context)
	{
		super(context, "leaderboard.db", null, 1);
	}
	
	/**
	 * The first context passed is the one the helper keeps; later calls ignore their argument.
	 */
	public static LeaderboardDatabase getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new LeaderboardDatabase(context);
		}
		return instance;
	}
	

	@Override
	public void onCreate(SQLiteDatabase database) {
		UserScoresTable.createTable(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	@Override
	public SQLiteDatabase getWritableDatabase()
	{
		// A closed cached handle is replaced, so a caller never gets back a database that close()
		// shut.
		if (writableDb == null || !writableDb.isOpen())
		{
			writableDb = super.getWritableDatabase();
		}
		return writableDb;
	}
	
	@Override
	public SQLiteDatabase getReadableDatabase()
	{
		if (readableDb == null || !readableDb.isOpen())
		{
			readableDb = super.getReadableDatabase();
		}
		return readableDb;
	}

	@Override
	public synchronized void close()
	{
		super.close();
		// Both fields are nulled after closing so the get methods open new handles next time.
		if (writableDb != null)
		{
			writableDb.close();
			writableDb = null;
		}
		if (readableDb != null)
		{
			readableDb.close();
			readableDb = null;
		}
	}


}
