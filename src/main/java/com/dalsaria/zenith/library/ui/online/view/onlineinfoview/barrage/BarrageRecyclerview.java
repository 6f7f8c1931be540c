/*
 * Auto-scrolling list of barrage entries whose only addition is the item adapter built in
 * createItemAdapter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.AutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.holder.BarrageItemHolder;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.holder.BarrageSelfItemHolder;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.OnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;

public class BarrageRecyclerview extends AutoScrollRecyclerView<OnlineBarrageVM> {

    public BarrageRecyclerview(Context context) {
        super(context);
    }

    public BarrageRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
    }


    @Override
    protected c<OnlineBarrageVM> createItemAdapter() {
        final c<OnlineBarrageVM> itemAdapter = new c<OnlineBarrageVM>();
        itemAdapter.a(BarrageHeader.create());
        // The keys 1 and 2 are the same numbers OnLineInfoView.createBarrage passes to setType,
        // where 2 marks barrages the user posts locally.
        itemAdapter.a(1, new BarrageItemHolder(getContext(), itemAdapter));
        itemAdapter.a(2, new BarrageSelfItemHolder(getContext(), itemAdapter));
        return itemAdapter;
    }
}
