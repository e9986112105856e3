/*
 * Reads and writes Tab rows through TabDao, where the title is the key, the tab id is stored as
 * the position used for ordering, and the flag set by setSelected is loaded from the enabled
 * column. New tabs get the current time as their id, which places them after older tabs in
 * position order.
 */
package com.renlevex.oneshop.managers;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.models.TabDao;

import java.util.List;

public class TabManager {

    private TabDao tabDao = BaseApplication.getDaoSession().getTabDao();

    public void saveTab(Tab tab) {
        // A URL already stored keeps whatever tab id the passed object carries; insertOrReplace
        // then overwrites the row with the same title.
        if (!exists(tab)) {
            tab.setTabId(System.currentTimeMillis());
        }
        tabDao.insertOrReplace(tab);
    }

    private boolean exists(Tab tab) {
        long count = tabDao.queryBuilder().where(TabDao.Properties.urlProperty.eq(tab.getUrl())).count();
        return count > 0;
    }

    public List<Tab> getAllTabs() {
        return BaseApplication.getDaoSession().getTabDao().queryBuilder().orderAsc(TabDao.Properties.titleProperty).list();
    }

    public List<Tab> getOrderedTabs() {
        // Enabled tabs (1) come before disabled ones (0), each group ordered by position, then
        // title.
        return BaseApplication.getDaoSession().getTabDao().queryBuilder().orderDesc(TabDao.Properties.isEnabledProperty).orderAsc(TabDao.Properties.positionProperty, TabDao.Properties.titleProperty).list();
    }

    public List<Tab> getEnabledTabs() {
        return tabDao.queryBuilder().where(TabDao.Properties.isEnabledProperty.eq(true)).orderAsc(TabDao.Properties.positionProperty).list();
    }

    /**
     * tab2 takes tab1's position and tab1 moves to the current time, after every other tab; tab1
     * is deleted before its fields change.
     */
    public void swapTabs(Tab tab1, Tab tab2) {
        tabDao.delete(tab1);
        tab1.setSelected(false);
        tab2.setSelected(true);
        // setSelected is the setter TabDao fills from the IS_ENABLED column that getEnabledTabs
        // filters on.
        tab2.setTabId(tab1.getTabId());
        tab1.setTabId(System.currentTimeMillis());
        tabDao.insertOrReplace(tab1);
        tabDao.insertOrReplace(tab2);
    }

    public int countEnabledTabs() {
        long count = BaseApplication.getDaoSession().getTabDao().queryBuilder().where(TabDao.Properties.isEnabledProperty.eq(true)).count();
        return (int) count;
    }

    public Tab findTabByUrl(String url) {
        List<Tab> tabs = BaseApplication.getDaoSession().getTabDao().queryBuilder().where(TabDao.Properties.urlProperty.eq(url)).limit(1).list();
        if (tabs.size() == 0) {
            return null;
        } else {
            return tabs.get(0);
        }
    }

    public void deleteAllTabs() {
        tabDao.deleteAll();
    }
}
