/*
 * Sends a batch of stored transmit requests when a list is loaded. Each entry becomes one JSON
 * object in the "adids" array, while the first entry alone supplies the URL key, the encoded
 * advalidate value and the validate number for the whole batch. The POST is sent and answered on
 * the background scheduler. A non-suspicious success deletes the batch from the database, saves
 * the returned contents to the content cache and reports validate. A suspicious reply only logs
 * and keeps the rows, and an error keeps them too but still reports validate.
 */
package com.dalsaria.euthenia.report.monitor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.dalsaria.euthenia.core.biz.report.validate.ValidateReporter;
import com.dalsaria.euthenia.db.dao.ContentDao;
import com.dalsaria.euthenia.core.infra.data.dao.TransmitRequestDao;
import com.dalsaria.euthenia.core.infra.data.dao.factory.DaoFactory;
import com.dalsaria.euthenia.core.infra.data.log.Logger;
import com.dalsaria.euthenia.core.infra.data.model.TransmitRequest;
import com.dalsaria.euthenia.core.infra.net.http.ApiUrls;
import com.dalsaria.euthenia.core.infra.net.http.param.ParamEncoder;
import com.dalsaria.euthenia.core.infra.net.http.request.RequestClient;
import com.dalsaria.euthenia.net.request.ResponseListener;
import com.dalsaria.euthenia.core.infra.net.http.response.TransmitResponse;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.util.CollectionUtils;
import com.dalsaria.euthenia.util.Log2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransmitRequestReporter implements ListCallback<TransmitRequest> {
    private static final String TAG = TransmitRequestReporter.class.getSimpleName();

    private RequestClient client;
    private TransmitRequestDao dbCache;
    /**
     * Receives the contents returned by a successful, non-suspicious transmit.
     */
    private ContentDao adCache;

    public TransmitRequestReporter() {
        client = new RequestClient();
        dbCache = DaoFactory.getInstance().getTransmitRequestDao();
        adCache = DaoFactory.getInstance().getContentDao();
    }

    @VisibleForTesting
    public TransmitRequestReporter(RequestClient client) {
        this.client = client;
        dbCache = DaoFactory.getInstance().getTransmitRequestDao();
        adCache = DaoFactory.getInstance().getContentDao();
    }

    @Override
    public void onLoaded(@Nullable final List<TransmitRequest> list) throws Throwable {
        // A null or empty list sends nothing and reports nothing.
        if (!CollectionUtils.isEmpty(list)) {
            JSONArray adids = new JSONArray();
            for (TransmitRequest transmitRequest : list) {
                JSONObject jsonAdInfo = new JSONObject();
                jsonAdInfo.put("uuid", transmitRequest.getUuid());
                jsonAdInfo.put("adid", transmitRequest.getAdId());
                jsonAdInfo.put("displaytime", transmitRequest.getDisplayTime());
                jsonAdInfo.put("istriggered", transmitRequest.getIsTriggered(0));
                jsonAdInfo.put("duration", transmitRequest.getDuration());
                jsonAdInfo.put("adfrom", transmitRequest.getAdFrom());
                jsonAdInfo.put("dailyfreq", transmitRequest.getDailyFreq());
                jsonAdInfo.put("totalfreq", transmitRequest.getTotalFreq());
                jsonAdInfo.put("freqtype", transmitRequest.getFreqType());
                jsonAdInfo.put("adsign", transmitRequest.getAdSign());
                adids.put(jsonAdInfo);
            }
            // Only the first entry's URL key, advalidate and validate are read; those fields on
            // later entries are never sent.
            final TransmitRequest request = list.get(0);
            // Captured before the request so the callbacks, which run later, report this batch's
            // validate value.
            final Integer validate = request.getValidate();
            client.newRequest(ApiUrls.getTransmitUrl(request.getUrlKey()), new TransmitResponse(), Schedulers.BACKGROUND)
                    .addParam("advalidate", ParamEncoder.encode(request.getAdValidate()))
                    .addJsonParam("adids", adids)
                    .post()
                    .setResponseScheduler(Schedulers.BACKGROUND)
                    .setListener(new ResponseListener<TransmitResponse>() {
                        @Override
                        public void onSuccess(@NonNull TransmitResponse result) throws Throwable {
                            // A suspicious reply keeps every row and skips the validate report, so
                            // the same batch can be sent again when it is next loaded.
                            if (result.isSuspicious(false)) {
                                Logger.log("when suspicious!");
                            } else {
                                Log2.info(TAG, result.getMessage());
                                // Deletion errors are caught inside deleteTransmitRequests, so
                                // saving contents and reporting validate still happen after a
                                // failed delete.
                                deleteTransmitRequests(list);
                                adCache.save(result.getContents());
                                // A new ValidateReporter is created for each response; the same
                                // report call runs in the error branch below.
                                new ValidateReporter().report(validate);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg, @Nullable Throwable e) throws Throwable {
                            // Rows are kept on error, so a later load resends the same batch, and
                            // validate is reported on each such attempt.
                            new ValidateReporter().report(validate);
                        }
                    })
                    .execute();
        }

    }

    /**
     * Deletes exactly the given rows; if that throws, it falls back to deleteWhere with null
     * arguments. Errors are logged rather than rethrown, and the result is 0 when both attempts
     * fail.
     */
    private int deleteTransmitRequests(@NonNull List<TransmitRequest> list) throws Throwable {
        int count = 0;
        try {
            count = dbCache.deleteAll(list);
        } catch (Throwable e) {
            Log2.error(TAG, e);
            try {
                count = dbCache.deleteWhere(null, null);
            } catch (Throwable e1) {
                Log2.error(TAG, e1);
                Logger.log("Delete transmit request cache and clear transmit request cache failed!");
            }
        }
        return count;
    }
}
