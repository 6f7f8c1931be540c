package com.dalsaria.zenith.library.application.configuration;

import android.net.Uri;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.crypto.DesUtils;
import com.dalsaria.zenith.library.provider.bll.event.ZenithRefreshEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bus.EventBus2;
import com.dalsaria.zenith.library.provider.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/** The request interceptors ZenithApplication registers, run by the interactors against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest {
    private static final String KEY = "changeme";

    private final List<Object> events = new ArrayList<>();
    private EventBus2<Object> subscription;

    @Before
    public void setUp() throws Exception {
        StubServer.start("{\"users\": [{\"userId\": 7, \"token\": \"token-7\", \"nickname\": \"小明\"}], \"visitor\": {}}");
        subscription = EventBus.getInstance().register(Object.class);
        subscription.subscribe(subscription.new EventSubscriber<Object>() {
            @Override
            public void onEvent(Object event) {
                events.add(event);
            }
        });
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(Object.class, subscription);
        StubServer.stop();
    }

    private static UserInteractor users() {
        return ZenithApplication.instance.userComponent.getListInteractor();
    }

    /** The last request's parameters as the app meant them, each checked to have been sent DES-encrypted. */
    private static TreeMap<String, String> plainParams(String path) throws Exception {
        StubServer.Request request = null;
        for (StubServer.Request r : StubServer.requests()) {
            if (r.path.equals(path)) {
                request = r;
            }
        }
        TreeMap<String, String> plain = new TreeMap<>();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                try {
                    plain.put(e.getKey(), DesUtils.decrypt(KEY, KEY.getBytes(), e.getValue()));
                } catch (IllegalArgumentException notEncrypted) {
                    throw new AssertionError(e.getKey() + " was sent as " + e.getValue());
                }
            }
        }
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> e : plain.entrySet()) {
            query.appendQueryParameter(e.getKey(), e.getValue());
        }
        assertEquals(Md5Util.md5(KEY + query.build().getQuery()), request.params.get("sign"));
        return plain;
    }

    @Test
    public void requestsCarrySignedEncryptedCommonParamsAndDecryptedReplies() throws Exception {
        ZenithUser visitor = users().loginWithCode(2, null).blockingFirst();
        assertNotNull(visitor.getToken());
        TreeMap<String, String> login = plainParams("/v1/login/");
        assertEquals("1", login.get("visit"));
        assertEquals("1", login.get("isencrypt"));
        assertEquals(ZenithApplication.instance.getPackageName(), login.get("packagename"));
        assertNotNull(login.get("deviceid"));

        ZenithUser user = new ZenithUser(7L);
        user.setToken("token-7");
        ZenithApplication.instance.switchUser(7L, user);
        assertEquals("小明", users().getRemoteUser().blockingFirst().getNickname());
        assertEquals("token-7", plainParams("/v1/userinfo/").get("token"));
        users().loginWithCode(2, null).blockingFirst();
        assertFalse(plainParams("/v1/login/").containsKey("token"));
    }

    /** A request with no token spends nothing; the logout code, for a token the server dropped, posts one refresh event. */
    @Test
    public void logoutCodePostsOneRefreshEvent() {
        try {
            users().getRemoteUser().blockingFirst();
            fail();
        } catch (RxCompatException e) {
            assertFalse(events.stream().anyMatch(event -> event instanceof ZenithRefreshEvent));
        }
        ZenithUser user = new ZenithUser(7L);
        user.setToken("token-7");
        ZenithApplication.instance.switchUser(7L, user);
        users().isSupported().blockingSubscribe();
        for (int i = 0; i < 2; i++) {
            try {
                users().getRemoteUser().blockingFirst();
                fail();
            } catch (RxCompatException e) {
                assertEquals(6214, e.getCode());
            }
        }
        assertEquals(1, events.stream().filter(e -> e instanceof ZenithRefreshEvent).count());
    }

    @Test
    public void code101SwitchesALoggedInUserOut() throws Exception {
        String reply = DesUtils.encrypt(KEY, KEY.getBytes(), "{\"code\": 101, \"msg\": \"elsewhere\"}");
        StubServer.register("service.example", "/v1/userinfo/", r -> StubServer.Response.text(reply));
        ZenithUser user = new ZenithUser(7L);
        user.setToken("token-7");
        ZenithApplication.instance.switchUser(7L, user);
        events.clear();
        try {
            users().getRemoteUser().blockingFirst();
            fail();
        } catch (RxCompatException e) {
            assertEquals(101, e.getCode());
        }
        ZenithSwitchUserEvent event = (ZenithSwitchUserEvent) events.get(0);
        assertSame(ZenithUser.USER_NOT_LOGIN, event.getUser());
        assertEquals("该账户已在其它设备登录", event.getSwitchReason());
    }
}
