package com.dalsaria.euthenia.core.ad.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.euthenia.core.ad.base.listener.AdViewListener;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.base.ad.callback.AdCallback;
import com.dalsaria.euthenia.core.data.db.entity.AdvertisementModel;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.ui.style.h5.H5Launcher;
import com.dalsaria.euthenia.util.Logger2;

/**
 * Creates the ad view and binds a model into it (isBound), then runs the display: a countdown of the ad's
 * seconds ends it as finished; Back skips it once skip_time seconds have passed (never when skip_time is
 * negative); OK or a click on a clickable ad opens its landing page (click_params) and triggers it.
 */
public abstract class ViewPresenter<V extends View, M extends ImageItem<DbEntity>> {

    private static final String TAG = ViewPresenter.class.getSimpleName();
    private static final int DEFAULT_SECONDS = 5;

    protected AdViewListener<? super V, ? super M> listener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable countdown;
    private int remaining;
    private int elapsed;

    public void setListener(AdViewListener<? super V, ? super M> listener) {
        this.listener = listener;
    }

    @Nullable
    public abstract V createView(@NonNull Context context);

    public void setupView(V view) throws Throwable {
    }

    /**
     * Binds the model into the view; false fails the display.
     */
    protected abstract boolean isBound(V view, M model) throws Throwable;

    public void unbind(V view) throws Throwable {
    }

    @SuppressWarnings("unchecked")
    public final void bindView(View view, ImageItem model) throws Throwable {
        V v = (V) view;
        M m = (M) model;
        setupView(v);
        if (!isBound(v, m)) {
            throw new FreqLimitException("The ad view could not be bound");
        }
        listener.onTargetBind(v, m);
        startDisplay(v, m.getData().getAdvertisement());
    }

    @SuppressWarnings("unchecked")
    public final void unbindView(View view) throws Throwable {
        handler.removeCallbacks(countdown);
        view.setOnKeyListener(null);
        view.setOnClickListener(null);
        unbind((V) view);
    }

    private void startDisplay(final V view, @Nullable AdvertisementModel ad) {
        remaining = ad == null || ad.getSeconds() == null ? DEFAULT_SECONDS : ad.getSeconds();
        elapsed = 0;
        final int skipTime = ad == null || ad.getSkipTime() == null ? -1 : ad.getSkipTime();
        final String landingUrl = ad != null && Integer.valueOf(1).equals(ad.getClickable()) ? ad.getClickParams() : null;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (skipTime >= 0 && elapsed >= skipTime) {
                        listener.onDisplaySkipped();
                    }
                    return true;
                }
                if (landingUrl != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    trigger(v, landingUrl);
                    return true;
                }
                return false;
            }
        });
        if (landingUrl != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trigger(v, landingUrl);
                }
            });
        }
        countdown = new Runnable() {
            @Override
            public void run() {
                elapsed++;
                remaining--;
                if (remaining <= 0) {
                    listener.onDisplayFinished("countdown finished");
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(countdown, 1000);
    }

    private void trigger(View view, String landingUrl) {
        try {
            H5Launcher.getInstance().attach(view, new AdCallback() {
                @Override
                public void onAdFinished() {
                    Logger2.info(TAG, "landing page started");
                }
            }).open(landingUrl);
            listener.onDisplayTriggered();
        } catch (Throwable e) {
            listener.onDisplayError(e);
        }
    }
}
