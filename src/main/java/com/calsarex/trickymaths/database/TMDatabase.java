/*
 * Stores and retrieves a maths game's local data in one SQLite file through Android's
 * SQLiteOpenHelper: played games, challenge levels, user profile and settings, daily activity,
 * multiplayer opponents and integer variables. The schema is not built when the file is first
 * opened, because onCreate is empty; callers must run createTables, or one of the single-table
 * create methods, before any other call. Each table has the same set of operations. Inserts and
 * updates copy every field of a model object into ContentValues, and reads copy one cursor row
 * back into a new model object. Most lookups and updates match on a row id together with an owning
 * user id, while every delete matches on the row id alone.
 */
package com.calsarex.trickymaths.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One helper object serves all six tables. Each method asks for its own database handle, so the
 * methods can be called in any order once the tables exist.
 */
public class TMDatabase extends SQLiteOpenHelper {
    //Members of DB name and version
    private static final int DB_Version = 1;
    /**
     * File name of the database. It is public, unlike the table and column names.
     */
    public static final String DB_NAME = "TrueOrFalse_GAME_DB";

    //Private Members of Table name
    private static final String T_GAME = "tf_games";
    private static final String T_CHALLENGES = "tf_challenges";
    private static final String T_USER = "tf_user";
    private static final String T_DailyActivity = "tf_daily_activity";
    private static final String T_MOP_Details = "tf_multi_opp_details";
    private static final String T_VAR = "tf_ivar";

    //Private Members of tf_games table attributes
    private static final String GID = "g_id";
    private static final String GNAME = "gname";
    private static final String GBEST = "best_score";
    private static final String GLAST = "last_score";
    private static final String GTIMES = "times_played";
    private static final String GUID = "uid";

    //Private Members of tf_challenges table attributes
    private static final String CID = "g_id";
    private static final String timestamp = "timestamp";
    private static final String level = "level";
    private static final String noofques = "noofques";
    private static final String qtype = "qtype";
    private static final String gametype = "gametype";
    private static final String timeinsecs = "timeinsecs";
    private static final String markperques = "markperques";
    private static final String negativemarks = "negativemarks";
    private static final String wrongLimit = "wrong_limit";
    private static final String star1 = "star1";
    private static final String star2 = "star2";
    private static final String star3 = "star3";
    private static final String uscore = "uscore";
    /**
     * Challenge rows name their owner in a column called uid, while tf_user's key column is u_id.
     * Queries on this table must use this constant rather than UID.
     */
    private static final String CUID = "uid";

    //Private Members of tf_user table attributes
    private static final String UID = "u_id";
    private static final String UNAME = "uname";
    private static final String UCOINS = "coins";
    private static final String UX = "xp";
    /**
     * The only user column created without not null, so a user may be stored with no password.
     */
    private static final String UPASS = "password";
    private static final String theme = "theme";
    private static final String lang = "lang";
    private static final String sound = "sound";
    private static final String vibration = "vibration";
    private static final String notifications = "notifications";
    private static final String adverts = "adverts";

    //Private Members of tf_daily_activity table attributes
    private static final String id = "id";
    private static final String date = "date";
    private static final String tf_score = "tf_score";
    private static final String no_of_questions = "no_of_questions";
    private static final String game_questions = "game_questions";
    private static final String practice_questions = "practice_questions";
    /**
     * Daily activity rows name their owner in da_uid. This is the only table whose owner column
     * has this name.
     */
    private static final String da_uid = "da_uid";

    //Private Members of tf_ivar table attributes
    private static final String VID = "V_id";
    private static final String VAL = "val";
    /**
     * The Java name differs from UID, but the column name is the same, u_id. tf_multi_opp_details
     * also uses u_id for its owner.
     */
    private static final String VUID = "u_id";

    //Private Members of tf_multi_opp_details table attributes
    private static final String MOP_oId = "o_id";
    private static final String MOP_displayName = "display_name";
    private static final String MOP_nickName = "nick_name";
    private static final String MOP_country = "country";
    private static final String MOP_totalGames = "total_games";
    private static final String MOP_wins = "wins";
    private static final String MOP_lose = "lose";
    private static final String MOP_tie = "tie";
    private static final String MOP_totalWinnings = "total_winnings";
    private static final String MOP_uid = "u_id";

