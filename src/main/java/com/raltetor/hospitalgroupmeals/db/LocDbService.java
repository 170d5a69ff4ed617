package com.raltetor.hospitalgroupmeals.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.db.entity.LocPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地定位点库（SQLite），点上传成功后删除
 */
public class LocDbService {
    private static final String DB_NAME = "loc_points.db";
    private static final String TABLE = "loc_point";

    /** 上传文件的格式：表头一行，之后每点一行 */
    public static final String FILE_HEADER = "longitude,latitude,loc_time,coord_type";

    private static LocDbService sInstance;

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private LocDbService(Context context) {
        mContext = context;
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
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LocDbService(app);
        }
        return sInstance;
    }

    public void savePoint(LocPoint point) {
        ContentValues values = new ContentValues();
        values.put("longitude", point.getLongitude());
        values.put("latitude", point.getLatitude());
        values.put("loc_time", point.getLocTime());
        point.setId(mHelper.getWritableDatabase().insert(TABLE, null, values));
    }

    public List<LocPoint> getPoints() {
        List<LocPoint> points = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE,
                new String[]{"_id", "longitude", "latitude", "loc_time"}, null, null, null, null, "loc_time");
        try {
            while (cursor.moveToNext()) {
                LocPoint point = new LocPoint(cursor.getDouble(1), cursor.getDouble(2), cursor.getLong(3));
                point.setId(cursor.getLong(0));
                points.add(point);
            }
        } finally {
            cursor.close();
        }
        return points;
    }

    public void removePoints(List<LocPoint> points) {
        if (points == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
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

    /**
     * 上传文件的内容：FILE_HEADER 一行，之后每点 "经度,纬度,loc_time,3"（坐标类型 3 = bd09ll）
     */
    public static String toFileText(List<LocPoint> points) {
        StringBuilder text = new StringBuilder(FILE_HEADER).append('\n');
        for (LocPoint point : points) {
            text.append(point.getLongitude()).append(',').append(point.getLatitude()).append(',')
                    .append(point.getLocTime()).append(",3\n");
        }
        return text.toString();
    }
}
