package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.executor.TaskExecutor;
import com.dalsaria.msg.push.util.function.Callback;

public interface MessageInteractor extends TaskExecutor {

    /**
     * Results and errors come back only through callback, possibly on another thread.
     */
    void save(final MessageBean model, final Callback<Boolean> callback);

    void exists(final MessageBean model, final Callback<Boolean> callback);

}
