/*
 * Row holder that inflates the item_zenith layout and keeps its text view. On each bind it looks
 * up the ZenithItem at the source position in the shared items source and shows that item's text.
 */
package com.dalsaria.zenith.autoScroll.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.zenith.R;
import com.dalsaria.zenith.autoScroll.model.ZenithItem;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c;

public class ZenithViewHolder extends c {

    private com.wangjie.seizerecyclerview.a.c<ZenithItem> items;
    private XZenithTextView textView;

    public ZenithViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithItem> items) {
        // Inflating with attachToRoot set to false uses the parent only for layout parameters and
        // leaves the new view unattached.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zenith, parent, false));
        this.items = items;
        textView = (XZenithTextView) itemView.findViewById(R.id.item_zenith_tv);
    }


    @Override
    public void a(c holder, SeizePosition seizePosition) {
        ZenithItem keepItem = items.getItem(seizePosition.getSourcePosition());
        textView.setText(keepItem.getText());
    }
}
