package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;
import com.dalsaria.gonzalez.GonSize;

/**
 * A RecyclerView with the Gon size API.
 */
public class GonRecyclerView extends RecyclerView implements GonSize {

    public GonRecyclerView(Context context) {
        super(context);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
