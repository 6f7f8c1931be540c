package com.dalsaria.euthenia.ui.presenter;

import android.view.View;

/**
 * Places image and GIF pause ads like ImagePresenter.
 */
public class ImageGifPresenter<V extends View> extends ImagePresenter<V> {
}
