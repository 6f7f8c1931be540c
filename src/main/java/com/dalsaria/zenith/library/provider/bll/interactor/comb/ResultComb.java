/*
 * Wraps one value of any type together with an id passed to BaseComb, so one carrier class serves
 * many result types.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import android.support.annotation.NonNull;

/**
 * 通过不同泛型返回不同的数据
 */

public class ResultComb<T> extends BaseComb {


    @NonNull
    private T value;

    public ResultComb(@NonNull T value, Long id) {
        super(id);

        this.value = value;
    }

    @NonNull
    public T getValue() {
        return value;
    }
}
