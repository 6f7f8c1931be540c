package com.dalsaria.zenith.library.provider.dal.dao.impl;

import com.dalsaria.zenith.library.provider.dal.db.helper.DbManager;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserDaoImplTest {

    @Test
    public void savesFindsAndUpdatesUsersOfTheOpenDatabase() throws Exception {
        DbManager.getInstance().createSession("dao_test.db");
        UserDaoImpl dao = new UserDaoImpl();
        ZenithUser user = new ZenithUser(42L);
        user.setNickname("小明");
        user.setToken("t-42");
        user.setCard(1);
        dao.save(user);

        dao.updateCard(3, 42L);
        dao.updateAccount("12.50", 42L);
        ZenithUser found = dao.findByUserId(42L);
        assertEquals("小明", found.getNickname());
        assertEquals("t-42", found.getToken());
        assertEquals(3, found.getCard());
        assertEquals("12.50", found.getAccount());
        assertNull(dao.findById(43L));

        user.setNickname("小红");
        dao.save(user);
        assertEquals("小红", dao.findById(42L).getNickname());
    }
}
