/*
 * Auto-scrolling RecyclerView for ZenithOnlineBarrageVM items; its only added behavior is
 * createAdapter, which builds a c adapter and registers BarrageTypeKeyFunction plus two
 * sub-adapters under the keys 1 and 2.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter.BarrageAdapter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter.SelfCommentBarrageAdapter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;

/**
 * 弹幕区
 */

public class ZenithBarrageRecyclerview extends ZenithAutoScrollRecyclerView<ZenithOnlineBarrageVM> {


    public ZenithBarrageRecyclerview(Context context) {
        super(context);
    }

    public ZenithBarrageRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithBarrageRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void updateDecoration() {
        super.updateDecoration();
    }

    @Override
    protected c<ZenithOnlineBarrageVM> createAdapter() {
        // A new adapter is built on every call; the same instance is given to both sub-adapters,
        // along with this view's context, so the holders they create read items back from it by
        // source position.
        c<ZenithOnlineBarrageVM> adapter = new c<>();
        adapter.a(BarrageTypeKeyFunction.getInstance());
        adapter.a(1, new BarrageAdapter(getContext(), adapter));  // 非自己弹幕适配器
        adapter.a(2, new SelfCommentBarrageAdapter(getContext(), adapter));  // 自己评论弹幕适配器
        return adapter;
    }

}
