/*
 * Bundles a tab name, a YhqErpBean and a YhqBean list in public fields, copying the list so later
 * edits to the caller's list don't show here.
 */
package com.gt.magicbox.bean;

import java.util.ArrayList;
import java.util.List;

public class YhqCacheBean {
	public String tabName;
	public YhqErpBean bean;
	public List<YhqBean> yhqList;

	public YhqCacheBean( String tabName, YhqErpBean bean, List<YhqBean> list ) {
		this.tabName = tabName;
		this.bean = bean;
		this.yhqList = new ArrayList<>();
		this.yhqList.addAll( list );
	}
}
