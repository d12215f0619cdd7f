package com.raldero.view.sectionlistview;

import android.view.View;

/**
 * 接口，仿ListView的BaseAdapter类型
 */
public interface IPinnedHeaderAdapter {
	/**
	 * 固定表头隐藏
	 */
	int PINNED_HEADER_GONE = 0;
	/**
	 * 固定表头显示
	 */
	int PINNED_HEADER_VISIBLE = 1;
	/**
	 * 固定表头上挤
	 */
	int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * 配置固定表头
	 */
	void configurePinnedHeader(View header, int position, int alpha);

	/**
	 * 根据一个表的位置判断返回该表的下一个表的状态
	 * 
	 * @return PINNED_HEADER_GONE, PINNED_HEADER_VISIBLE, or
	 *         PINNED_HEADER_PUSHED_UP
	 */
	int getPinnedHeaderState(int position);
}
