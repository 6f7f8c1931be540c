/*
 * Ad model for the text sample: wraps a DbEntity through ImageItem and carries one extra piece of
 * display text, which stays null until setText is called.
 */
package com.dalsaria.euthenia.ui.sample.text;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;

public class TextAdModel extends ImageItem<DbEntity> {

    private String text;


    /**
     * 构造器
     *
     * @param value 广告实体
     */
    public TextAdModel(@NonNull DbEntity value) {
        super(value);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
