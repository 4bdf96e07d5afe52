/*
 * Stores each book's resource files in the resource_file table and hands them out as
 * ResourceFileEn objects for download. The shared instance is created lazily, and query and delete
 * errors are printed rather than thrown.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;

import java.util.ArrayList;
import java.util.List;

/**
 * 课本资源文件
 */
public class ResourceFileDao extends BaseDao<ResourceFileDao.ResourceFile> {

    @Table(name = "resource_file")
    public static class ResourceFile {
        public int id;
        public int grade_id;
        public int volume_id;
        public int unit_id;
        public int book_type;
        public int status;
        public int source_type;
        public int type;
        public String url;
        public long size;
    }

    private static ResourceFileDao instance;

    private ResourceFileDao() {
        super(ResourceFile.class);
    }

    public static ResourceFileDao getInstance() {
        if (instance == null) {
            instance = new ResourceFileDao();
        }
        return instance;
    }

    /**
     * 一本书（年级、册别、单元、类型）的资源文件，转成待下载的文件
     */
    public List<ResourceFileEn> findBookFiles(int gradeId, int volumeId, int unitId, int bookType, int status, int sourceType) {
        List<ResourceFileEn> files = new ArrayList<>();
        try {
            // A row must match all six values, including status, so the same book stored under
            // another status gives nothing.
            List<ResourceFile> rows = findAll(Selector.from(ResourceFile.class).where("grade_id", "=", gradeId)
                    .and("volume_id", "=", volumeId).and("unit_id", "=", unitId).and("book_type", "=", bookType)
                    .and("status", "=", status).and("source_type", "=", sourceType));
            // Only id, type, url and size are copied; the book key and status stay in the row.
            for (ResourceFile row : rows) {
                ResourceFileEn file = new ResourceFileEn();
                file.id = row.id;
                file.type = row.type;
                file.url = row.url;
                file.size = row.size;
                files.add(file);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Never null: an empty list means either no match or a database error.
        return files;
    }

    @Override
    public void deleteAll() {
        try {
            // Errors are printed and swallowed, so the caller gets no sign of a failed delete.
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
