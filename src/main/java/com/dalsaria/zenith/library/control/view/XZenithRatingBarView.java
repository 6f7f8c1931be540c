package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Read-only bar of the red packet life points: five marks, setRating fills that many.
 */
public class XZenithRatingBarView extends RatingBar {
    public static final int MAX_POINTS = 5;

    public XZenithRatingBarView(Context context) {
        this(context, null);
    }

    public XZenithRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(MAX_POINTS);
        setStepSize(1f);
        setIsIndicator(true);
    }
}
