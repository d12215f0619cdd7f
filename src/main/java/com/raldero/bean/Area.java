/*
 * Serializable area record holding its own id, its name and the id of the city it belongs to.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 地区
 */
public class Area implements Serializable {
	
	/**
	 * Id of the owning city, not of the area itself.
	 */
	private int CITY_ID;
	private int ID;
	private String NAME;

	public int getCITY_ID() {
		return CITY_ID;
	}

	public int getID() {
		return ID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setCITY_ID(int cITY_ID) {
		CITY_ID = cITY_ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}
	
	@Override
	public String toString() {
		String str= "Area";
		str= str.concat("\n :"+ID);
		str= str.concat("\n NAME:"+NAME);
		str= str.concat("\n CITY_ID:"+CITY_ID);
		return str;
	}
}
