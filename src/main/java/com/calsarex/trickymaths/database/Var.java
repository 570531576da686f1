/*
 * Holds three ints, V_id, val and u_id, with plain getters and setters.
 */
package com.calsarex.trickymaths.database;

public class Var{
	private int V_id;
	private int val;
	private int u_id;
	public Var(){};
	public Var(int v_id, int val, int u_id) {
		super();
		// Needs no this. because the parameter v_id differs in case from the field V_id.
		V_id = v_id;
		this.val = val;
		this.u_id = u_id;
	}
	public int getV_id() {
		return V_id;
	}
	public int getVal() {
		return val;
	}
	public int getU_id() {
		return u_id;
	}
	public void setV_id(int v_id) {
		V_id = v_id;
	}
	public void setVal(int val) {
		this.val = val;
	}
	public void setU_id(int u_id) {
		this.u_id = u_id;
	}
	
}
