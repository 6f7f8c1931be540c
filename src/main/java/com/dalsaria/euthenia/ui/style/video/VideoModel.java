package com.dalsaria.euthenia.ui.style.video;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;

/**
 * A video ad and its file.
 */
public class VideoModel extends ImageItem<DbEntity> {

    private String path;

    public VideoModel(@NonNull DbEntity data) {
        super(data);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