    //Private to String of tf_games Table structure
    private static final String C_T_GAMES = "create table " + T_GAME +
            " ( g_id integer primary key, gname text not null, best_score integer not null, last_score integer not null, times_played integer not null, uid integer not null ); ";

    //Private to String of tf_challenges Table structure
    private static final String C_T_Challenges = "create table " + T_CHALLENGES +
            " ( g_id integer, level integer not null, " +
            "noofques integer not null, qtype integer not null, gametype integer not null, timeinsecs integer not null, markperques integer not null, " +
            "negativemarks integer not null, wrong_limit integer not null, star1 integer not null, star2 integer not null, star3 integer not null, uscore integer not null, " +
            "timestamp text not null, uid integer not null, primary key (level, uid) ); ";

    //Private to String of tf_user Table structure
    private static final String C_T_USER = "create table " + T_USER +
            " ( u_id integer primary key, uname text not null, coins integer not null, xp integer not null, password text, theme integer not null, lang text not null, " +
            "sound integer not null, vibration integer not null, notifications integer not null, adverts integer not null );";

    //Private to String of tf_daily_activity Table structure
    private static final String C_T_DailyActivity = "create table " + T_DailyActivity +
            " ( id integer primary key, date text not null, tf_score integer not null, no_of_questions integer not null, " +
            "game_questions integer not null, practice_questions integer not null, da_uid integer not null ); ";

    //Private to String of tf_multi_opp_details Table structure
    private static final String C_T_MULTI_OPP_DETAIL = "create table " + T_MOP_Details +
            " ( o_id integer primary key, display_name text not null, nick_name text not null, country text not null, " +
            "total_games integer not null, wins integer not null, lose integer not null, tie integer not null, total_winnings integer not null, u_id integer not null );";

    //Private to string of table tf_ivar Structure
    private static final String C_T_VAR = "create table " + T_VAR + " ( V_id integer primary key, val integer not null, u_id integer not null );";

    //TMDatabase Constructor
    public TMDatabase(Context context) {
        // Passes a null cursor factory and version 1. The file is opened only when get*Database is
        // first called, not in this constructor.
        super(context, DB_NAME, null, DB_Version);
    }

    /**
     * Builds all six tables. None of the statements uses "if not exists", so creating a table that
     * already exists throws SQLiteException. That exception is caught and dropped, which means the
     * method can run again on a database that already has its tables.
     */
    public void createTables() {
        // On first use this creates the database file. It runs the empty onCreate, so the file
        // then holds no tables until the statements below run.
        SQLiteDatabase db = this.getWritableDatabase();
        // Each table has its own try block. If one table already exists, its exception does not
        // stop the tables after it from being created.
        try {
            db.execSQL(C_T_GAMES);
        } catch (SQLiteException se) {
        }


        try {
            // tf_challenges has a composite primary key (level, uid), so each user can have one
            // row per level. Its g_id column is not part of the key and is not unique.
            db.execSQL(C_T_Challenges);
        } catch (SQLiteException se) {
        }

        try {
            db.execSQL(C_T_USER);
        } catch (SQLiteException se) {
        }

        try {
            db.execSQL(C_T_DailyActivity);
        } catch (SQLiteException se) {
        }

        try {
            db.execSQL(C_T_MULTI_OPP_DETAIL);
        } catch (SQLiteException se) {
        }

        try {
            // tf_ivar holds one integer value per V_id. V_id is the sole primary key, so one id
            // can hold only one row, whatever the u_id.
            db.execSQL(C_T_VAR);
        } catch (SQLiteException se) {
        }

    }


