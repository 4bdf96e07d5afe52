package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 课本资源文件
 */
public class ResourceFileDao extends BaseDao<ResourceFileDao.ResourceFile> {

    @Table(name = "resource_file")
    public static class ResourceFile {
        public int id;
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

    @Override
    public void deleteAll() {
        try {
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
