package com.dalsaria.euthenia;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.base.entity.ad.AdType;
import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;
import com.dalsaria.euthenia.core.data.db.entity.AdvertisementModel;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.data.db.entity.FreqControlModel;
import com.dalsaria.euthenia.core.data.db.manager.DbManager;
import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.util.ProcessUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Set-up shared by the ad SDK tests: the SDK's init, ads stored in its database, waiting for its threads. */
public final class AdTestSupport {

    public static final String SECRET = "test-secret";
    public static final long DAY = 24L * 60 * 60 * 1000;

    private AdTestSupport() {
    }

    /** The SDK as the app inits it (the licence check runs in the background), with an empty ad database. */
    public static Application init() {
        Application app = RuntimeEnvironment.getApplication();
        DalsariaAdManager.init(app, "test-key", SECRET, "test-channel", ProcessUtils.getProcessName(app));
        SQLiteDatabase db = DbManager.getInstance().getDatabase();
        for (String table : new String[]{"advertisement", "ad_placement", "freq_control", "ad_content", "monitor", "transmit_request"}) {
            db.delete(table, null, null);
        }
        return app;
    }

    /** An image ad (3 s, skippable after 1 s, landing page) with one placement, its caps and its content. */
    public static DbEntity storeAd(long adId, AdPosition position, String fromPackage, long openDate, int dailyFreq,
                                   int totalFreq, String md5) throws Throwable {
        DaoFactory factory = DaoFactory.getInstance();
        AdvertisementModel ad = new AdvertisementModel();
        ad.setAdId(adId);
        ad.setAdType(AdType.IMAGE.getCode());
        ad.setAdPosition(position.getValue());
        ad.setOpenDate(openDate);
        ad.setCloseDate(openDate + 2 * DAY);
        ad.setSeconds(3);
        ad.setSkipTime(1);
        ad.setClickable(1);
        ad.setClickParams("http://landing.example/ad" + adId);
        ad.setUrl("http://monitor.example/imp?ad=" + adId);
        factory.getAdvertisementDao().insert(ad);
        DbEntity placement = new DbEntity();
        placement.setPlacementId(adId * 10);
        placement.setAdId(adId);
        placement.setPTime(adId);
        placement.setFreqScope(1);
        placement.setFromPackageName(fromPackage);
        placement.setScopePackageName("scope");
        placement.setAdKey("key" + adId);
        placement.setAdSign("sign" + adId);
        factory.getContentDao().insert(placement);
        FreqControlModel freq = new FreqControlModel();
        freq.setAdId(adId);
        freq.setScopePackageName("scope");
        freq.setDailyFreq(dailyFreq);
        freq.setTotalFreq(totalFreq);
        factory.getFreqControlDao().insert(freq);
        AdContentModel content = new AdContentModel();
        content.setUuid("uuid" + adId);
        content.setAdId(adId);
        content.setAdMediaUrl("http://ad.example/media/ad.png");
        content.setMd5(md5);
        factory.getAdContentDao().insert(content);
        return placement;
    }

    /** Runs the main looper until the condition holds, while the SDK's pools and the stand-in server work. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Records the display events and whether each came on the main thread. */
    public static class Events implements OnAdDisplayListener {
        public final List<String> names = new ArrayList<>();
        public Throwable failure;
        public boolean allOnMainThread = true;

        private void add(String name) {
            allOnMainThread &= android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            names.add(name);
        }

        @Override public void onDisplaying() { add("displaying"); }
        @Override public void onTriggered() { add("triggered"); }
        @Override public void onFinished() { add("finished"); }
        @Override public void onClosed() { add("closed"); }
        @Override public void onTerminated() { add("terminated"); }
        @Override public void onSkipped() { add("skipped"); }
        @Override public void onFailed(Throwable throwable) { failure = throwable; add("failed"); }
    }
}
