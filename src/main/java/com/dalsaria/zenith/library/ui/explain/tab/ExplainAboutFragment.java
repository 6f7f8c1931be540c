/*
 * Shows the "about" items of the explain config as a vertical list. Items can arrive through
 * setItems before or after the view exists. They are stored in the fragment, and pushed into
 * AboutAdapter either in onCreateView or right away by refresh once the adapter exists.
 * AboutViewHolder reads its item from the adapter's list by source position and binds title,
 * content and a flag image.
 */
package com.dalsaria.zenith.library.ui.explain.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ExplainConfigItem;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

/**
 * Description : 关于 页面
 */

public class ExplainAboutFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;

    /**
     * Null until onCreateView; refresh uses this to tell whether a view has been built.
     */
    AboutAdapter adapter;

    /**
     * Set as the RecyclerView's adapter; AboutAdapter is handed to it before that.
     */
    com.wangjie.seizerecyclerview.a_2 recyclerAdapter;

    /**
     * Keeps data that arrives before onCreateView, so it is not lost.
     */
    private List<ExplainConfigItem> items;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getFragmentManager();
        // Reuses the rule tab's layout, inflated with no parent.
        View root = inflater.inflate(R.layout.zenith_fragment_explain_rule_tab, null);

        recyclerView = (XZenithVerticalRecyclerView) root.findViewById(R.id.fragment_explain_rule_tab_rcy);
        // Moving focus up from the list lands on the right tab button, the one that selects this
        // page.
        recyclerView.setFocusUpId(R.id.view_zenith_explain_tab_btn_right);

        recyclerAdapter = new com.wangjie.seizerecyclerview.a_2();
        adapter = new AboutAdapter();
        // AboutAdapter is passed in a one-element array before the adapter is set on the
        // RecyclerView.
        recyclerAdapter.a(new com.wangjie.seizerecyclerview.f[]{adapter});
        recyclerView.setAdapter(recyclerAdapter);

        // Applies items stored before the view existed; no notify is needed because the adapter
        // has just been attached.
        adapter.setItems(items);

        return root;
    }

    public void setItems(List<ExplainConfigItem> items) {
        this.items = items;
        refresh();
    }

    public void refresh() {
        // Before onCreateView the adapter is null, so setItems only stores the list and
        // onCreateView applies it later.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }

    private class AboutAdapter extends com.wangjie.seizerecyclerview.BaseSeizeAdapter {

        /**
         * Holds the same list reference the fragment was given; no copy is made.
         */
        private List<ExplainConfigItem> items;

        public void setItems(List<ExplainConfigItem> items) {
            this.items = items;
        }

        public void appendItems(List<ExplainConfigItem> items) {
            // Adds to the list given to setItems, so it requires a non-null list there first.
            this.items.addAll(items);
        }

        public List<ExplainConfigItem> getItems() {
            return items;
        }

        @Nullable
        @Override
        public com.wangjie.seizerecyclerview.c onCreateTypeViewHolder(ViewGroup parent, int type) {
            // Passes the fragment's adapter field, which is the instance this method belongs to.
            return new AboutViewHolder(ExplainAboutFragment.this.adapter, parent);
        }

        @Override
        public Object getItem(int position) {
            // A null list yields null items; the count below is then 0, so no index is requested.
            return items == null ? null : items.get(position);
        }

        @Override
        public int getSourceItemCount() {
            return items == null ? 0 : items.size();
        }


    }

    private class AboutViewHolder extends com.wangjie.seizerecyclerview.c {


        private AboutAdapter adapter;

        private XZenithImageView flagImage;

        private TextView titleView;

        private TextView contentView;

        public AboutViewHolder(AboutAdapter adapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_explain_item_framgment, parent, false));

            this.adapter = adapter;
            flagImage = (XZenithImageView) itemView.findViewById(R.id.item_explain_item_fragment_title_flag_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_explain_item_fragment_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.item_explain_item_fragment_content_tv);
        }

        @Override
        public void a(com.wangjie.seizerecyclerview.c vh, SeizePosition seizePosition) {
            // Uses the source position to index the adapter's list.
            ExplainConfigItem item = adapter.getItems().get(seizePosition.getSourcePosition());
            titleView.setText(item.getTitle());
            contentView.setText(item.getContent());
            // The flag image is hidden when CommonUtil.isEmpty reports the title empty, and shown
            // otherwise.
            flagImage.setVisibility(CommonUtil.isEmpty(item.getTitle())?View.GONE:View.VISIBLE);
        }
    }


}
