/*
 * Opens a private SQLite database file when constructed and creates the users, games, challenges
 * and coins tables if they are absent. It then offers insert methods for games, challenges and
 * users. All methods share the one connection held in db, so building the helper is the only setup
 * a caller needs before inserting.
 */
package com.calsarex.trickymaths.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBHelper {
	private SQLiteDatabase db;

	private static final String DB = "TrickyMaths.db";
	private static final int DB_version = 1;

	private static final String USER = "users";
	private static final String USER_id = "uid";
	private static final String USER_name = "uname";

	private static final String GAMES = "games";
	private static final String GAMES_id = "gid";
	private static final String GAMES_name = "gname";
	private static final String GAMES_best = "best_score";
	private static final String GAMES_last = "last_score";
	private static final String GAMES_cost = "cost";

	private static final String COIN = "coins";
	private static final String COIN_uid = "uid";
	private static final String COIN_s = "coins";

	private static final String CHL = "challenges";
	private static final String CHL_id = "cid";
	private static final String CHL_name = "cname";
	private static final String CHL_lvl = "current_level";

	public DBHelper(Context context) {
		db = context.openOrCreateDatabase(DB, Context.MODE_PRIVATE, null);
		// Because of if not exists, later constructions run without error, but a table that
		// already exists keeps its old columns even if these statements change.
		db.execSQL("create table if not exists " + USER + " ( " + USER_id + " integer primary key, " + USER_name + " text )");
		db.execSQL("create table if not exists " + GAMES + " ( " + GAMES_id + " integer primary key, " + GAMES_name + " text, "
				+ GAMES_best + " integer, " + GAMES_last + " integer, " + GAMES_cost + " integer )");
		db.execSQL("create table if not exists " + CHL + " ( " + CHL_id + " integer primary key, " + CHL_name + " text, " + CHL_lvl + " integer )");
		db.execSQL("create table if not exists " + COIN + " ( " + COIN_uid + " integer primary key, " + COIN_s + " integer )");
	}

	/**
	 * Leaves gid out so SQLite assigns the next integer primary key. The ints are bound as
	 * strings, and the integer column affinity stores, say, "42" back as the integer 42.
	 */
	public void insertGame(String gname, int best, int last, int cost) {
		db.execSQL("Insert into " + GAMES + " ( " + GAMES_name + ", "
				+ GAMES_best + ", " + GAMES_last + ", " + GAMES_cost
				+ " ) values " + " ( ?, ?, ?, ? )", new Object[] { gname,
				String.valueOf(best), String.valueOf(last),
				String.valueOf(cost) });
	}

	/**
	 * Same pattern as insertGame: cid is assigned by SQLite and lvl is bound as a string into an
	 * integer column.
	 */
	public void insertChl(String cname, int lvl) {
		db.execSQL("Insert into " + CHL + " ( " + CHL_name + ", " + CHL_lvl
				+ ") values " + " ( ?, ? )", new Object[] { cname,
				String.valueOf(lvl) });
	}

	/**
	 * The name column has no unique constraint, so inserting the same uname twice adds two rows
	 * with different uid values.
	 */
	public void insertUser(String uname) {
		db.execSQL("Insert into " + USER + " (" + USER_name + ") values "
				+ " ( ? )", new Object[] { uname });
	}
}
