/*
 * Presenter contract for storing a pushed message, reporting the result to a MessageCallback, and
 * checking whether a message is already stored.
 */
package com.dalsaria.msg.push.ui.presenter;

import com.dalsaria.msg.push.provider.callback.MessageCallback;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.function.Action;

public interface MessagePresenter {

    void setCallback(MessageCallback userCallback);

    void addMessage(MessageBean message);

    void checkMessageNotExists(MessageBean message, Action onNotExists, Action onExists);
}
