package com.dalsaria.zenith.library.application;

import com.dalsaria.zenith.library.provider.bll.service.AppContext;
import com.dalsaria.zenith.library.provider.dal.db.helper.DbManager;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZenithApplicationTest {

    private static ZenithUser user(long id) {
        ZenithUser user = new ZenithUser(id);
        user.setToken("token-" + id);
        return user;
    }

    /** The first start opens the not-logged-in session; a later start opens the session of the user id stored before it. */
    @Test
    public void startRestoresTheStoredUser() {
        ZenithApplication app = ZenithApplication.instance;
        assertEquals("zenith_user_-3377459.db", DbManager.getInstance().getDatabaseName());
        assertFalse(AppContext.getInstance().isLoggedIn());

        app.switchUser(7L, user(7L));
        app.switchUser(ZenithUser.USER_NOT_LOGIN_USER_ID, null);
        // As a former run leaves it: user 7 stored, its session not yet opened.
        app.appComponent.getInteractor().setUserId(7L);
        app.onCreate();
        assertEquals(7L, app.appComponent.getInteractor().getLongValue());
        assertEquals("zenith_user_7.db", DbManager.getInstance().getDatabaseName());
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertEquals("token-7", app.userComponent.getListInteractor().getDefaultText());
    }

    @Test
    public void switchUserDropsAUserOfAnotherId() throws Exception {
        ZenithApplication app = ZenithApplication.instance;
        app.switchUser(7L, user(8L));
        assertEquals(ZenithUser.USER_NOT_LOGIN_USER_ID, app.appComponent.getInteractor().getLongValue());
        assertEquals("zenith_user_-3377459.db", DbManager.getInstance().getDatabaseName());
        assertNull(AppContext.getInstance().database.getUserDao().findById(8L));
        assertFalse(AppContext.getInstance().isLoggedIn());
    }
}
