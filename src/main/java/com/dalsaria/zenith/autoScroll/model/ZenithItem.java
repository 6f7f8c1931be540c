/*
 * Mutable holder of one text string, read by ZenithViewHolder when binding.
 */
package com.dalsaria.zenith.autoScroll.model;

public class ZenithItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
