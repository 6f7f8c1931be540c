/*
 * Row holder with the same binding as BarrageHolder, but it inflates
 * zenith_item_online_self_coment_barrage and writes into that layout's text view, so only the row
 * layout differs between the two kinds.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.util.StyleTextUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a.c;

/**
 * 弹幕 ---> 自己评论弹幕 --> SelfCommentBarrageAdapter --> SelfCommentBarrageHolder
 *
 */

public class SelfCommentBarrageHolder extends com.wangjie.seizerecyclerview.c {

    private final c<ZenithOnlineBarrageVM> adapter;
    private final XZenithTextView contentView;


    public SelfCommentBarrageHolder(ViewGroup parent, c<ZenithOnlineBarrageVM> adapter) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_self_coment_barrage, parent, false));
        this.adapter = adapter;
        contentView = (XZenithTextView) itemView.findViewById(R.id.item_online_selft_coment_barrage_content_tv);
    }

    @Override
    public void a(com.wangjie.seizerecyclerview.c holder, SeizePosition position) {
        ZenithOnlineBarrageVM item = adapter.getItem(position.getSourcePosition());
        // A missing item leaves the text view unchanged.
        if (item != null) {
            OnlineBarrageItem onlineBarrage = item.getModel();
            String name = onlineBarrage.getNickname();
            // With a null nickname the name becomes empty, so the colored span is 0 to 0.
            if (name == null) {
                name = "";
            }
            // Nickname Bo and content ok give "Bo  ok", with characters 0 to 2 colored
            // online_barrage_name_gold_color, the same color BarrageHolder uses.
            String content = name + "  " + onlineBarrage.getSpeakContent();
            contentView.setText(StyleTextUtils.spanColor(content, 0, name.length(), ResourceUtils.getColor2(R.color.online_barrage_name_gold_color)));
        }
    }
}
