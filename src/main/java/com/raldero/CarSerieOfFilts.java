/*
 * A plain holder with public fields that other code sets and reads directly; it has no accessors.
 */
package com.raldero;

import com.raldero.bean.CarSerieOfFilt;

import java.util.List;

/**
 * 条件选车结果的一页：是否成功、是否已无更多、总数和本页车系（无车系时为 null）。
 */
public class CarSerieOfFilts {
	public boolean success;
	public boolean notMore;
	public int total;
	public List<CarSerieOfFilt> data;
}
