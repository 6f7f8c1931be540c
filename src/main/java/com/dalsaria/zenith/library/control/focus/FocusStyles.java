/*
 * Holds the focus background presets, each built lazily on its first get and shared after that.
 * Each preset pairs a draw type and drawable with size and padding numbers and a focus type. The
 * copy methods construct a new background from a preset's fields, giving an object separate from
 * the shared preset. The nested provider hands out such mix-style copies.
 */
package com.dalsaria.zenith.library.control.focus;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.xfunc.util.LazyValue;
import com.dalsaria.zenith.library.R;

/**
 * 焦点背景设置
 */

public final class FocusStyles {

    /**
     * Private, since the class only exposes static presets and helpers.
     */
    private FocusStyles() {
    }

    //默认背景
    public static final LazyValue<FocusBackground> mixFocusStyle = new LazyValue<>(() -> {
        // Arguments follow the order copyMixFocusStyle reads back: draw type, drawable, radius,
        // width, height, then left, top, right and bottom padding.
        FocusBackground m = new FocusBackground(
                PalaemonFocusPaintViewDelegate.DrawType.eight,
                R.drawable.bg_mix_focus,
                55,
                192,
                192,
                42,
                42,
                42,
                42);
        // Presets on draw types eight and nine use focus type 1, and the ones on draw type four
        // use type 2.
        m.setFocusType(1);
        return m;
    });

    public static final LazyValue<FocusBackground> halfRoundFocusStyle = new LazyValue<>(() -> {
        FocusBackground s = new FocusBackground(
                PalaemonFocusPaintViewDelegate.DrawType.four,
                R.drawable.half_round_focus,
                88,
                506,
                180,
                39,
                40,
                39,
                40);
        s.setFocusType(2);
        return s;
    });

    public static final LazyValue<FocusBackground> searchKeyboardFocusStyle = new LazyValue<>(() -> {
        FocusBackground m = new FocusBackground(
                PalaemonFocusPaintViewDelegate.DrawType.nine,
                R.drawable.search_keyboard_focused,
                58,
                168,
                168,
                45,
                45,
                45,
                45);
        m.setFocusType(1);
        return m;
    });

    public static final LazyValue<FocusBackground> halfRoundEightySolidStyle = new LazyValue<>(() -> {
            FocusBackground s = new FocusBackground(
                    PalaemonFocusPaintViewDelegate.DrawType.four,
                    R.drawable.half_round_eighty_focus_solid,
                    85,
                    306,
                    178,
                    45,
                    43,
                    45,
                    43);
            s.setFocusType(2);
            return s;
        });

    public static final LazyValue<FocusBackground> halfRoundEightyStyle = new LazyValue<>(() -> {
        FocusBackground s = new FocusBackground(
                PalaemonFocusPaintViewDelegate.DrawType.four,
                R.drawable.half_round_eighty_focus,
                80,
                346,
                168,
                44,
                44,
                44,
                44);
        s.setFocusType(2);
        return s;
    });

    public static final LazyValue<FocusBackground> halfRoundNinetyStyle = new LazyValue<>(() -> {
        FocusBackground s = new FocusBackground(
                PalaemonFocusPaintViewDelegate.DrawType.four,
                R.drawable.half_round_ninety_focus,
                79,
                346,
                178,
                38,
                38,
                38,
                38);
        s.setFocusType(2);
        return s;
    });

    public static final LazyValue<FocusBackground> searchFocusStyle = new LazyValue<>(() -> {
        FocusBackground s = new FocusBackground(
                PalaemonFocusPaintViewDelegate.DrawType.four,
                R.drawable.search_focused_main,
                88,
                176,
                176,
                41,
                41,
                41,
                41);
        s.setFocusType(2);
        return s;
    });

    public static FocusBackground copyMixFocusStyle(){
        FocusBackground m = mixFocusStyle.get();
        // Focus type is not a constructor argument, so it is set again below to match the preset's
        // 1.
        FocusBackground c = new FocusBackground(m.drawType,m.resId,m.radius,m.width,m.height,m.paddingLeft,m.paddingTop,m.paddingRight,m.paddingBottom);
        c.setFocusType(1);
        return c;
    }

    public static FocusBackground copyHalfRoundFocusStyle(){
        FocusBackground m = halfRoundFocusStyle.get();
        // This copy does not set a focus type, so it keeps whatever the constructor gives rather
        // than the preset's explicit 2.
        return new FocusBackground(m.drawType,m.resId,m.radius,m.width,m.height,m.paddingLeft,m.paddingTop,m.paddingRight,m.paddingBottom);
    }

    /**
     * Returns the fixed index 0 regardless of any state.
     */
    public static int getDefaultIndex() {
        return 0;
    }

    /**
     * The focus background of list rows and tab buttons: a fresh copy of the mix style each call.
     */
    public static final class FocusBackgroundProvider {
        /**
         * Private, as the class offers only static accessors.
         */
        private FocusBackgroundProvider() {
        }

        public static FocusBackground get() {
            return copyMixFocusStyle();
        }

        /**
         * An alias of get, so each call also builds a new copy.
         */
        public static FocusBackground provide() {
            return get();
        }

        /**
         * Another alias of get; callers never share the returned object.
         */
        public static FocusBackground getFocusBgRes() {
            return get();
        }
    }
}
