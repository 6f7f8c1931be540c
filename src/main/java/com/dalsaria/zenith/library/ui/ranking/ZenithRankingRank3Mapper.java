/*
 * Stateless singleton used by the month ranking load. It casts each item to ZenithRankingUser and
 * wraps it in a view model tagged 3.
 */
package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import io.reactivex.functions.Function;

final class ZenithRankingRank3Mapper implements Function<Object, Object> {
    private static final ZenithRankingRank3Mapper INSTANCE = new ZenithRankingRank3Mapper();

    private ZenithRankingRank3Mapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Any other item type fails with a ClassCastException, which ends the stream with an error.
     */
    @Override
    public Object apply(Object r) throws Exception {
        return new ZenithRankingUserVM((ZenithRankingUser) r, 3);
    }
}
