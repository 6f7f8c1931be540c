package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.dao.MessageDao;
import com.dalsaria.msg.push.provider.dal.db.dao2.MessageDaoProvider;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.executor.PoolExecutor;
import com.dalsaria.msg.push.util.PushLog;
import com.dalsaria.msg.push.util.function.Callback;

import java.util.List;

public class LazyMessageInteractor extends PoolExecutor implements MessageInteractor {

    private final static String TAG = "LazyMessageInteractor";
    /**
     * A trim cuts the table to MAX_KEPT - 1 rows, so the following insert brings it back to
     * MAX_KEPT.
     */
    private final static int MAX_KEPT = 5;

    private MessageDao messageDao = MessageDaoProvider.getInstance().getDao();

    @Override
    public void save(final MessageBean message, final Callback<Boolean> callback) {
        // The trim is queued before the insert, and both run on dbExecutor. callback must not be
        // null.
        trimOldMessages();
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    messageDao.insert(message);
                    callback.onSuccess(true);
                } catch (Throwable e) {
                    PushLog.logThrowable(TAG, e);
                    // The error is logged first, then passed to callback. The caller is given no
                    // exception.
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void exists(final MessageBean message, final Callback<Boolean> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final MessageBean queryMessage = messageDao.find(message);
                    // Reports true only if a row is found and its id equals the message's id. No
                    // row gives false, not an error.
                    if (queryMessage != null && queryMessage.getId() == message.getId())
                        callback.onSuccess(true);
                    else
                        callback.onSuccess(false);
                } catch (Throwable e) {
                    PushLog.logThrowable(TAG, e);
                    callback.onError(e);
                }
            }
        });
    }


    private void trimOldMessages() {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ordered newest first by rowid, so index 0 is the latest insert.
                    final List<MessageBean> messageBeans = messageDao.queryList(new String[]{
                                    "rowid",
                                    "id"
                            }, null, null,
                            "rowid desc");
                    int size = messageBeans.size();
                    if (size > MAX_KEPT) {
                        // Starts at MAX_KEPT - 1 so that the newest 4 are kept. With 7 rows,
                        // indices 4 to 6 are deleted. With 5 rows, nothing is deleted and the
                        // table can reach 6.
                        for (int i = MAX_KEPT - 1; i < size; i++) {
                            // Deletes by id, so every row sharing that id is removed.
                            messageDao.deleteWhere("id=?", new String[]{"" + messageBeans.get(i).getId()});
                        }
                    }
                } catch (Throwable e) {
                    // A failed trim is only logged, and the queued insert still runs.
                    PushLog.logThrowable(TAG, e);
                }
            }
        });
    }
}
