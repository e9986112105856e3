package com.renlevex.oneshop.managers;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.models.TabDao;

import java.util.List;

public class TabManager {

    private TabDao tabDao = BaseApplication.getDaoSession().getTabDao();

    /**
     * The tab ID is stored in the POSITION column, so a new URL gets the current time and sorts
     * after existing tabs; a known URL keeps its position.
     */
    public void saveTab(Tab tab) {
        if (!exists(tab)) {
            tab.setTabId(System.currentTimeMillis());
        }
        tabDao.b(tab);
    }

    private boolean exists(Tab tab) {
        long count = tabDao.e().a(TabDao.Properties.urlProperty.a(tab.getUrl())).d();
        return count > 0;
    }

    public List<Tab> getAllTabs() {
        return BaseApplication.getDaoSession().getTabDao().e().a(TabDao.Properties.titleProperty).c();
    }

    public List<Tab> getOrderedTabs() {
        return BaseApplication.getDaoSession().getTabDao().e().b(TabDao.Properties.isEnabledProperty).a(TabDao.Properties.positionProperty, TabDao.Properties.titleProperty).c();
    }

    public List<Tab> getEnabledTabs() {
        return tabDao.e().a(TabDao.Properties.isEnabledProperty.a(true)).a(TabDao.Properties.positionProperty).c();
    }

    /**
     * tab2 takes tab1's position and tab1 moves to the current time, after every other tab; tab1
     * is passed to c before its fields change.
     */
    public void swapTabs(Tab tab1, Tab tab2) {
        tabDao.c(tab1);
        tab1.setSelected(false);
        tab2.setSelected(true);
        tab2.setTabId(tab1.getTabId());
        tab1.setTabId(System.currentTimeMillis());
        tabDao.b(tab1);
        tabDao.b(tab2);
    }

    public int countEnabledTabs() {
        long count = BaseApplication.getDaoSession().getTabDao().e().a(TabDao.Properties.isEnabledProperty.a(true)).d();
        // Narrowed from long to int.
        return (int) count;
    }

    public Tab findTabByUrl(String url) {
        List<Tab> tabs = BaseApplication.getDaoSession().getTabDao().e().a(TabDao.Properties.urlProperty.a(url)).a(1).c();
        // No tab with that URL yields null.
        if (tabs.size() == 0) {
            return null;
        } else {
            return tabs.get(0);
        }
    }

    public void deleteAllTabs() {
        tabDao.d();
    }
}
