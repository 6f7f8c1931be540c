package com.dalsaria.www.okhttp.dbpush.request;

import android.os.Looper;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.www.okhttp.dbpush.callback.HttpCallback;
import com.dalsaria.www.okhttp.dbpush.config.Config2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private final List<String> events = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start("{\"push\":{\"http\":{\"/v1/info\":{\"body\":{\"name\":\"zenith\"}},\"/v1/save\":{\"body\":{\"ok\":1}},"
                + "\"/v1/flaky\":{\"body\":{\"ok\":2},\"failures\":2},\"/v1/down\":{\"body\":{},\"failures\":3}}}}");
        HttpManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void signedGetAndPostAnswerOnTheMainThreadAndAGetIsCached() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "x y");
        params.put("a", "1");
        request(Config2.RequestType.TYPE_GET, "http://api.example/v1/info", params);
        assertEquals("[success {\"name\":\"zenith\"} main]", events.toString());
        events.clear();
        request(Config2.RequestType.TYPE_GET, "http://api.example/v1/info", params);
        assertEquals("[cache {\"name\":\"zenith\"}, success {\"name\":\"zenith\"} main]", events.toString());
        events.clear();
        Map<String, String> form = new HashMap<>();
        form.put("md5", "0a1b");
        request(Config2.RequestType.TYPE_POST, "http://api.example/v1/save", form);
        assertTrue(events.toString(), events.contains("success {\"ok\":1} main"));
        assertTrue(StubServer.requests().get(0).query.startsWith("a=1&b=x+y&sign="));
        assertTrue(StubServer.requests().get(2).query.endsWith("sign=0a1b"));
    }

    @Test
    public void aFailedAttemptIsRetriedUpToThreeTimes() throws Exception {
        request(Config2.RequestType.TYPE_GET, "http://api.example/v1/flaky", java.util.Collections.singletonMap("q", "1"));
        assertEquals("[success {\"ok\":2} main]", events.toString());
        events.clear();
        request(Config2.RequestType.TYPE_POST, "http://api.example/v1/down", null);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error"));
        assertEquals(6, StubServer.requests().size());
    }

    @Test
    public void postsOfOtherParamsToOneUrlShareNoCacheAndOnUrlGetsTheUrl() throws Exception {
        StubServer.register("api.example", "/v1/echo", r -> StubServer.Response.json("{\"q\":\"" + r.param("q") + "\"}"));
        request(Config2.RequestType.TYPE_POST, "http://api.example/v1/echo", java.util.Collections.singletonMap("q", "1"));
        events.clear();
        request(Config2.RequestType.TYPE_POST, "http://api.example/v1/echo", java.util.Collections.singletonMap("q", "2"));
        assertEquals("[success {\"q\":\"2\"} main]", events.toString());
        assertEquals("[http://api.example/v1/echo, http://api.example/v1/echo]", urls.toString());
    }

    private void request(int type, String url, Map<String, String> params) throws InterruptedException {
        int before = events.size();
        HttpManager.request(type, url, params, new HttpCallback<String>() {
            @Override
            public void onCache(String cache) {
                events.add("cache " + cache);
            }

            @Override
            public void onSuccess(String data) {
                events.add("success " + data + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " other"));
            }

            @Override
            public void onUrl(String url) {
                urls.add(url);
            }

            @Override
            public void onError(Call call, Exception e) {
                events.add("error " + e.getMessage());
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        }, body -> body, null);
        for (int i = 0; i < 200 && !events.contains("finish"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        events.remove("finish");
    }
}
