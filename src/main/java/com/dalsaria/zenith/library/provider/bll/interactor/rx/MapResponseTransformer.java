/*
 * Transformer that applies MapResponseFunction to every item of the upstream, combining the
 * success check and the mapping in one step.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.Function;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

final class MapResponseTransformer implements ObservableTransformer {
    private final Function mapper;

    private MapResponseTransformer(Function mapper) {
        this.mapper = mapper;
    }

    public static ObservableTransformer create(Function mapper) {
        return new MapResponseTransformer(mapper);
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        // Each subscription uses a new MapResponseFunction around the same mapper.
        return upstream.map(MapResponseFunction.create(mapper));
    }
}
