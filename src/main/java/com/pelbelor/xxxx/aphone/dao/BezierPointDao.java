/*
 * Reads the trace points of one lecture video from a downloaded read-only SQLite file and returns
 * them sorted by time as TsdBezierPointEntity objects. open builds the instance from the video's
 * trace path; queryPoints then reads every row and closes the database.
 */
package com.pelbelor.xxxx.aphone.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelbelor.tsdvideo.entity.TsdBezierPointEntity;
import com.pelbelor.xxxx.aphone.util.VideoResPath;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲解视频的轨迹点：下载的轨迹文件是 sqlite 库，表 bezier_point(x, y, time)
 */
public class BezierPointDao {

    private final SQLiteDatabase db;

    private BezierPointDao(SQLiteDatabase db) {
        this.db = db;
    }

    public static BezierPointDao open(Context context, int taskVideoId) {
        return new BezierPointDao(SQLiteDatabase.openDatabase(VideoResPath.getTracePath(taskVideoId), null, SQLiteDatabase.OPEN_READONLY));
    }

    /**
     * 按时间先后
     */
    public List<TsdBezierPointEntity> queryPoints() {
        List<TsdBezierPointEntity> points = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select x, y, time from bezier_point order by time", null)) {
            while (cursor.moveToNext()) {
                TsdBezierPointEntity point = new TsdBezierPointEntity();
                point.x = cursor.getFloat(0);
                point.y = cursor.getFloat(1);
                point.time = cursor.getLong(2);
                points.add(point);
            }
        } finally {
            // The database is closed even when reading throws, so each instance serves one query;
            // call open again to read again.
            db.close();
        }
        return points;
    }
}
