package com.dalsaria.euthenia.core.infra.data.dao.factory;

import com.dalsaria.euthenia.core.infra.data.dao.MonitorDao;
import com.dalsaria.euthenia.core.infra.data.dao.TransmitRequestDao;
import com.dalsaria.euthenia.database.ad.AdContentDao;
import com.dalsaria.euthenia.database.ad.AdPlacementDao;
import com.dalsaria.euthenia.database.ad.AdvertisementDao;
import com.dalsaria.euthenia.database.ad.FreqControlDao;
import com.dalsaria.euthenia.db.dao.AdContentStore;
import com.dalsaria.euthenia.db.dao.AdvertisementStore;
import com.dalsaria.euthenia.db.dao.ContentDao;
import com.dalsaria.euthenia.db.dao.FreqControlStore;

/**
 * The one instance of each DAO.
 */
public final class DaoFactory {

    private static final DaoFactory INSTANCE = new DaoFactory();

    private final ContentDao contentDao = new AdPlacementDao() {
    };
    private final AdvertisementStore advertisementDao = new AdvertisementDao() {
    };
    private final AdContentStore adContentDao = new AdContentDao() {
    };
    private final FreqControlStore freqControlDao = new FreqControlDao() {
    };
    private final MonitorDao monitorDao = new MonitorDao();
    private final TransmitRequestDao transmitRequestDao = new TransmitRequestDao();

    private DaoFactory() {
    }

    public static DaoFactory getInstance() {
        return INSTANCE;
    }

    public ContentDao getContentDao() {
        return contentDao;
    }

    public AdvertisementStore getAdvertisementDao() {
        return advertisementDao;
    }

    public AdContentStore getAdContentDao() {
        return adContentDao;
    }

    public FreqControlStore getFreqControlDao() {
        return freqControlDao;
    }

    public MonitorDao getMonitorDao() {
        return monitorDao;
    }

    public TransmitRequestDao getTransmitRequestDao() {
        return transmitRequestDao;
    }
}
