/*
 * Caches messages through BaseDao. saveMessages replaces the whole cache, getMessages reads it
 * sorted by id, and markAsRead flags one message; errors are printed, not thrown.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;
import com.pelbelor.xxxx.aphone.entity.MessageEn;

import java.util.List;

/**
 * 本地缓存的消息
 */
public class MessageDao extends BaseDao<MessageEn> {

    private static MessageDao instance;

    private MessageDao() {
        super(MessageEn.class);
    }

    public static MessageDao getInstance() {
        if (instance == null) {
            instance = new MessageDao();
        }
        return instance;
    }

    /**
     * 用服务器的最新消息替换缓存
     */
    public void saveMessages(List<MessageEn> messages) {
        try {
            // A failure after the delete leaves the cache empty until the next successful save.
            deleteAll();
            saveOrUpdateAll(messages);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存的消息，新的在前
     */
    public List<MessageEn> getMessages() {
        try {
            List<MessageEn> messages = findAll();
            // Sorts in place by descending id, e.g. ids 3, 9, 5 become 9, 5, 3.
            messages.sort((a, b) -> b.id - a.id);
            return messages;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void markAsRead(MessageEn message) {
        // The flag is set on the given object before saving, so it stays 1 in memory even if the
        // save fails.
        message.is_read = 1;
        try {
            saveOrUpdate(message);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
