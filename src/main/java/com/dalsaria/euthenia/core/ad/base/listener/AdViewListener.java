package com.dalsaria.euthenia.core.ad.base.listener;

/**
 * What a view presenter reports to its container.
 */
public interface AdViewListener<V, M> {

    void onTargetBind(V view, M model);

    void onDisplayError(Throwable throwable);

    void onDisplayFinished(String message);

    void onDisplaySkipped();

    void onDisplayTriggered();
}
