package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;
import com.wangjie.seizerecyclerview.ViewHolderOwner;

/**
 * 弹幕 ---> 自己评论弹幕 --> SelfCommentBarrageAdapter
 *
 */

public class SelfCommentBarrageAdapter extends ViewHolderOwner {

    /**
     * The outer adapter is handed to every holder created here so that the holder can read items
     * by position.
     */
    private final MultiSeizeAdapter<ZenithOnlineBarrageVM> adapter;

    public SelfCommentBarrageAdapter(Context context, MultiSeizeAdapter<ZenithOnlineBarrageVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        // Creates a new holder on each call, inflated from the self-comment layout.
        return new SelfCommentBarrageHolder(parent, adapter);
    }

}
