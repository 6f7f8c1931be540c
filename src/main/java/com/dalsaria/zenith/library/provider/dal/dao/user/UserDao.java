package com.dalsaria.zenith.library.provider.dal.dao.user;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** The users of the current user's database. */
public interface UserDao {
    ZenithUser findByUserId(long userId) throws Exception;

    ZenithUser findById(long userId) throws Exception;

    void save(ZenithUser user) throws Exception;

    void updateCard(int card, long userId) throws Exception;

    void updateAccount(String account, long userId) throws Exception;
}
