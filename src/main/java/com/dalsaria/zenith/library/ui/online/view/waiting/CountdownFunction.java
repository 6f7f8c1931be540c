/*
 * Maps tick counts from an interval stream to a countdown value relative to a fixed start.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import io.reactivex.functions.Function;

final class CountdownFunction implements Function<Long, Long> {

    private final long startSeconds;

    private CountdownFunction(long startSeconds) {
        this.startSeconds = startSeconds;
    }

    public static Function<Long, Long> create(long startSeconds) {
        return new CountdownFunction(startSeconds);
    }

    @Override
    public Long apply(Long t) throws Exception {
        // Example: a start of 10 gives 9 for tick 0 and 0 for tick 9.
        return startSeconds - t - 1;
    }
}
