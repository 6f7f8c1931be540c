package com.dalsaria.palaemon.manager;

/**
 * Settings shared by every focus layer: the focus effect and the scale animation's duration.
 */
public class FocusManager {

    /** No scaling. */
    public static final int EFFECT_NONE = 0;
    /** The focused view is scaled at once. */
    public static final int EFFECT_SCALE = 1;
    /** The focused view is scaled once focus rests on it. */
    public static final int EFFECT_DELAYED_SCALE = 2;

    private static final FocusManager INSTANCE = new FocusManager();

    private final int focusEffect = EFFECT_SCALE;
    private int animDuration = 200;

    public static FocusManager getInstance() {
        return INSTANCE;
    }

    public int getFocusEffect() {
        return focusEffect;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }
}
