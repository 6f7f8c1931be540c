package com.dalsaria.msg.push.util.function;

/**
 * 「函数映射器」
 *
 */
public interface Function<Param, Result> {

    /**
     * Maps one Param to one Result.
     */
    Result apply(Param param);

}
