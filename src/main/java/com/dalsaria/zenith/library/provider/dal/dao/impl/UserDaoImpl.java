package com.dalsaria.zenith.library.provider.dal.dao.impl;

import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.db.helper.DbManager;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUserTable;
import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

/** UserDao over the user table of the database DbManager has open now. */
public class UserDaoImpl implements UserDao {

    @SuppressWarnings("unchecked")
    private BaseDaoImpl<ZenithUser> dao() {
        return new BaseDaoImpl<>(DbManager.getInstance().getConnection(), DbManager.USER_TABLE);
    }

    @Override
    public ZenithUser findByUserId(long userId) throws Exception {
        return dao().queryFirst("`" + ZenithUserTable.USER_ID_COLUMN + "` = ?", String.valueOf(userId));
    }

    @Override
    public ZenithUser findById(long userId) throws Exception {
        return findByUserId(userId);
    }

    @Override
    public void save(ZenithUser user) throws Exception {
        dao().insertOrReplace(user);
    }

    @Override
    public void updateCard(int card, long userId) throws Exception {
        dao().update("`" + ZenithUserTable.CARD_COLUMN + "` = ?", "`" + ZenithUserTable.USER_ID_COLUMN + "` = ?", card, userId);
    }

    @Override
    public void updateAccount(String account, long userId) throws Exception {
        dao().update("`" + ZenithUserTable.ACCOUNT_COLUMN + "` = ?", "`" + ZenithUserTable.USER_ID_COLUMN + "` = ?", account, userId);
    }
}
