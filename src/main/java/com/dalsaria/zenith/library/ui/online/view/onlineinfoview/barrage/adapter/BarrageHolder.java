/*
 * Row holder for a barrage item: the constructor inflates the row layout and finds its text view,
 * and the bind method looks the item up in the shared adapter, builds the text "name  content" and
 * colors the name part.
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
 * 弹幕 ---> 非自己评论弹幕 --> BarrageAdapter --> BarrageHolder
 *
 */

public class BarrageHolder extends com.wangjie.seizerecyclerview.c {

    private final c<ZenithOnlineBarrageVM> adapter;
    private final XZenithTextView contentView;

    public BarrageHolder(ViewGroup parent, c<ZenithOnlineBarrageVM> adapter) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_barrage, parent, false));
        this.adapter = adapter;
        contentView = (XZenithTextView) itemView.findViewById(R.id.item_online_barrage_content_tv);
    }

    /**
     * 将字符串拆分为颜色不同部分
     */
    @Override
    public void a(com.wangjie.seizerecyclerview.c holder, SeizePosition position) {
        ZenithOnlineBarrageVM item = adapter.getItem(position.getSourcePosition());
        // When no item is found, the text view keeps whatever it showed before.
        if (item != null) {
            OnlineBarrageItem onlineBarrage = item.getModel();
            String name = onlineBarrage.getNickname();
            // A null nickname becomes empty, so the span covers 0 to 0 and the line starts with
            // the two spaces.
            if (name == null) {
                name = "";
            }
            // For nickname Ann and content hi this gives "Ann  hi", with characters 0 to 3 in
            // online_barrage_name_gold_color; a null content appears as the text null.
            String content = name + "  " + onlineBarrage.getSpeakContent();
            contentView.setText(StyleTextUtils.spanColor(content, 0, name.length(), ResourceUtils.getColor2(R.color.online_barrage_name_gold_color)));
        }
    }
}
