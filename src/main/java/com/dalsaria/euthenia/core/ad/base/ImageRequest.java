package com.dalsaria.euthenia.core.ad.base;

/**
 * 一次广告投放的状态机: unused -> requesting -> data received -> target bound (displaying) -> one end state.
 */
public class ImageRequest {

    public static final String UNUSED = "unused";
    public static final String REQUESTING = "requesting";
    public static final String DATA_RECEIVED = "dataReceived";
    public static final String TARGET_BOUND = "targetBound";
    public static final String FINISHED = "finished";
    public static final String CLOSED = "closed";
    public static final String TERMINATED = "terminated";
    public static final String FAILED = "failed";
    public static final String SKIPPED = "skipped";
    public static final String TRIGGERED = "triggered";

    private volatile String state;
    private long boundTime;

    public void init() {
        state = UNUSED;
        boundTime = 0;
    }

    public String getState() {
        return state;
    }

    /**
     * The time the ad view was bound, 0 before.
     */
    public long getBoundTime() {
        return boundTime;
    }

    public boolean isUnused() {
        return UNUSED.equals(state);
    }

    public boolean isDisplaying() {
        return TARGET_BOUND.equals(state);
    }

    public boolean isBeforeDisplaying() {
        return UNUSED.equals(state) || REQUESTING.equals(state) || DATA_RECEIVED.equals(state);
    }

    /**
     * True for every end state.
     */
    public boolean isFinished() {
        return FINISHED.equals(state) || CLOSED.equals(state) || TERMINATED.equals(state)
                || FAILED.equals(state) || SKIPPED.equals(state) || TRIGGERED.equals(state);
    }

    /**
     * A detached view terminates the display only while no end state is reached.
     */
    public boolean isTerminable() {
        return !isFinished();
    }

    public void setRequesting() {
        state = REQUESTING;
    }

    public void setDataReceived() {
        state = DATA_RECEIVED;
    }

    public void setTargetBound() {
        boundTime = System.currentTimeMillis();
        state = TARGET_BOUND;
    }

    public void setFinished() {
        state = FINISHED;
    }

    public void setClosed() {
        state = CLOSED;
    }

    public void setTerminated() {
        state = TERMINATED;
    }

    public void setFailed() {
        state = FAILED;
    }

    public void setSkipped() {
        state = SKIPPED;
    }

    public void setTriggered() {
        state = TRIGGERED;
    }
}
