/*
 * Stores each search string through one DAO taken when the class loads; insertOrReplace makes a
 * repeated string replace its earlier row.
 */
package com.renlevex.oneshop.managers;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.models.RecentSearch;
import com.renlevex.oneshop.models.RecentSearchDao;

public class RecentSearchManager {

    private static RecentSearchDao recentSearchDao = BaseApplication.getDaoSession().getRecentSearchDao();

    public static void add(String text) {
        recentSearchDao.insertOrReplace(new RecentSearch(text));
    }
}
