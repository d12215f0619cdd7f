/*
 * Holds one row of the comparison table: a parameter name with one value item per compared model.
 * The group name is kept on the row itself so a flat list can still show its groups.
 */
package com.raldero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 对比表的一行参数：名称及各车型的取值。
 */
public class CompareParamitem implements Serializable {
	private String name;
	/**
	 * One value per compared model.
	 */
	private List<CompareValueItem> valueitems;
	/** The name of the parameter group the row belongs to; set when the groups are flattened. */
	private String typeName;

	public String getName() {
		return name;
	}

	public List<CompareValueItem> getValueitems() {
		return valueitems;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		String str = "CompareParamitem";
		str = str.concat("\n name:" + name);
		return str;
	}
}
