package com.dalsaria.euthenia.core.ad.data.loader;

import android.app.Application;
import android.content.ContentValues;

import com.dalsaria.euthenia.AdTestSupport;
import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.data.db.entity.FreqControlModel;
import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.db.dao.FreqControlStore;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;
import com.dalsaria.euthenia.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultAdLoaderTest {

    private String packageName;
    private long now;

    @Before
    public void setUp() {
        packageName = AdTestSupport.init().getPackageName();
        now = System.currentTimeMillis();
    }

    private DbEntity load(AdPosition position) throws Exception {
        final List<Object> results = new ArrayList<>();
        new DefaultAdLoader().load(position, new ResultDispatcher<Object>() {
            @Override protected void onResult(Object result) { results.add(result); }
            @Override protected void onError(Throwable throwable) { results.add(throwable); }
        });
        AdTestSupport.waitFor(() -> !results.isEmpty());
        return (DbEntity) results.get(0);
    }

    @Test
    public void loadsTheNewestPlacementOfThePositionInItsWindowPackageAndCaps() throws Throwable {
        AdTestSupport.storeAd(1, AdPosition.VIDEO_PAUSE, packageName, now - AdTestSupport.DAY, 0, 5, "m");
        AdTestSupport.storeAd(2, AdPosition.VIDEO_PAUSE, packageName, now - AdTestSupport.DAY, 3, 0, "m");
        AdTestSupport.storeAd(3, AdPosition.VIDEO_PAUSE, packageName, now + AdTestSupport.DAY, 3, 5, "m");
        AdTestSupport.storeAd(4, AdPosition.VIDEO_PAUSE, packageName, now - 3 * AdTestSupport.DAY, 3, 5, "m");
        AdTestSupport.storeAd(5, AdPosition.VIDEO_PAUSE, "other.package", now - AdTestSupport.DAY, 3, 5, "m");
        AdTestSupport.storeAd(6, AdPosition.SPLASH, packageName, now - AdTestSupport.DAY, 3, 5, "m");
        AdTestSupport.storeAd(7, AdPosition.VIDEO_PAUSE, packageName, now - AdTestSupport.DAY, 0, 0, "m");

        DbEntity placement = load(AdPosition.VIDEO_PAUSE);

        assertEquals(Long.valueOf(2), placement.getAdId());
        assertEquals(Integer.valueOf(3), placement.getAdvertisement().getSeconds());
        assertEquals("uuid2", placement.getContents().get(0).getUuid());
        assertNull(load(AdPosition.VIDEO_FLOAT));
    }

    @Test
    public void countsDailyAndTotalDisplaysAndStopsAtEachCap() throws Throwable {
        AdTestSupport.storeAd(8, AdPosition.VIDEO_PRE, packageName, now - AdTestSupport.DAY, 2, 3, "m");
        FreqControlStore store = DaoFactory.getInstance().getFreqControlDao();
        FreqControlModel key = new FreqControlModel();
        key.setAdId(8L);
        key.setScopePackageName("scope");
        ContentValues yesterday = new ContentValues();
        yesterday.put("daily_freq_time", TimeUtil.getTodayTime() - AdTestSupport.DAY);

        assertEquals(Long.valueOf(8), load(AdPosition.VIDEO_PRE).getAdId());
        assertEquals(Long.valueOf(8), load(AdPosition.VIDEO_PRE).getAdId());
        assertNull(load(AdPosition.VIDEO_PRE));
        assertCounts(store.queryOne(key), 2, 2);

        store.update(yesterday, null, null);
        assertEquals(Long.valueOf(8), load(AdPosition.VIDEO_PRE).getAdId());
        assertCounts(store.queryOne(key), 1, 3);

        store.update(yesterday, null, null);
        assertNull(load(AdPosition.VIDEO_PRE));
        assertCounts(store.queryOne(key), 1, 3);
    }

    private static void assertCounts(FreqControlModel freq, int daily, int total) {
        assertEquals(Integer.valueOf(daily), freq.getDailyFreqCount());
        assertEquals(Integer.valueOf(total), freq.getTotalFreqCount());
    }
}
