/*
 * Holds one game record of g_id, gname, best_score, last_score, times_played and uid, with plain
 * getters and setters.
 */
package com.calsarex.trickymaths.database;

public class TMGames {
	/**
	 * All fields have package access, so code in this package can bypass the setters.
	 */
	int g_id;
	String gname;
	int best_score;
	int last_score;
	int times_played;
	int uid;
	public TMGames(){}
	public TMGames(int g_id, String gname, int best_score, int last_score,
			int times_played, int uid) {
		super();
		this.g_id = g_id;
		this.gname = gname;
		this.best_score = best_score;
		this.last_score = last_score;
		this.times_played = times_played;
		this.uid = uid;
	}
	public int getG_id() {
		return g_id;
	}
	public String getGname() {
		return gname;
	}
	public int getBest_score() {
		return best_score;
	}
	public int getLast_score() {
		return last_score;
	}
	public int getTimes_played() {
		return times_played;
	}
	public int getUid() {
		return uid;
	}
	public void setG_id(int g_id) {
		this.g_id = g_id;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	/**
	 * Writes the value as given without comparing it to last_score, so deciding when a score is a
	 * new best is left to the caller.
	 */
	public void setBest_score(int best_score) {
		this.best_score = best_score;
	}
	public void setLast_score(int last_score) {
		this.last_score = last_score;
	}
	public void setTimes_played(int times_played) {
		this.times_played = times_played;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	
}
