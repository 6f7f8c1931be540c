/*
 * Binds the generic data access contract to message records.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

public interface MessageDao extends Dao<MessageBean> {
}
