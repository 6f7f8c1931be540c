/*
 * Builds focus-dependent button backgrounds and exposes shared holders for Glide bitmap
 * transformations. Each create method resolves color resource ids through ResourceUtils.getColor2
 * and builds a focused drawable, usually a two-color GradientRoundDrawable. It then builds a flat
 * unfocused drawable and passes both to DrawableFactory.createFocusSelector, so each call returns
 * new drawable instances. Each LazyValue holder wraps a singleton supplier whose get reads
 * ZenithApplication.instance, so that field must be set by the time a holder asks its supplier for
 * a value.
 */
package com.dalsaria.zenith.library.control.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.palaemon.util.ScreenAdapter;
import com.dalsaria.xfunc.util.LazyValue;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.shape.GradientRoundDrawable;
import com.dalsaria.zenith.library.control.shape.StrokedSolidDrawable;
import com.dalsaria.zenith.library.util.DrawableFactory;
import com.dalsaria.zenith.library.util.ResourceUtils;

/**
 * <p>
 * 按钮drawable集合
 *
 */

public final class ButtonDrawables {
    /**
     * The private constructor leaves only the static members usable.
     */
    private ButtonDrawables() {
    }

    public static final int defaultAvatar = R.drawable.icon_avatar_default;

    /**
     * Wraps DefaultTransformSupplier, whose get builds a CenterCrop from the application context.
     */
    public static final LazyValue<CenterCrop> bitmapPoolHolder =
            new LazyValue<>(DefaultTransformSupplier.getInstance());

    public static final LazyValue<CircleTransformation> circleTransformHolder =
            new LazyValue<>(CircleTransformSupplier.getInstance());

    /**
     * Refers to the same LazyValue instance as bitmapPoolHolder, so both names reach one holder.
     */
    public static final LazyValue<CenterCrop> BitmapPoolHolder = bitmapPoolHolder;

    /**
     * Refers to the same LazyValue instance as circleTransformHolder.
     */
    public static final LazyValue<CircleTransformation> CircleTransformHolder = circleTransformHolder;

    public static final LazyValue<CircleBorderTransformation> circleBorderHolder =
            new LazyValue<>(CircleBorderSupplier.getInstance());

    /**
     * The corner radius comes from the size_corner_radius_middle dimension, read when the
     * supplier's get runs.
     */
    public static final LazyValue<RoundedCornerTransformation> middleRadiusHolder =
            new LazyValue<>(MiddleRadiusSupplier.getInstance());

    /**
     * The corner radius comes from the size_corner_radius_big dimension.
     */
    public static final LazyValue<RoundedCornerTransformation> largeRadiusHolder =
            new LazyValue<>(LargeRadiusSupplier.getInstance());

    /**
     * The focused state is a solid edittext fill with a 6dp stroke in the edittext stroke color.
     * The unfocused state uses the two-argument StrokedSolidDrawable constructor, which passes
     * stroke width 0, so only the solid color is drawn. radius goes straight to drawRoundRect, so
     * it is in pixels.
     */
    public static Drawable createStrokedSolid(float radius) {
        return DrawableFactory.createFocusSelector(
                new StrokedSolidDrawable(ResourceUtils.getColor2(R.color.color_edittext_stroke)
                        , ResourceUtils.getColor2(R.color.color_edittext_solid)
                        , ScreenAdapter.dp(6)
                        , radius)
                , new StrokedSolidDrawable(ResourceUtils.getColor2(R.color.color_edittext_solid)
                        , radius));
    }

    /**
     * The focused state is a gradient between the option start and end colors. The unfocused state
     * is the flat online_question_option_unfocus_color2.
     */
    public static Drawable createOptionGradient(int radius) {
        return DrawableFactory.createFocusSelector(
                new GradientRoundDrawable(ResourceUtils.getColor2(R.color.online_question_option_start_color)
                        , ResourceUtils.getColor2(R.color.online_question_option_end_color)
                        , radius)
                , new GradientRoundDrawable(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color2)
                        , radius));
    }

    /**
     * unFocusColor is a color resource id, not a color value, because it is passed through
     * getColor2 like the other ids.
     */
    public static Drawable createOptionGradientWithColor(int radius, int unFocusColor) {
        return DrawableFactory.createFocusSelector(
                new GradientRoundDrawable(ResourceUtils.getColor2(R.color.online_question_option_start_color)
                        , ResourceUtils.getColor2(R.color.online_question_option_end_color)
                        , radius)
                , new GradientRoundDrawable(ResourceUtils.getColor2(unFocusColor)
                        , radius));
    }

    /**
     * focusId and blurId are the start and end colors of the focused gradient, and uncheckId fills
     * the unfocused state, whatever the names suggest.
     */
    public static Drawable createGradient(int radius, int focusId, int blurId, int uncheckId) {
        return DrawableFactory.createFocusSelector(
                new GradientRoundDrawable(ResourceUtils.getColor2(focusId), ResourceUtils.getColor2(blurId), radius)
                , new GradientRoundDrawable(ResourceUtils.getColor2(uncheckId), radius));
    }

    public static Drawable createSolidGradient(int radius, int startColorId, int endColorId) {
        GradientRoundDrawable shapeDrawable =
                new GradientRoundDrawable(ResourceUtils.getColor2(startColorId)
                        , ResourceUtils.getColor2(endColorId)
                        , radius);
        // The same drawable instance serves both states, so the background does not change with
        // focus. If both ids resolve to one color, it is drawn flat.
        return DrawableFactory.createFocusSelector(shapeDrawable, shapeDrawable);
    }

    public static Drawable createRankingTabGradient(int radius) {
        // The focused state uses the ranking tab start and end colors, and the unfocused state
        // uses the flat normal tab color.
        return DrawableFactory.createFocusSelector(
                new GradientRoundDrawable(ResourceUtils.getColor2(R.color.color_button_ranking_tab_start)
                        , ResourceUtils.getColor2(R.color.color_button_ranking_tab_end)
                        , radius)
                , new GradientRoundDrawable(ResourceUtils.getColor2(R.color.color_button_ranking_tab_normal)
                        , radius));
    }

    public static Drawable createRankingTabTranslucent(int radius) {
        // Has the same focused gradient as createRankingTabGradient, but the unfocused state is
        // filled with translucent_white_70.
        return DrawableFactory.createFocusSelector(
                new GradientRoundDrawable(ResourceUtils.getColor2(R.color.color_button_ranking_tab_start)
                        , ResourceUtils.getColor2(R.color.color_button_ranking_tab_end)
                        , radius)
                , new GradientRoundDrawable(ResourceUtils.getColor2(R.color.translucent_white_70)
                        , radius));
    }

    public static Drawable createPurpleGradient(int radius) {
        return DrawableFactory.createFocusSelector(
                new GradientRoundDrawable(ResourceUtils.getColor2(R.color.color_button_purple_start)
                        , ResourceUtils.getColor2(R.color.color_button_purple_end)
                        , radius)
                , new GradientRoundDrawable(ResourceUtils.getColor2(R.color.color_button_purple_normal)
                        , radius));
    }
}
