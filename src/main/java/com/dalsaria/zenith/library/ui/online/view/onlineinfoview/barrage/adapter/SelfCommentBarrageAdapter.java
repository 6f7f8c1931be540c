/*
 * Sub-adapter for the second barrage kind: each call to its holder method builds a
 * SelfCommentBarrageHolder tied to the shared c adapter passed in at construction.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

/**
 * 弹幕 ---> 自己评论弹幕 --> SelfCommentBarrageAdapter
 *
 */

public class SelfCommentBarrageAdapter extends d {

    private final c<ZenithOnlineBarrageVM> adapter;

    public SelfCommentBarrageAdapter(Context context, c<ZenithOnlineBarrageVM> adapter) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * Holders keep the shared adapter to read their item back by source position when bound.
     */
    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new SelfCommentBarrageHolder(parent, adapter);
    }

}
