package com.dalsaria.euthenia.ui.style.gif;

import android.content.Context;
import android.graphics.Movie;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.core.ad.load.component.ComponentListener;
import com.dalsaria.euthenia.util.Logger2;

/**
 * Plays a GIF ad in a GifView; the optional part binds more of it.
 */
public class GifFeature extends ViewPresenter<GifView, GifModel> {

    private ComponentListener<GifModel, GifView> part;

    public void setListener(ComponentListener<GifModel, GifView> part) {
        this.part = part;
    }

    @Override
    public GifView createView(@NonNull Context context) {
        return new GifView(context);
    }

    @Override
    protected boolean isBound(GifView view, GifModel model) throws Throwable {
        Movie movie = null;
        try {
            movie = Movie.decodeFile(model.getPath());
        } catch (Throwable e) {
            Logger2.error("GifFeature", e);
        }
        view.setMovie(movie);
        if (part != null) {
            part.bind(model, view);
        }
        return movie != null || model.getBitmap() != null;
    }

    @Override
    public void unbind(GifView view) throws Throwable {
        view.setMovie(null);
    }
}
