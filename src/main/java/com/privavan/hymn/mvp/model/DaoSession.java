/*
 * Session that builds the three DAOs on one Database and registers each one under its entity
 * class. The constructor clones each DAO's DaoConfig from the shared map before giving it an
 * identity scope of the requested type, so this session's caches are not shared with other
 * sessions built from the same map. clear empties all three identity scopes.
 */
package com.privavan.hymn.mvp.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hdirDaoConfig;
    private final DaoConfig hymnalDaoConfig;
    private final DaoConfig chorusDaoConfig;

    private final HdirDao hdirDao;
    private final HymnalDao hymnalDao;
    private final ChorusDao chorusDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the three DAO classes, because a missing entry
        // makes get return null and the clone call fail.
        hdirDaoConfig = daoConfigMap.get(HdirDao.class).clone();
        hdirDaoConfig.initIdentityScope(type);

        hymnalDaoConfig = daoConfigMap.get(HymnalDao.class).clone();
        hymnalDaoConfig.initIdentityScope(type);

        chorusDaoConfig = daoConfigMap.get(ChorusDao.class).clone();
        chorusDaoConfig.initIdentityScope(type);

        hdirDao = new HdirDao(hdirDaoConfig, this);
        hymnalDao = new HymnalDao(hymnalDaoConfig, this);
        chorusDao = new ChorusDao(chorusDaoConfig, this);

        registerDao(Hdir.class, hdirDao);
        registerDao(Hymnal.class, hymnalDao);
        registerDao(Chorus.class, chorusDao);
    }
    
    /**
     * Drops cached entities only; rows in the database are untouched.
     */
    public void clear() {
        hdirDaoConfig.clearIdentityScope();
        hymnalDaoConfig.clearIdentityScope();
        chorusDaoConfig.clearIdentityScope();
    }

    public HdirDao getHdirDao() {
        return hdirDao;
    }

    public HymnalDao getHymnalDao() {
        return hymnalDao;
    }

    public ChorusDao getChorusDao() {
        return chorusDao;
    }

}
