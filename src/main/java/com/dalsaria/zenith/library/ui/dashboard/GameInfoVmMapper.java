/*
 * Converts a ResultComb of ZenithGameInfo into a ResultComb of ZenithGameInfoVM and carries the
 * original time value across unchanged.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;

import io.reactivex.functions.Function;

final class GameInfoVmMapper implements Function {
    private static final GameInfoVmMapper INSTANCE = new GameInfoVmMapper();

    private GameInfoVmMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The unchecked cast assumes the upstream emits ResultComb<ZenithGameInfo>; a different
        // element type fails only when getValue is used.
        ResultComb<ZenithGameInfo> comb = (ResultComb<ZenithGameInfo>) o;
        return new ResultComb<>(new ZenithGameInfoVM(comb.getValue()), comb.getNowTime());
    }
}
