/*
 * Lazily opens one DaoMaster on hymns.db through a DevOpenHelper and hands out a single shared
 * DaoSession through getInstance. Both static fields are filled on first use and then reused.
 */
package com.privavan.hymn.provider;

import android.content.Context;

import com.privavan.hymn.mvp.model.DaoMaster;
import com.privavan.hymn.mvp.model.DaoSession;

public class Session {
	
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;

	/**
	 * Only the static methods are used, so no instances are created.
	 */
	private Session(){
	}
	
	private static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(
					context.getApplicationContext(), "hymns.db", null);
            // The master wraps the helper's readable database and is built once, then reused by
            // every later session request.
            daoMaster = new DaoMaster(helper.getReadableDatabase());
        }
        return daoMaster;
    }
	private static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
        	daoSession = getDaoMaster(context.getApplicationContext()).newSession();
        }
        return daoSession;
    }
	
	public static DaoSession getInstance(Context context){
		if (daoSession == null) {
			daoSession = getDaoSession(context.getApplicationContext());
		}
		return daoSession;
	}
}
