package com.dalsaria.zenith.library.provider.bll.interactor.rx;

import com.dalsaria.xfunc.func.Function;

import io.reactivex.aa;
import io.reactivex.ab;
import io.reactivex.w;

final class MapResponseTransformer implements ab {
    private final Function mapper;

    private MapResponseTransformer(Function mapper) {
        this.mapper = mapper;
    }

    public static ab create(Function mapper) {
        return new MapResponseTransformer(mapper);
    }

    @Override
    public aa a(w upstream) {
        // Creates a new MapResponseFunction on each application, all sharing this transformer's
        // mapper.
        return upstream.o(MapResponseFunction.create(mapper));
    }
}
