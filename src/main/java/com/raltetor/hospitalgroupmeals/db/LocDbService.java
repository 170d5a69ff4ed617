/*
 * Keeps one SQLiteOpenHelper over loc_points.db for the current application object. The database's
 * loc_point table stores a row id, longitude, latitude and loc_time for each location point.
 * getInstance rebuilds the singleton whenever the application object differs from the one it was
 * built with. removePoints deletes a batch of points by id inside one transaction.
 */
package com.raltetor.hospitalgroupmeals.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.db.entity.LocPoint;

import java.util.List;

/**
 * 本地定位点库（SQLite），点上传成功后删除
 */
public class LocDbService {
    private static final String DB_NAME = "loc_points.db";
    private static final String TABLE = "loc_point";

    private static LocDbService sInstance;

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private LocDbService(Context context) {
        mContext = context;
        // At version 1 with an empty onUpgrade, the table is created the first time the database
        // is opened.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " longitude REAL, latitude REAL, loc_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LocDbService getInstance() {
        GroupMealsApp app = GroupMealsApp.getInstance();
        // Compares by identity, so a new GroupMealsApp instance gets a new service and a new
        // helper.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LocDbService(app);
        }
        return sInstance;
    }

    public void removePoints(List<LocPoint> points) {
        if (points == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // One transaction for the whole batch: if an exception escapes, endTransaction runs
        // without setTransactionSuccessful and every delete rolls back. An id with no matching row
        // deletes nothing and does not fail.
        db.beginTransaction();
        try {
            for (LocPoint point : points) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(point.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
