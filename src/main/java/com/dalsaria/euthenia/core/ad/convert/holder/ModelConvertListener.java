package com.dalsaria.euthenia.core.ad.convert.holder;

/**
 * Result of converting an entity E into a display model M.
 */
public interface ModelConvertListener<E, M> {

    void onModelConverted(M model);

    void onModelConvertError(Throwable e);
}
