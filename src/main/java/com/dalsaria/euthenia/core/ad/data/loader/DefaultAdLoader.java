package com.dalsaria.euthenia.core.ad.data.loader;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.data.db.entity.AdContentModel;
import com.dalsaria.euthenia.core.data.db.entity.AdvertisementModel;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.core.data.db.entity.FreqControlModel;
import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.core.infra.data.model.MonitorRecord;
import com.dalsaria.euthenia.core.infra.data.model.TransmitRequest;
import com.dalsaria.euthenia.core.ad.service.timer.AdTimer;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;
import com.dalsaria.euthenia.util.Logger2;

import java.util.List;

/**
 * Loads from the ad database: the placements of the position in their date window, caps and package scope,
 * newest first; the first one whose display the frequency control still counts is delivered with its ad
 * and contents. After a display a transmit row (and a monitor row for the ad's impression url) is stored
 * and the stored rows are sent.
 */
public class DefaultAdLoader implements AdLoader {

    private static final String TAG = DefaultAdLoader.class.getSimpleName();

    @Override
    public void load(final AdPosition adPosition, final ResultDispatcher dispatcher) {
        Schedulers.IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatcher.deliverResult(loadPlacement(adPosition));
                } catch (Throwable e) {
                    dispatcher.deliverError(e);
                }
            }
        });
    }

    private DbEntity loadPlacement(AdPosition adPosition) throws Throwable {
        DaoFactory factory = DaoFactory.getInstance();
        List<DbEntity> placements = factory.getContentDao().queryList(adPosition);
        if (placements == null) {
            return null;
        }
        for (DbEntity placement : placements) {
            try {
                factory.getFreqControlDao().updateFreqControlCount(placement.getPlacementId());
            } catch (FreqLimitException e) {
                Logger2.info(TAG, e.getMessage());
                continue;
            }
            AdvertisementModel key = new AdvertisementModel();
            key.setAdId(placement.getAdId());
            placement.setAdvertisement(factory.getAdvertisementDao().queryOne(key));
            placement.setContents(factory.getAdContentDao().queryList(null, "adid = ?",
                    new String[]{String.valueOf(placement.getAdId())}, null));
            return placement;
        }
        return null;
    }

    @Override
    public void display(final ImageItem imageItem, final boolean triggered) {
        if (imageItem == null) {
            return;
        }
        final long endTime = System.currentTimeMillis();
        Schedulers.IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    store(imageItem, triggered, endTime);
                    AdTimer.uploadPending();
                } catch (Throwable e) {
                    Logger2.error(TAG, e);
                }
            }
        });
    }

    private void store(ImageItem imageItem, boolean triggered, long endTime) throws Throwable {
        DaoFactory factory = DaoFactory.getInstance();
        DbEntity placement = (DbEntity) imageItem.getData();
        AdvertisementModel ad = placement.getAdvertisement();
        long displayTime = imageItem.getRequest() == null || imageItem.getRequest().getBoundTime() == 0
                ? endTime : imageItem.getRequest().getBoundTime();

        FreqControlModel key = new FreqControlModel();
        key.setAdId(placement.getAdId());
        key.setScopePackageName(placement.getScopePackageName());
        FreqControlModel freq = factory.getFreqControlDao().queryOne(key);

        TransmitRequest request = new TransmitRequest();
        request.setAdId(placement.getAdId());
        request.setDisplayTime(displayTime);
        request.setIsTriggered(triggered ? 1 : 0);
        request.setDuration((endTime - displayTime) / 1000);
        request.setAdFrom(ad == null ? null : ad.getAdFrom());
        request.setDailyFreq(freq == null ? null : freq.getDailyFreqCount());
        request.setTotalFreq(freq == null ? null : freq.getTotalFreqCount());
        request.setFreqType(placement.getFreqScope());
        request.setAdSign(placement.getAdSign());
        request.setUrlKey(placement.getAdKey());
        List<AdContentModel> contents = placement.getContents();
        if (contents != null && !contents.isEmpty()) {
            AdContentModel content = contents.get(0);
            request.setUuid(content.getUuid());
            request.setAdValidate(content.getFileMd5());
            request.setValidate(content.getMd5() != null && content.getMd5().equalsIgnoreCase(content.getFileMd5()) ? 0 : 1);
        }
        factory.getTransmitRequestDao().insert(request);

        if (ad != null && ad.getUrl() != null && !ad.getUrl().isEmpty()) {
            MonitorRecord record = new MonitorRecord();
            record.setUrl(ad.getUrl());
            record.setRetryCount(0);
            factory.getMonitorDao().insert(record);
        }
    }
}
