package com.dalsaria.euthenia.util.sdk.init;

import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.thread.executor.Schedulers;

/**
 * The work after a positive licence answer: expired ads leave the ad database.
 */
public final class InitTask {

    private InitTask() {
    }

    public static void start() {
        Schedulers.IO.execute(new Runnable() {
            @Override
            public void run() {
                DaoFactory.getInstance().getAdvertisementDao().deleteExpired();
            }
        });
    }
}