    //========================================================================================================================
    //Task with Challenges Table
    //Insert Methods
    public long insertChallenges(Challenges gc) {
        // Writes one challenge row with all fifteen columns taken from the object, including level
        // and uid as the key.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(CID, gc.getGid());
        values.put(timestamp, gc.getTimestamp());
        values.put(level, gc.getLevel());
        values.put(noofques, gc.getNoofques());
        values.put(qtype, gc.getQtype());
        values.put(gametype, gc.getGametype());
        values.put(timeinsecs, gc.getTimeinsecs());
        values.put(markperques, gc.getMarkperques());
        values.put(negativemarks, gc.getNegativemarks());
        values.put(wrongLimit, gc.getWrongLimit());
        values.put(star1, gc.getStar1());
        values.put(star2, gc.getStar2());
        values.put(star3, gc.getStar3());
        values.put(uscore, gc.getUscore());
        values.put(CUID, gc.getUid());

        // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails. For example, a
        // second challenge with level 5 and uid 2 breaks the (level, uid) key and gives -1.
        long value = db.insert(T_CHALLENGES, null, values);

        return value;
    }

    //Read Methods
    public Challenges getChallenge(int challengeLevel, int uid) {
        // Looks up the single challenge for a level and user. This matches the table's primary
        // key, so at most one row can come back.
        SQLiteDatabase db = this.getReadableDatabase();
        // The ids are put straight into the SQL text. For example, level 5 and uid 2 give: SELECT
        // * From tf_challenges where level = 5 AND uid = 2.
        Cursor c = db.rawQuery("SELECT * From " + T_CHALLENGES + " where level = " + challengeLevel + " AND uid = " + uid, null);

        // An empty result closes the cursor and returns null rather than an empty object. Callers
        // must check for null before using the result.
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        Challenges ch = new Challenges();

        // Each column is found by name with getColumnIndex, so the order of columns in the create
        // statement does not matter here.
        ch.setGid(c.getInt(c.getColumnIndex(CID)));
        ch.setTimestamp(c.getString(c.getColumnIndex(timestamp)));
        ch.setLevel(c.getInt(c.getColumnIndex(level)));
        ch.setNoofques(c.getInt(c.getColumnIndex(noofques)));
        ch.setQtype(c.getString(c.getColumnIndex(qtype)));
        ch.setGametype(c.getInt(c.getColumnIndex(gametype)));
        ch.setTimeinsecs(c.getInt(c.getColumnIndex(timeinsecs)));
        ch.setMarkperques(c.getInt(c.getColumnIndex(markperques)));
        ch.setNegativemarks(c.getInt(c.getColumnIndex(negativemarks)));
        ch.setWrongLimit(c.getInt(c.getColumnIndex(wrongLimit)));
        ch.setStar1(c.getInt(c.getColumnIndex(star1)));
        ch.setStar2(c.getInt(c.getColumnIndex(star2)));
        ch.setStar3(c.getInt(c.getColumnIndex(star3)));
        ch.setUscore(c.getInt(c.getColumnIndex(uscore)));
        ch.setUid(c.getInt(c.getColumnIndex(CUID)));

        // The cursor is closed only after every field has been copied, because the model holds
        // plain values and not the cursor.
        c.close();

        return ch;
    }

