/*
 * Builds a greenDAO session over one Database that owns a RecentSearchDao and a TabDao. For each
 * DAO the constructor clones the shared config, gives the clone an identity scope of the requested
 * type, and builds the DAO on it. It then registers the DAO under its entity class, so the base
 * session's generic entity calls reach the right DAO.
 */
package com.renlevex.oneshop.models;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    private final DaoConfig recentSearchDaoConfig;
    private final DaoConfig tabDaoConfig;

    private final RecentSearchDao recentSearchDao;
    private final TabDao tabDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // daoConfigMap must hold entries for both DAO classes, or get returns null and clone
        // throws. Cloning keeps the identity scope set up here inside this session, not in the
        // shared config.
        recentSearchDaoConfig = daoConfigMap.get(RecentSearchDao.class).clone();
        recentSearchDaoConfig.initIdentityScope(type);

        tabDaoConfig = daoConfigMap.get(TabDao.class).clone();
        tabDaoConfig.initIdentityScope(type);

        recentSearchDao = new RecentSearchDao(recentSearchDaoConfig, this);
        tabDao = new TabDao(tabDaoConfig, this);

        registerDao(RecentSearch.class, recentSearchDao);
        registerDao(Tab.class, tabDao);
    }

    public RecentSearchDao getRecentSearchDao() {
        return recentSearchDao;
    }

    public TabDao getTabDao() {
        return tabDao;
    }

}
