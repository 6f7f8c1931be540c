/*
 * Text view whose constructors each load circula-medium.otf from the app's assets and apply it, so
 * every instance creates its own Typeface from the asset file.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.BaseTextView;

public class XTextView extends BaseTextView {

    public XTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/circula-medium.otf"));
    }

}
