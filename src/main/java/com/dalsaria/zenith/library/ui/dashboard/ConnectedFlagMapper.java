/*
 * Maps an integer connected flag to a Boolean for RxJava map calls: 1 gives true, and any other
 * Integer gives false.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import io.reactivex.functions.Function;

final class ConnectedFlagMapper implements Function {
    private static final ConnectedFlagMapper INSTANCE = new ConnectedFlagMapper();

    private ConnectedFlagMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return (int) o == 1;
    }
}
