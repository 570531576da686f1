/*
 * Plain record of one entry's names, country, game counts and winnings, built empty through the
 * no-argument constructor and filled one field at a time through its getters and setters, with no
 * checks on any value.
 */
package com.calsarex.trickymaths.database;

public class MultiOppDetail {
	/**
	 * Fields are package-private, so other classes in this package can read or write them directly
	 * and skip the setters.
	 */
	int oId;
	String displayName;
	String nickName;
	String country;
	/**
	 * Nothing here keeps totalGames equal to wins plus lose plus tie.
	 */
	int totalGames;
	int wins;
	int lose;
	int tie;
	int totalWinnings;
	int uid;
	/**
	 * Until the setters run, the int fields stay 0 and the strings stay null.
	 */
	public MultiOppDetail(){}
	public int getoId() {
		return oId;
	}
	public void setoId(int oId) {
		this.oId = oId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public int getTotalGames() {
		return totalGames;
	}
	public void setTotalGames(int totalGames) {
		this.totalGames = totalGames;
	}
	public int getWins() {
		return wins;
	}
	public void setWins(int wins) {
		this.wins = wins;
	}
	public int getLose() {
		return lose;
	}
	public void setLose(int lose) {
		this.lose = lose;
	}
	public int getTie() {
		return tie;
	}
	public void setTie(int tie) {
		this.tie = tie;
	}
	public int getTotalWinnings() {
		return totalWinnings;
	}
	public void setTotalWinnings(int totalWinnings) {
		this.totalWinnings = totalWinnings;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
}
