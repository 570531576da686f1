/*
 * Holds one challenge row as plain fields: gid, level, timestamp, noofques, qtype, gametype,
 * timeinsecs, markperques, negativemarks, wrongLimit, star1 to star3, uid and uscore. Each
 * accessor only reads or writes its own field, so no value is checked, derived or tied to another
 * here.
 */
package com.calsarex.trickymaths.database;

public class Challenges {
	private int gid;
	private int level;
	/**
	 * Kept as a String, so no format is parsed or enforced.
	 */
	private String timestamp;
	private int noofques;
	private String qtype;
	private int gametype;
	private int timeinsecs;
	private int markperques;
	private int negativemarks;
	private int wrongLimit;
	private int star1;
	private int star2;
	private int star3;
	private int uid;
	private int uscore;

	public int getWrongLimit() {
		return wrongLimit;
	}

	public void setWrongLimit(int wrongLimit) {
		this.wrongLimit = wrongLimit;
	}

	/**
	 * Leaves every int at 0 and timestamp and qtype at null until the matching setters run.
	 */
	public Challenges() {
	}

	/**
	 * Takes timestamp last even though the field is declared third. The first fourteen parameters
	 * are thirteen ints plus qtype, so a caller that swaps two int arguments still compiles and
	 * silently fills the wrong fields.
	 */
	public Challenges(int gid, int level, int noofques, String qtype,
			int gametype, int timeinsecs, int markperques, int negativemarks,
			int wrongLimit, int star1, int star2, int star3, int uid, int uscore,String timestamp) {
		super();
		this.gid = gid;
		this.timestamp = timestamp;
		this.level = level;
		this.noofques = noofques;
		this.qtype = qtype;
		this.gametype = gametype;
		this.timeinsecs = timeinsecs;
		this.markperques = markperques;
		this.negativemarks = negativemarks;
		this.wrongLimit = wrongLimit;
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
		this.uid = uid;
		this.uscore = uscore;
	}

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNoofques() {
		return noofques;
	}

	public void setNoofques(int noofques) {
		this.noofques = noofques;
	}

	public String getQtype() {
		return qtype;
	}

	public void setQtype(String qtype) {
		this.qtype = qtype;
	}

	public int getGametype() {
		return gametype;
	}

	public void setGametype(int gametype) {
		this.gametype = gametype;
	}

	public int getTimeinsecs() {
		return timeinsecs;
	}

	public void setTimeinsecs(int timeinsecs) {
		this.timeinsecs = timeinsecs;
	}

	public int getMarkperques() {
		return markperques;
	}

	public void setMarkperques(int markperques) {
		this.markperques = markperques;
	}

	public int getNegativemarks() {
		return negativemarks;
	}

	public void setNegativemarks(int negativemarks) {
		this.negativemarks = negativemarks;
	}

	public int getStar1() {
		return star1;
	}

	public void setStar1(int star1) {
		this.star1 = star1;
	}

	public int getStar2() {
		return star2;
	}

	public void setStar2(int star2) {
		this.star2 = star2;
	}

	public int getStar3() {
		return star3;
	}

	public void setStar3(int star3) {
		this.star3 = star3;
	}

	/**
	 * Stored as given, and nothing here compares uscore with star1, star2 or star3.
	 */
	public int getUscore() {
		return uscore;
	}

	public void setUscore(int uscore) {
		this.uscore = uscore;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