    /**
     * Returns every challenge of one user, sorted by level, in an array with a fixed length of
     * 300. When the user has no rows, it returns null.
     */
    public Challenges[] getAllChallenges(int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Sorting by level fixes the array order. For example, stored levels 3, 1 and 2 come back
        // as [level 1, level 2, level 3, null, ...].
        Cursor c = db.rawQuery("SELECT * From " + T_CHALLENGES + " where uid = " + uid + " order by level", null);

        // With no rows, control falls to the end of the method and the result is null, not an
        // empty array.
        if (c != null && c.moveToFirst()) {

            // The array always has 300 slots. Slots after the last row stay null, so callers must
            // stop at the first null entry rather than use length.
            Challenges[] challenges = new Challenges[300];
            int i = 0;

            // moveToFirst has already placed the cursor on row one, so that row is copied here.
            // The loop below then copies each later row after moveToNext.
            challenges[i] = new Challenges();

            challenges[i].setGid(c.getInt(c.getColumnIndex(CID)));
            challenges[i].setTimestamp(c.getString(c.getColumnIndex(timestamp)));
            challenges[i].setLevel(c.getInt(c.getColumnIndex(level)));
            challenges[i].setNoofques(c.getInt(c.getColumnIndex(noofques)));
            challenges[i].setQtype(c.getString(c.getColumnIndex(qtype)));
            challenges[i].setGametype(c.getInt(c.getColumnIndex(gametype)));
            challenges[i].setTimeinsecs(c.getInt(c.getColumnIndex(timeinsecs)));
            challenges[i].setMarkperques(c.getInt(c.getColumnIndex(markperques)));
            challenges[i].setNegativemarks(c.getInt(c.getColumnIndex(negativemarks)));
            challenges[i].setWrongLimit(c.getInt(c.getColumnIndex(wrongLimit)));
            challenges[i].setStar1(c.getInt(c.getColumnIndex(star1)));
            challenges[i].setStar2(c.getInt(c.getColumnIndex(star2)));
            challenges[i].setStar3(c.getInt(c.getColumnIndex(star3)));
            challenges[i].setUscore(c.getInt(c.getColumnIndex(uscore)));
            challenges[i].setUid(c.getInt(c.getColumnIndex(CUID)));
            i++;

            // moveToNext returns false once the last row has been read, which ends the loop. At
            // that point i equals the number of rows copied.
            while (c.moveToNext()) {

                challenges[i] = new Challenges();

                challenges[i].setGid(c.getInt(c.getColumnIndex(CID)));
                challenges[i].setTimestamp(c.getString(c.getColumnIndex(timestamp)));
                challenges[i].setLevel(c.getInt(c.getColumnIndex(level)));
                challenges[i].setNoofques(c.getInt(c.getColumnIndex(noofques)));
                challenges[i].setQtype(c.getString(c.getColumnIndex(qtype)));
                challenges[i].setGametype(c.getInt(c.getColumnIndex(gametype)));
                challenges[i].setTimeinsecs(c.getInt(c.getColumnIndex(timeinsecs)));
                challenges[i].setMarkperques(c.getInt(c.getColumnIndex(markperques)));
                challenges[i].setNegativemarks(c.getInt(c.getColumnIndex(negativemarks)));
                challenges[i].setWrongLimit(c.getInt(c.getColumnIndex(wrongLimit)));
                challenges[i].setStar1(c.getInt(c.getColumnIndex(star1)));
                challenges[i].setStar2(c.getInt(c.getColumnIndex(star2)));
                challenges[i].setStar3(c.getInt(c.getColumnIndex(star3)));
                challenges[i].setUscore(c.getInt(c.getColumnIndex(uscore)));
                challenges[i].setUid(c.getInt(c.getColumnIndex(CUID)));
                i++;
            }

            c.close();
            return challenges;
        }
        c.close();
        return null;
    }

    //Update Method
    public int updateChallenges(Challenges gc) {
        // Overwrites all columns of the challenge whose level and uid match the object.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(CID, gc.getGid());
        values.put(timestamp, gc.getTimestamp());
        values.put(level, gc.getLevel());
        values.put(noofques, gc.getNoofques());
        values.put(qtype, gc.getQtype());
        values.put(gametype, gc.getGametype());
        values.put(timeinsecs, gc.getTimeinsecs());
        values.put(markperques, gc.getMarkperques());
        values.put(negativemarks, gc.getNegativemarks());
        values.put(wrongLimit, gc.getWrongLimit());
        values.put(star1, gc.getStar1());
        values.put(star2, gc.getStar2());
        values.put(star3, gc.getStar3());
        values.put(uscore, gc.getUscore());
        values.put(CUID, gc.getUid());

        // Level and uid are passed as bound arguments. For example, level 5 and uid 2 give
        // whereArgs {"5", "2"}. The result is the number of rows changed, so 0 means no such row
        // existed and nothing was written.
        int val = db.update(T_CHALLENGES, values, level + " = ?" + " AND " + CUID + " = ?", new String[]{String.valueOf(gc.getLevel()), String.valueOf(gc.getUid())});

        return val;
    }

    //DELETE METHOD
    public void deleteChallenges(int gid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on g_id alone. Since g_id is neither unique nor part of the key, this removes
        // every challenge row with that g_id, across all levels and all users.
        db.delete(T_CHALLENGES, CID + " = ?", new String[]{String.valueOf(gid)});
    }

