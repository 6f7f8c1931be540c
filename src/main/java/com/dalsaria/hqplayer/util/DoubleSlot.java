package com.dalsaria.hqplayer.util;

public class DoubleSlot<T> {

    private T current;
    private T standby;

    public DoubleSlot(T player1, T player2) {
        this.current = player1;
        this.standby = player2;
    }

    /**
     * Returns the current value and replaces it with the standby one.
     */
    public T advance() {
        // standby is left unchanged, so after one advance both slots hold the same value until
        // setCurrent replaces current.
        T t = this.current;
        this.current = this.standby;
        return t;
    }

    public void setCurrent(T t) {
        this.current = t;
    }

    public T getStandby() {
        return standby;
    }


}
