package com.dalsaria.euthenia.manager;

import android.app.Application;
import android.app.Activity;

import com.dalsaria.euthenia.AdTestSupport;
import com.dalsaria.euthenia.core.infra.data.prefs.ConfigPrefs;
import com.dalsaria.euthenia.report.auth.AuthCheckerImpl;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalsariaAdManagerTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start("{\"ad\":{\"secret\":\"" + AdTestSupport.SECRET + "\"}}");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void everyContainerFailsOnTheMainThreadWhileTheLicenceIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdTestSupport.init();
        final AdTestSupport.Events events = new AdTestSupport.Events();
        DalsariaAdManager manager = DalsariaAdManager.getInstance();
        // The first container may open before the licence answer, the others open after it.
        IAdContainer splash = manager.createSplashAdContainer(activity);
        splash.setOnAdDisplayListener(events);
        splash.open();
        AdTestSupport.waitFor(() -> events.names.size() == 1);
        for (IAdContainer container : new IAdContainer[]{manager.createVideoPreAdContainer(activity),
                manager.createVideoPauseAdContainer(activity), manager.createVideoFloatAdContainer(activity),
                manager.createScreenSaverAdContainer(activity)}) {
            container.setOnAdDisplayListener(events);
            container.open();
        }
        AdTestSupport.waitFor(() -> events.names.size() == 5);

        assertEquals("[failed, failed, failed, failed, failed]", events.names.toString());
        assertEquals("euthenia sdk is unavailable!!!", events.failure.getMessage());
        assertTrue(events.allOnMainThread);
    }

    @Test
    public void licenceCheckSendsTheAppAndIsRefusedThenRemembered() throws Exception {
        AdTestSupport.init();
        final List<Boolean> results = new ArrayList<>();
        ResultDispatcher<Boolean> dispatcher = new ResultDispatcher<Boolean>() {
            @Override protected void onResult(Boolean result) { results.add(result); }
            @Override protected void onError(Throwable throwable) { }
        };
        StubServer.requests().clear();
        new AuthCheckerImpl().checkChannel("test-channel", "test-key", dispatcher);
        AdTestSupport.waitFor(() -> results.size() == 1);
        new AuthCheckerImpl().checkChannel("test-channel", "test-key", dispatcher);
        AdTestSupport.waitFor(() -> results.size() == 2);

        assertEquals("[false, false]", results.toString());
        assertEquals(false, AuthCheckerImpl.getCachedResult());
        assertEquals(1, StubServer.requests().size());
        StubServer.Request auth = StubServer.requests().get(0);
        assertEquals("/v1/auth", auth.path);
        assertEquals("test-key", auth.param("appkey"));
        assertEquals("test-channel", auth.param("channel"));
        assertEquals("33", auth.param("key"));
    }

    @Test
    public void deviceInfoIsReportedOnceBehindTheCheck() throws Exception {
        AdTestSupport.init();
        StubServer.requests().clear();
        new AdPresenter().startDisplay();
        AdTestSupport.waitFor(() -> !StubServer.requests().isEmpty() && ConfigPrefs.isDeviceInfoReported());
        new AdPresenter().startDisplay();
        Thread.sleep(100);

        assertEquals(1, StubServer.requests().size());
        StubServer.Request device = StubServer.requests().get(0);
        assertEquals("/v1/device", device.path);
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), device.param("model"));
        assertTrue(device.params.toString(), device.param("mac") != null && device.param("storage") != null);
    }
}
