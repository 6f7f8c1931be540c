package com.dalsaria.msg.push.util.function;

/**
 * 描述一个没有结果的「函数/方法」
 *
 */
public interface ThrowingAction {

    /**
     * Like Action, but run may throw any Throwable to its caller.
     */
    void run() throws Throwable;

}
