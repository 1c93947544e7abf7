/*
 * Holds one SearchDao per session, built from a copy of the config that DaoMaster registered, with
 * its own identity scope.
 */
package com.dorvelia.paycat.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of the "search" database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchDaoConfig;
    private final SearchDao searchDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config, so the identity scope set on the next line is
        // not shared with other sessions.
        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);
        searchDao = new SearchDao(searchDaoConfig, this);
        registerDao(Search.class, searchDao);
    }

    public void clear() {
        // Empties the identity scope, so later loads read fresh objects from the database instead
        // of cached ones.
        searchDaoConfig.clearIdentityScope();
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }
}
