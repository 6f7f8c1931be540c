package com.dalsaria.msg.push.provider.dal.db.dao2;

import com.dalsaria.msg.push.util.function.Lazy;
import com.dalsaria.msg.push.util.function.Supplier;

/**
 * 提供MessageDao实例 <br/>
 *
 */
public class MessageDaoProvider {

    private Lazy<com.dalsaria.msg.push.provider.dal.db.dao.MessageDao> lazyDao  = new Lazy<>(true, new Supplier<com.dalsaria.msg.push.provider.dal.db.dao.MessageDao>() {
        @Override
        public com.dalsaria.msg.push.provider.dal.db.dao.MessageDao get() {
            return createDao();
        }

        public com.dalsaria.msg.push.provider.dal.db.dao.MessageDao createDao() {
            return new MessageDao();
        }
    });

    public static MessageDaoProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static MessageDaoProvider INSTANCE = new MessageDaoProvider();
    }

    private MessageDaoProvider() {
    }

    public com.dalsaria.msg.push.provider.dal.db.dao.MessageDao getDao() {
        return lazyDao.get();
    }

}
