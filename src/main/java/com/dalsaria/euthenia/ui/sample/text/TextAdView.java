/*
 * View presenter for the text sample: it creates a plain TextView, and on binding copies the
 * TextAdModel's text into it and reports success. The raw-typed ViewPresenter hooks cast to
 * TextView and TextAdModel and delegate to typed methods, so it works only with views it created
 * itself and models built by TextAdPresenter.
 */
package com.dalsaria.euthenia.ui.sample.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.image.holder.ImageItem;

public class TextAdView extends ViewPresenter {
    @Nullable
    @Override
    public View createView(@NonNull Context context) {
        return createTextView(context);
    }

    @Override
    public void setupView(View view) throws Throwable {
        initView((TextView) view);
    }


    public void initView(TextView view) throws Throwable {

    }

    @Override
    protected boolean isBound(View view, ImageItem model) throws Throwable {
        return bindText((TextView) view, (TextAdModel) model);
    }

    protected boolean bindText(TextView view, TextAdModel model) throws Throwable {
        view.setText(model.getText());
        // Always reports the model as bound once the text is set; a null text simply clears the
        // view.
        return true;
    }

    @Nullable
    public TextView createTextView(@NonNull Context context) {
        TextView textView = new TextView(context);
        return textView;
    }
}
