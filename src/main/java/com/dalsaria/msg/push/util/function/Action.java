package com.dalsaria.msg.push.util.function;

/**
 * 描述一个没有结果的「函数/方法」
 *
 */
public interface Action {

    /**
     * Unlike ThrowingAction, run declares no checked exceptions.
     */
    void run();

}
