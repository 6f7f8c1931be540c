package com.dalsaria.msg.push.provider.executor;

import com.dalsaria.msg.push.provider.dal.threading.ThreadPools;

public class PoolExecutor implements TaskExecutor {

    /**
     * Hands the action to the shared ThreadPools.dbExecutor, which every subclass uses.
     */
    public void execute(Runnable action) {
        ThreadPools.dbExecutor.execute(action);
    }

}
