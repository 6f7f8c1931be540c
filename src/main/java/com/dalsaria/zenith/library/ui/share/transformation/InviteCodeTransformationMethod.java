package com.dalsaria.zenith.library.ui.share.transformation;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows a typed invite code in upper case, as the dialog sends it; the text itself is unchanged.
 */
public class InviteCodeTransformationMethod implements TransformationMethod {
    private final boolean upperCase;

    public InviteCodeTransformationMethod(boolean upperCase) {
        this.upperCase = upperCase;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return upperCase && source != null ? source.toString().toUpperCase() : source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
