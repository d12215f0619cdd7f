/*
 * Holds one result row as five String fields with plain getters and setters, plus a compact
 * toString for logging.
 */
package com.raldero.bean;

import java.io.Serializable;

public class YaoHaoResult implements Serializable {
	// 摇奖ID
	private String ID;

	public String getID() {
		return ID;
	}

	/**
	 * The parameter iD differs from the field ID only by case, so the bare assignment sets the
	 * field; the other setters here follow the same pattern.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	private String BianHao;

	public String getBianHao() {
		return BianHao;
	}

	public void setBianHao(String bianHao) {
		BianHao = bianHao;
	}

	private String UName;

	public String getUName() {
		return UName;
	}

	public void setUName(String uName) {
		UName = uName;
	}

	private String Issue;

	public String getIssue() {
		return Issue;
	}

	public void setIssue(String issue) {
		Issue = issue;
	}

	private String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	/**
	 * ID and BianHao share the first line, and a newline precedes UName. A null field prints as
	 * "null".
	 */
	@Override
	public String toString() {
		return "YaoHaoResult:".concat(" ID:").concat(String.valueOf(ID))
				.concat(" BianHao:").concat(String.valueOf(BianHao)).concat("\n UName:")
				.concat(String.valueOf(UName)).concat(" Issue:").concat(String.valueOf(Issue))
				.concat(" Code:").concat(String.valueOf(Code));
	}
}
