/*
 * Wraps a MessageInteractor store. addMessage saves a message and reports through the callback set
 * by setCallback. checkMessageNotExists asks the store and runs one of two actions. Both methods
 * act on Callback results from the store and log each step under the "dbpush_debug" tag.
 */
package com.dalsaria.msg.push.ui.presenter;

import android.util.Log;

import com.dalsaria.msg.push.provider.callback.MessageCallback;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.interactor.MessageInteractor;
import com.dalsaria.msg.push.util.function.Action;
import com.dalsaria.msg.push.util.function.Callback;

public class MessagePresenterImpl implements MessagePresenter {

    private MessageInteractor store;
    /**
     * Must be set through setCallback before a save result arrives, because addMessage's handler
     * uses it without a null check.
     */
    private MessageCallback callback;

    public MessagePresenterImpl(MessageInteractor store) {
        this.store = store;
    }

    @Override
    public void setCallback(MessageCallback userCallback) {
        this.callback = userCallback;
    }

    @Override
    public void addMessage(final MessageBean message) {
        Log.d("dbpush_debug", "addMessage:" + message.getId());
        store.save(message, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSucceed) {
                if (isSucceed) {
                    Log.d("dbpush_debug", "addMessage:" + isSucceed);
                    // The message passed to addMessage is handed back to the callback on success.
                    callback.onSuccess(message);
                } else {
                    Log.d("dbpush_debug", "addMessage:false");
                    // A save that reports false becomes an IllegalStateException, so the callback
                    // sees one error path for both a rejected save and a failed one.
                    callback.onError(new IllegalStateException("Message was not saved"));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("dbpush_debug", "addMessage:false");
                callback.onError(e);
            }
        });
    }

    @Override
    public void checkMessageNotExists(MessageBean message, final Action onNotExists, final Action onExists) {
        Log.d("dbpush_debug", "checkMessageNotExists:" + message.getId());
        store.exists(message, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isExists) {
                Log.d("dbpush_debug", "checkMessageNotExists:" + isExists);
                if (!isExists) {
                    onNotExists.run();
                } else {
                    onExists.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("dbpush_debug", "checkMessageNotExists:" + e.getMessage());
                // A failed lookup counts as if the message exists, so onNotExists runs only when
                // the store confirms the message is absent.
                onExists.run();
            }
        });
    }
}
