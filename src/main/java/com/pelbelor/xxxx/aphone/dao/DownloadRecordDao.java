/*
 * Keeps one download status row per book in the download_record table through BaseDao, keyed by
 * grade, volume, unit, book type and source type. A single lazily created instance is shared, and
 * database errors are printed instead of thrown.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 课本下载记录
 */
public class DownloadRecordDao extends BaseDao<DownloadRecordDao.DownloadRecord> {

    @Table(name = "download_record")
    public static class DownloadRecord {
        public int id;
        public int grade_id;
        public int volume_id;
        public int unit_id;
        public int book_type;
        public int status;
        public int source_type;
    }

    private static DownloadRecordDao instance;

    private DownloadRecordDao() {
        super(DownloadRecord.class);
    }

    public static DownloadRecordDao getInstance() {
        if (instance == null) {
            instance = new DownloadRecordDao();
        }
        return instance;
    }

    /**
     * 记下一本书（年级、册别、单元、类型）的下载状态
     */
    public void updateRecord(int gradeId, int volumeId, int unitId, int bookType, int status, int sourceType) {
        try {
            // Status is not part of the lookup, so a later call for the same book overwrites the
            // earlier status rather than adding a row.
            DownloadRecord record = findFirst(Selector.from(DownloadRecord.class).where("grade_id", "=", gradeId)
                    .and("volume_id", "=", volumeId).and("unit_id", "=", unitId).and("book_type", "=", bookType)
                    .and("source_type", "=", sourceType));
            // Only when no row matches is a new one filled with the key fields; either way the
            // status is set and saveOrUpdate writes it.
            if (record == null) {
                record = new DownloadRecord();
                record.grade_id = gradeId;
                record.volume_id = volumeId;
                record.unit_id = unitId;
                record.book_type = bookType;
                record.source_type = sourceType;
            }
            record.status = status;
            saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Errors are printed and swallowed, so callers need no catch but cannot tell whether
            // rows were removed.
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
