/*
 * Carries one daily activity row: id, a date string, tf_score, no_of_questions, game_questions,
 * practice_questions and uid. Each field has a getter and a setter that only copy the value.
 */
package com.calsarex.trickymaths.database;

public class DailyActivity {
	private int id;
	/**
	 * No date format is checked.
	 */
	private String date;
	private int tf_score;
	private int no_of_questions;
	private int game_questions;
	private int practice_questions;
	/**
	 * Unlike the other fields, uid has package access, so classes in this package can change it
	 * without calling setUid.
	 */
	int uid;

	public DailyActivity() {
	}

	/**
	 * Arguments follow field order. Six of the seven are ints, so a swapped pair still compiles.
	 */
	public DailyActivity(int id, String date, int tf_score,
			int no_of_questions, int game_questions, int practice_questions,
			int uid) {
		super();
		this.id = id;
		this.date = date;
		this.tf_score = tf_score;
		this.no_of_questions = no_of_questions;
		this.game_questions = game_questions;
		this.practice_questions = practice_questions;
		this.uid = uid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getTf_score() {
		return tf_score;
	}

	public void setTf_score(int tf_score) {
		this.tf_score = tf_score;
	}

	public int getNo_of_questions() {
		return no_of_questions;
	}

	public void setNo_of_questions(int no_of_questions) {
		this.no_of_questions = no_of_questions;
	}

	public int getGame_questions() {
		return game_questions;
	}

	public void setGame_questions(int game_questions) {
		this.game_questions = game_questions;
	}

	public int getPractice_questions() {
		return practice_questions;
	}

	public void setPractice_questions(int practice_questions) {
		this.practice_questions = practice_questions;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
