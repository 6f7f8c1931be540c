package com.dalsaria.msg.push.util.function;

/**
 * 一种函数式的映射关系，入参为void，出参为{@link Result}
 *
 */
public interface Supplier<Result> {

    /**
     * Lazy calls this on first use. A null result is not cached.
     */
    Result get();

}
