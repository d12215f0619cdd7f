/*
 * Contract for a list view that picks a section and configures its header view for a position.
 */
package com.raldero.view.sectionlistview;

/**
 * 定制的List类型视图实现该接口
 */
public interface IPinnedHeaderListView {

	/**
	 * 表头指定
	 */
	void setSpecifiedSection(int section);

	void configureHeaderView(int position);
}
