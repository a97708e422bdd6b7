/*
 * Gives the app one shared DaoMaster and DaoSession over a single database file, opened on the
 * first getInstance call through ExpressDatabaseUpgradeHelper.
 */
package com.eltara.common.database.table;

import com.eltara.common.database.gen.DaoMaster;
import com.eltara.common.database.gen.DaoSession;
import com.eltara.common.database.helper.ExpressDatabaseUpgradeHelper;
import com.eltara.util.AppContext;

public class DbManager
{



    private static volatile DbManager singleton;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;


    public  DaoMaster getDaoMaster()
    {
        return mDaoMaster;
    }

    public  DaoSession getDaoSession()
    {
        return mDaoSession;
    }


    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null test inside it stops two threads from both opening the database.
     */
    public static DbManager getInstance()
    {
        if (singleton == null)
        {
            synchronized (DbManager.class)
            {
                if (singleton == null)
                {
                    singleton = new DbManager();
                }
            }
        }
        return singleton;
    }


    private DbManager()
    {
        // Opening here runs the helper's create or upgrade step on whichever thread first calls
        // getInstance.
        DaoMaster.BaseOpenHelper baseOpenHelper = new ExpressDatabaseUpgradeHelper(AppContext.getContext(), "kuaidi100.db");
        mDaoMaster = new DaoMaster(baseOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newDaoSession();
    }

}
