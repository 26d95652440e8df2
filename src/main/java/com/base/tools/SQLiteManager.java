/*
 * Pages through saved EARTWORK_BEAN rows, newest id first, only when the bSaveSql preference is
 * "1".
 */
package com.base.tools;

import android.content.Context;

import com.base.app.BaseApplicatiom;
import com.base.bean.EartworkBean;

import java.util.ArrayList;
import java.util.List;

public class SQLiteManager {

	public static void initJsonData(Context context) {
	}

	/**
	 * 获取每页列表数据
	 * @param page 页码，从 1 开始
	 * @param pageSize 每页条数
	 * @return 当前页的数据；未开启 bSaveSql 时返回空列表
	 */
	public static List<EartworkBean> getHistoryListPage(int page,int pageSize) {
		List<EartworkBean> locallist = new ArrayList<EartworkBean>();
		String bSaveSql=BaseApplicatiom.mApplication.getSharePreference("bSaveSql");
		// Null is checked first, so an unset preference returns the empty list.
		if (null != bSaveSql&&bSaveSql.equals("1")) {
			// Offset is (page-1)*pageSize, so page 3 with pageSize 20 gives "limit 40,20".
			String strSql=String.format("Select * from EARTWORK_BEAN order by id desc limit  %d,%d", (page-1)*pageSize,pageSize);
			System.out.println("strSql="+strSql);
			return EartworkBean.findWithQuery(EartworkBean.class,strSql);
		}

		return locallist;
	}

}
