/*
 * Holds one user's record: u_id, uname, coins, xp, password, theme, lang, sound, vibration,
 * notifications and adverts. Each field has a getter and a setter that only copy the value.
 */
package com.calsarex.trickymaths.database;

public class Users {
	/**
	 * Fields have package access, so classes in this package may read or change them directly.
	 */
	int u_id;
	String uname;
	int coins;
	int xp;
	String password;
	int theme;
	String lang;
	int sound;
	int vibration;
	int notifications;
	int adverts;
	public Users(){};
	/**
	 * Arguments follow field order. Uname, password and lang are the only Strings, and the eight
	 * ints let a shifted pair compile unnoticed.
	 */
	public Users(int u_id, String uname, int coins, int xp,
			String password, int theme, String lang, int sound, int vibration,
			int notifications, int adverts) {
		super();
		this.u_id = u_id;
		this.uname = uname;
		this.coins = coins;
		this.xp = xp;
		this.password = password;
		this.theme = theme;
		this.lang = lang;
		this.sound = sound;
		this.vibration = vibration;
		this.notifications = notifications;
		this.adverts = adverts;
	}
	public int getAdverts() {
		return adverts;
	}
	public void setAdverts(int adverts) {
		this.adverts = adverts;
	}
	public int getU_id() {
		return u_id;
	}
	public String getUname() {
		return uname;
	}
	public int getTheme() {
		return theme;
	}
	public void setTheme(int theme) {
		this.theme = theme;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
	public int getSound() {
		return sound;
	}
	public void setSound(int sound) {
		this.sound = sound;
	}
	public int getVibration() {
		return vibration;
	}
	public void setVibration(int vibration) {
		this.vibration = vibration;
	}
	public int getNotifications() {
		return notifications;
	}
	public void setNotifications(int notifications) {
		this.notifications = notifications;
	}
	public int getCoins() {
		return coins;
	}
	public int getXp() {
		return xp;
	}
	public String getPassword() {
		return password;
	}
	public void setU_id(int u_id) {
		this.u_id = u_id;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	/**
	 * Replaces the count outright with no add, subtract or bound check, so a negative value is
	 * stored as given.
	 */
	public void setCoins(int coins) {
		this.coins = coins;
	}
	public void setXp(int xp) {
		this.xp = xp;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
