/*
 * Shows the "question" items of the explain config as a vertical list. setItems stores the list in
 * the fragment and, once onCreateView has built QuestionAdapter, pushes it there and notifies the
 * change. Before that the stored list is applied in onCreateView. QuestionViewHolder binds title,
 * content and a flag image from the adapter's list by source position.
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
 * Description : 问题解答 页面
 */

public class ExplainQuestionFragment extends Fragment {

    private XZenithVerticalRecyclerView recyclerView;

    /**
     * Null until onCreateView; refresh checks it to decide whether there is anything to update.
     */
    QuestionAdapter adapter;

    /**
     * Set as the RecyclerView's adapter after QuestionAdapter is handed to it.
     */
    com.wangjie.seizerecyclerview.a_2 recyclerAdapter;

    /**
     * Stores data that arrives before the view is created.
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
        // Shares the rule tab's layout, inflated with no parent.
        View root = inflater.inflate(R.layout.zenith_fragment_explain_rule_tab, null);

        recyclerView = (XZenithVerticalRecyclerView) root.findViewById(R.id.fragment_explain_rule_tab_rcy);
        // Moving focus up from the list goes to the center tab button, which selects this page.
        recyclerView.setFocusUpId(R.id.view_zenith_explain_tab_btn_center);

        recyclerAdapter = new com.wangjie.seizerecyclerview.a_2();
        adapter = new QuestionAdapter();
        // QuestionAdapter is passed in a one-element array before the RecyclerView gets the
        // adapter.
        recyclerAdapter.a(new com.wangjie.seizerecyclerview.f[]{adapter});
        recyclerView.setAdapter(recyclerAdapter);

        // Applies any list received before the view existed.
        adapter.setItems(items);

        return root;
    }


    public void setItems(List<ExplainConfigItem> items) {
        this.items = items;
        refresh();
    }

    public void refresh() {
        // Before onCreateView this only keeps the stored list; onCreateView applies it later.
        if(adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }

    private class QuestionAdapter extends com.wangjie.seizerecyclerview.BaseSeizeAdapter {

        /**
         * Shares the fragment's list reference rather than copying it.
         */
        private List<ExplainConfigItem> items;

        public void setItems(List<ExplainConfigItem> items) {
            this.items = items;
        }

        public void appendItems(List<ExplainConfigItem> items) {
            // Needs a non-null list from setItems first, and it changes that shared list.
            this.items.addAll(items);
        }

        public List<ExplainConfigItem> getItems() {
            return items;
        }

        @Nullable
        @Override
        public com.wangjie.seizerecyclerview.c onCreateTypeViewHolder(ViewGroup parent, int type) {
            // Passes the fragment's adapter field, which is this adapter instance.
            return new QuestionViewHolder(ExplainQuestionFragment.this.adapter, parent);
        }

        @Override
        public Object getItem(int position) {
            // With a null list the count is 0, so this null branch only covers a direct call.
            return items == null ? null : items.get(position);
        }

        @Override
        public int getSourceItemCount() {
            return items == null ? 0 : items.size();
        }


    }

    private class QuestionViewHolder extends com.wangjie.seizerecyclerview.c {


        private QuestionAdapter adapter;

        private XZenithImageView flagImage;

        private TextView titleView;

        private TextView contentView;

        public QuestionViewHolder(QuestionAdapter adapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_explain_item_framgment, parent, false));

            this.adapter = adapter;
            flagImage = (XZenithImageView) itemView.findViewById(R.id.item_explain_item_fragment_title_flag_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_explain_item_fragment_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.item_explain_item_fragment_content_tv);
        }

        @Override
        public void a(com.wangjie.seizerecyclerview.c vh, SeizePosition seizePosition) {
            // Uses the source position as the index into the adapter's list.
            ExplainConfigItem item = adapter.getItems().get(seizePosition.getSourcePosition());
            titleView.setText(item.getTitle());
            contentView.setText(item.getContent());
            // The flag image shows only when the title is not empty according to
            // CommonUtil.isEmpty.
            flagImage.setVisibility(CommonUtil.isEmpty(item.getTitle())?View.GONE:View.VISIBLE);
        }
    }


}
