package com.dalsaria.euthenia.ui.style.gif;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;

/**
 * A GIF ad: its file, and its first frame as the bitmap.
 */
public class GifModel extends ImageItem<DbEntity> {

    private String path;

    public GifModel(@NonNull DbEntity data) {
        super(data);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
