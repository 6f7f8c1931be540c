package com.dalsaria.euthenia.core.ad.data.loader;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.thread.pool.ResultDispatcher;

/**
 * Loads the ad of a position, and records how each shown ad ended.
 */
public interface AdLoader {

    /**
     * Delivers the placement to show (a DbEntity), or null when none is available.
     */
    void load(AdPosition adPosition, ResultDispatcher dispatcher);

    /**
     * Records the end of a display; triggered is true when the user opened the ad.
     */
    void display(ImageItem imageItem, boolean triggered);
}
