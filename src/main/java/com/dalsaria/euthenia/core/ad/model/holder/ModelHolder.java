package com.dalsaria.euthenia.core.ad.model.holder;

import com.dalsaria.euthenia.core.ad.convert.holder.ModelConvertListener;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.thread.executor.Executor2;
import com.dalsaria.euthenia.thread.executor.Schedulers;

/**
 * Builds the display model M of an entity on the IO scheduler (createModel, which may load files), then
 * binds it and reports it on the executor given to the constructor.
 */
public abstract class ModelHolder<M extends ImageItem<DbEntity>> {

    private final Executor2 executor;
    private ModelConvertListener<DbEntity, ? super M> listener;

    public ModelHolder(Executor2 executor) {
        this.executor = executor;
    }

    public void setListener(ModelConvertListener<DbEntity, ? super M> listener) {
        this.listener = listener;
    }

    public void convert(final DbEntity entity) {
        Schedulers.IO.execute(new Runnable() {
            @Override
            public void run() {
                M model = null;
                Throwable error = null;
                try {
                    model = createModel(entity);
                } catch (Throwable e) {
                    error = e;
                }
                deliver(model, error);
            }
        });
    }

    private void deliver(final M model, final Throwable error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error != null) {
                        throw error;
                    }
                    if (model == null) {
                        throw new FreqLimitException("no model for the ad");
                    }
                    bindModel(model);
                    listener.onModelConverted(model);
                } catch (Throwable e) {
                    listener.onModelConvertError(e);
                }
            }
        });
    }

    protected abstract M createModel(DbEntity entity) throws Throwable;

    public abstract void bindModel(M model) throws Throwable;

    /**
     * Frees what the model holds once its display has ended.
     */
    public void release(ImageItem model) throws Throwable {
    }
}