    //==================================================================================================================================================
    public void createChallenges() {
        // Creates only tf_challenges. If the table already exists, the exception is dropped, as in
        // createTables.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(C_T_Challenges);
        } catch (SQLiteException se) {
        }

    }

    //========================================================================================================================
    //TMGames Tasks with tf_games table

    public long insertGame(TMGames g1) {
        // Writes one game row. g_id is the table's sole primary key, so a second row with the same
        // g_id fails and returns -1 even when its uid is different.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(GID, g1.getG_id());
        values.put(GUID, g1.getUid());
        values.put(GNAME, g1.getGname());
        values.put(GBEST, g1.getBest_score());
        values.put(GLAST, g1.getLast_score());
        values.put(GTIMES, g1.getTimes_played());

        long value = db.insert(T_GAME, null, values);

        return value;
    }

    /**
     * Finds the row by g_id and uid together. A row with the right g_id but another uid gives
     * null.
     */
    public TMGames getGame(int gid, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // For example, gid 3 and uid 1 give: SELECT * From tf_games where g_id = 3 AND uid = 1.
        Cursor c = db.rawQuery("SELECT * From " + T_GAME + " where " + GID + " = " + gid + " AND " + GUID + " = " + uid, null);

        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        TMGames g = new TMGames();

        g.setG_id(c.getInt(c.getColumnIndex(GID)));
        g.setUid(c.getInt(c.getColumnIndex(GUID)));
        g.setGname(c.getString(c.getColumnIndex(GNAME)));
        g.setBest_score(c.getInt(c.getColumnIndex(GBEST)));
        g.setLast_score(c.getInt(c.getColumnIndex(GLAST)));
        g.setTimes_played(c.getInt(c.getColumnIndex(GTIMES)));

        c.close();

        return g;
    }

    /**
     * Overwrites every column of the game row matched by g_id and uid. The key columns are written
     * back with the same values used in the match, so the row keeps its key.
     */
    public int updateGames(TMGames g1) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(GID, g1.getG_id());
        values.put(GUID, g1.getUid());
        values.put(GNAME, g1.getGname());
        values.put(GBEST, g1.getBest_score());
        values.put(GLAST, g1.getLast_score());
        values.put(GTIMES, g1.getTimes_played());

        // Returns the number of rows changed. A result of 0 tells the caller that no game with
        // that g_id exists for that user.
        int val = db.update(T_GAME, values, GID + " = ?" + " AND " + GUID + " = ?", new String[]{String.valueOf(g1.getG_id()), String.valueOf(g1.getUid())});

        return val;
    }

    public void deleteGame(int gid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on g_id alone, so the game row with that id is removed whichever user owns it.
        db.delete(T_GAME, GID + " = ?", new String[]{String.valueOf(gid)});
    }

    //========================================================================================================================
    //Task with tf_user table
    //Insert Methods
    public long insertUser(Users u) {
        // Writes one user row: profile, coins, xp and all settings flags. u_id is the primary key,
        // so a repeated id makes insert return -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(UID, u.getU_id());
        values.put(UNAME, u.getUname());
        values.put(UCOINS, u.getCoins());
        values.put(UX, u.getXp());
        values.put(UPASS, u.getPassword());
        values.put(theme, u.getTheme());
        values.put(lang, u.getLang());
        values.put(sound, u.getSound());
        values.put(vibration, u.getVibration());
        values.put(notifications, u.getNotifications());
        values.put(adverts, u.getAdverts());

        long value = db.insert(T_USER, null, values);

        return value;
    }

    //Read Methods
    public Users getUser(int uid) {
        // Loads one user by u_id. It returns null when no row has that id.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * From " + T_USER + " where " + UID + " = " + uid, null);

        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        Users u = new Users();

        u.setU_id(c.getInt(c.getColumnIndex(UID)));
        u.setUname(c.getString(c.getColumnIndex(UNAME)));
        u.setCoins(c.getInt(c.getColumnIndex(UCOINS)));
        u.setXp(c.getInt(c.getColumnIndex(UX)));
        // Because the password column allows null, this may set a null password on the returned
        // user.
        u.setPassword(c.getString(c.getColumnIndex(UPASS)));
        u.setTheme(c.getInt(c.getColumnIndex(theme)));
        u.setLang(c.getString(c.getColumnIndex(lang)));
        u.setSound(c.getInt(c.getColumnIndex(sound)));
        u.setVibration(c.getInt(c.getColumnIndex(vibration)));
        u.setNotifications(c.getInt(c.getColumnIndex(notifications)));
        u.setAdverts(c.getInt(c.getColumnIndex(adverts)));

        c.close();

        return u;
    }

    //Update Method
    public int updateUsers(Users u) {
        // Overwrites every column of the user matched by u_id. The return value is the count of
        // rows changed, 0 or 1 since u_id is the key.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(UID, u.getU_id());
        values.put(UNAME, u.getUname());
        values.put(UCOINS, u.getCoins());
        values.put(UX, u.getXp());
        values.put(UPASS, u.getPassword());
        values.put(theme, u.getTheme());
        values.put(lang, u.getLang());
        values.put(sound, u.getSound());
        values.put(vibration, u.getVibration());
        values.put(notifications, u.getNotifications());
        values.put(adverts, u.getAdverts());

        int val = db.update(T_USER, values, UID + " = ?", new String[]{String.valueOf(u.getU_id())});

        return val;
    }

    //DELETE Method
    public void deleteUser(int uid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the user row only. Rows in other tables that carry the same user id are left in
        // place.
        db.delete(T_USER, UID + " = ?", new String[]{String.valueOf(uid)});
    }

    //=================================================================================================
    //Task with tf_ivar table
    //Insert Methods
    public long insertVar(Var v) {
        // Stores one integer value under V_id for a user. Since V_id alone is the primary key, a
        // second insert with the same V_id returns -1 even for a different user.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(VID, v.getV_id());
        values.put(VAL, v.getVal());
        values.put(VUID, v.getU_id());

        long value = db.insert(T_VAR, null, values);

        return value;
    }

    //Read Methods
    public Var getVar(int vid, int vuid) {
        // Matches both V_id and u_id, so the value is found only under the user it was stored
        // with. Otherwise the result is null.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * From " + T_VAR + " where " + VID + " = " + vid + " AND " + VUID + " = " + vuid, null);

        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        Var va = new Var();

        va.setV_id(c.getInt(c.getColumnIndex(VID)));
        va.setVal(c.getInt(c.getColumnIndex(VAL)));
        va.setU_id(c.getInt(c.getColumnIndex(VUID)));

        c.close();

        return va;
    }

    //Update Method
    public int updateVar(Var v) {
        // Writes a new val into the row matched by V_id and u_id, and returns the number of rows
        // changed. When this returns 0, the caller would have to insert the value instead.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(VID, v.getV_id());
        values.put(VAL, v.getVal());
        values.put(VUID, v.getU_id());

        int val = db.update(T_VAR, values, VID + " = ? AND " + VUID + " = ?", new String[]{String.valueOf(v.getV_id()), String.valueOf(v.getU_id())});

        return val;
    }

    //DELETE Method
    public void deleteVar(int vid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on V_id alone, so the value is removed whatever the u_id.
        db.delete(T_VAR, VID + " = ?", new String[]{String.valueOf(vid)});
    }

    //=========================================================================================
    public void createVar() {
        // Creates only tf_ivar. If the table already exists, the exception is dropped.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(C_T_VAR);
        } catch (SQLiteException se) {
        }
    }

    //=========================================================================================================================
    //Task with tf_multi_opp_details table
    //Insert Methods
    public long insertMOPDetails(MultiOppDetail d) {
        // Writes one opponent record with its name fields, country and win, loss and tie totals.
        // o_id is the sole primary key, so a repeated o_id returns -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(MOP_oId, d.getoId());
        values.put(MOP_displayName, d.getDisplayName());
        values.put(MOP_nickName, d.getNickName());
        values.put(MOP_country, d.getCountry());
        values.put(MOP_totalGames, d.getTotalGames());
        values.put(MOP_wins, d.getWins());
        values.put(MOP_lose, d.getLose());
        values.put(MOP_tie, d.getTie());
        values.put(MOP_totalWinnings, d.getTotalWinnings());
        values.put(MOP_uid, d.getUid());

        long value = db.insert(T_MOP_Details, null, values);

        return value;
    }

    //Read Methods
    public MultiOppDetail getMOPDetails(int oid, int uid) {
        // Loads one opponent by o_id and owning u_id. It returns null when there is no match.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * From " + T_MOP_Details + " where " + MOP_oId + " = " + oid + " AND " + MOP_uid + " = " + uid, null);

        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        MultiOppDetail d = new MultiOppDetail();


        d.setoId(c.getInt(c.getColumnIndex(MOP_oId)));
        d.setDisplayName(c.getString(c.getColumnIndex(MOP_displayName)));
        d.setNickName(c.getString(c.getColumnIndex(MOP_nickName)));
        d.setCountry(c.getString(c.getColumnIndex(MOP_country)));
        d.setTotalGames(c.getInt(c.getColumnIndex(MOP_totalGames)));
        d.setWins(c.getInt(c.getColumnIndex(MOP_wins)));
        d.setLose(c.getInt(c.getColumnIndex(MOP_lose)));
        d.setTie(c.getInt(c.getColumnIndex(MOP_tie)));
        d.setTotalWinnings(c.getInt(c.getColumnIndex(MOP_totalWinnings)));
        d.setUid(c.getInt(c.getColumnIndex(MOP_uid)));

        c.close();

        return d;
    }

    /**
     * Returns every opponent stored for one user, in the order the query yields them.
     */
    public ArrayList<MultiOppDetail> getMOPDetailsFull(int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * From " + T_MOP_Details + " where " + MOP_uid + " = " + uid, null);

        // The list is created before the query is read, so a user with no opponents gets an empty
        // list and never null.
        ArrayList<MultiOppDetail> list = new ArrayList<>();

        if (c != null) {
            // As in getAllChallenges, the first row is copied before the loop, and each moveToNext
            // then copies the next row.
            if (c.moveToFirst()) {

                c.moveToFirst();

                MultiOppDetail d = new MultiOppDetail();


                d.setoId(c.getInt(c.getColumnIndex(MOP_oId)));
                d.setDisplayName(c.getString(c.getColumnIndex(MOP_displayName)));
                d.setNickName(c.getString(c.getColumnIndex(MOP_nickName)));
                d.setCountry(c.getString(c.getColumnIndex(MOP_country)));
                d.setTotalGames(c.getInt(c.getColumnIndex(MOP_totalGames)));
                d.setWins(c.getInt(c.getColumnIndex(MOP_wins)));
                d.setLose(c.getInt(c.getColumnIndex(MOP_lose)));
                d.setTie(c.getInt(c.getColumnIndex(MOP_tie)));
                d.setTotalWinnings(c.getInt(c.getColumnIndex(MOP_totalWinnings)));
                d.setUid(c.getInt(c.getColumnIndex(MOP_uid)));

                list.add(d);

                while (c.moveToNext()) {
                    // A fresh object is made for each row. Reusing d would put the same object in
                    // the list again and again, so every entry would hold the last row.
                    d = new MultiOppDetail();

                    d.setoId(c.getInt(c.getColumnIndex(MOP_oId)));
                    d.setDisplayName(c.getString(c.getColumnIndex(MOP_displayName)));
                    d.setNickName(c.getString(c.getColumnIndex(MOP_nickName)));
                    d.setCountry(c.getString(c.getColumnIndex(MOP_country)));
                    d.setTotalGames(c.getInt(c.getColumnIndex(MOP_totalGames)));
                    d.setWins(c.getInt(c.getColumnIndex(MOP_wins)));
                    d.setLose(c.getInt(c.getColumnIndex(MOP_lose)));
                    d.setTie(c.getInt(c.getColumnIndex(MOP_tie)));
                    d.setTotalWinnings(c.getInt(c.getColumnIndex(MOP_totalWinnings)));
                    d.setUid(c.getInt(c.getColumnIndex(MOP_uid)));

                    list.add(d);
                }

            }
        }
        // The cursor is closed after the list is built, whether or not it had any rows.
        c.close();

        return list;
    }

    //Update Method
    public int updateMultiOppDetail(MultiOppDetail d) {
        // Overwrites every field of the opponent matched by o_id and u_id, and returns how many
        // rows changed.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(MOP_oId, d.getoId());
        values.put(MOP_displayName, d.getDisplayName());
        values.put(MOP_nickName, d.getNickName());
        values.put(MOP_country, d.getCountry());
        values.put(MOP_totalGames, d.getTotalGames());
        values.put(MOP_wins, d.getWins());
        values.put(MOP_lose, d.getLose());
        values.put(MOP_tie, d.getTie());
        values.put(MOP_totalWinnings, d.getTotalWinnings());
        values.put(MOP_uid, d.getUid());

        int val = db.update(T_MOP_Details, values, MOP_oId + " = ?" + " AND " + MOP_uid + " = ?", new String[]{String.valueOf(d.getoId()), String.valueOf(d.getUid())});

        return val;
    }

    //DELETE Method
    public void deleteMultiOppDetail(int oid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on o_id alone, so the opponent record is removed whichever user it belongs to.
        db.delete(T_MOP_Details, MOP_oId + " = ?", new String[]{String.valueOf(oid)});
    }
    //====================================================================================================

    public void createMultiOppDetail() {
        // Creates only tf_multi_opp_details. If the table already exists, the exception is
        // dropped.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(C_T_MULTI_OPP_DETAIL);
        } catch (SQLiteException se) {
        }
    }


    //=========================================================================================================================
    //Task with tf_daily_activity table
    //Insert Methods
    public long insertDailyActivity(DailyActivity da) {
        // Writes one daily activity row, including the date as text and the question counts. id is
        // the sole primary key, so a repeated id returns -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(id, da.getId());
        // The date is stored as whatever text the model holds. The code does no parsing or
        // formatting here.
        values.put(date, da.getDate());
        values.put(tf_score, da.getTf_score());
        values.put(no_of_questions, da.getNo_of_questions());
        values.put(game_questions, da.getGame_questions());
        values.put(practice_questions, da.getPractice_questions());
        values.put(da_uid, da.getUid());

        long value = db.insert(T_DailyActivity, null, values);

        return value;
    }

    //Read Methods
    public DailyActivity getDailyActivity(int did, int uid) {
        // Loads one day's activity by id and da_uid. It returns null when there is no matching
        // row.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * From " + T_DailyActivity + " where " + id + " = " + did + " AND " + da_uid + " = " + uid, null);

        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        DailyActivity d = new DailyActivity();


        d.setId(c.getInt(c.getColumnIndex(id)));
        d.setDate(c.getString(c.getColumnIndex(date)));
        d.setTf_score(c.getInt(c.getColumnIndex(tf_score)));
        d.setNo_of_questions(c.getInt(c.getColumnIndex(no_of_questions)));
        d.setGame_questions(c.getInt(c.getColumnIndex(game_questions)));
        d.setPractice_questions(c.getInt(c.getColumnIndex(practice_questions)));
        d.setUid(c.getInt(c.getColumnIndex(da_uid)));

        c.close();

        return d;
    }

    //Update Method
    public int updateDailyActivity(DailyActivity da) {
        // Overwrites every column of the row matched by id and da_uid. The return value is the
        // number of rows changed, so 0 means that day has not been inserted yet.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(id, da.getId());
        values.put(date, da.getDate());
        values.put(tf_score, da.getTf_score());
        values.put(no_of_questions, da.getNo_of_questions());
        values.put(game_questions, da.getGame_questions());
        values.put(practice_questions, da.getPractice_questions());
        values.put(da_uid, da.getUid());

        int val = db.update(T_DailyActivity, values, id + " = ?" + " AND " + da_uid + " = ?", new String[]{String.valueOf(da.getId()), String.valueOf(da.getUid())});

        return val;
    }

    //DELETE Method
    public void deleteDailyActivity(int did) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on id alone, so the activity row is removed whatever its da_uid.
        db.delete(T_DailyActivity, id + " = ?", new String[]{String.valueOf(did)});
    }
    //====================================================================================================

    public void createDailyActivity() {
        // Creates only tf_daily_activity. If the table already exists, the exception is dropped.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL(C_T_DailyActivity);
        } catch (SQLiteException se) {
        }
    }
    //=========================================================================================================================

    public void closeDB() {
        // Gets the helper's shared handle and closes it. If the file was not open yet, this call
        // opens it first. A later get*Database call opens it again.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * Left empty: no table is created when the file is first made. The tables are built by
     * createTables and the create* methods.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Left empty, so raising DB_Version would change no tables or data. The existing tables stay
     * as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
