/*
 * One session on the database, holding a StorageBeanDao built from a clone of the master's config
 * with its own identity scope of the requested type. clear empties that scope.
 */
package com.dorvalia.decision.db.gen;

import com.dorvalia.decision.db.bean.StorageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session on the database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig storageBeanDaoConfig;
    private final StorageBeanDao storageBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up here out of the master's shared config, so sessions with
        // different scope types do not share a cache.
        storageBeanDaoConfig = daoConfigMap.get(StorageBeanDao.class).clone();
        storageBeanDaoConfig.initIdentityScope(type);

        storageBeanDao = new StorageBeanDao(storageBeanDaoConfig, this);

        registerDao(StorageBean.class, storageBeanDao);
    }

    public void clear() {
        // Drops the beans cached in this session's scope, so later loads read the table.
        storageBeanDaoConfig.clearIdentityScope();
    }

    public StorageBeanDao getStorageBeanDao() {
        return storageBeanDao;
    }
}
