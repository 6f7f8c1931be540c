/*
 * Wraps each ZenithRankingUser emitted by an RxJava stream in a ZenithRankingUserVM.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import io.reactivex.functions.Function;

final class RankingUserVmMapper implements Function {
    private static final RankingUserVmMapper INSTANCE = new RankingUserVmMapper();

    private RankingUserVmMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The input must be a ZenithRankingUser or the cast throws; 3 is always passed as the
        // second constructor argument.
        return new ZenithRankingUserVM((ZenithRankingUser) o, 3);
    }
}
