/*
 * SQLiteOpenHelper for the file hymns.db at schema version 1, shared through a lazily built
 * double-checked singleton. Its create and upgrade callbacks are empty, so no tables are made
 * here.
 */
package com.privavan.hymn.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HymnDB extends SQLiteOpenHelper {
	
	private static final int VERSION = 1;

	private static volatile HymnDB sInstance;
	
	private final Context mContext;

	public HymnDB(Context context) {
		super(context, "hymns.db", null, VERSION);
		mContext = context;
	}

	public static HymnDB getInstance(Context context) {
		if (sInstance == null) {
			synchronized (HymnDB.class) {
				if (sInstance == null) {
					// Holding the application context keeps the shared helper from retaining the
					// activity or other context that first asked for it.
					sInstance = new HymnDB(context
							.getApplicationContext());
				}
			}
		}
		return sInstance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
