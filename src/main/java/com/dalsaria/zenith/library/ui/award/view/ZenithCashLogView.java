/*
 * Shows a list of cash-log entries, or an empty-state layout when there are none. initView
 * inflates the layout for every constructor and places a single CashLogAdapter inside an a_2
 * instance, which is what the recycler view is given. setCashLogItems is the entry point: it
 * chooses which views are visible, hands the list to CashLogAdapter and requests a full refresh.
 * Each row holder reads its entry from that adapter's list, binds time, amount and status from
 * ZenithCashLogItemVM, and restyles its row as focus moves on or off it.
 */
package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.focus.FocusStyles;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

import java.util.List;

public class ZenithCashLogView extends XZenithRelativeLayout {
    private XZenithRelativeLayout emptyRootLayout;
    private XZenithTextView titleView;
    private XZenithVerticalRecyclerView recyclerView;
    private CashLogAdapter adapter;

    public ZenithCashLogView(Context context) {
        super(context);
        initView();
    }

    public ZenithCashLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithCashLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_view_award_money_record, this);
        emptyRootLayout = (XZenithRelativeLayout) findViewById(R.id.view_zenith_award_record_none_root);
        titleView = (XZenithTextView) findViewById(R.id.view_zenith_award_record_title_tv);
        recyclerView = (XZenithVerticalRecyclerView) findViewById(R.id.view_zenith_award_record_rv);

        // CashLogAdapter is passed to this a_2 instance through its a method in a one-element
        // array, and the recycler is given the a_2 instance rather than CashLogAdapter itself.
        com.wangjie.seizerecyclerview.a_2 recyclerViewAdapter =
                new com.wangjie.seizerecyclerview.a_2();
        adapter = new CashLogAdapter();
        recyclerViewAdapter.a(new f[]{adapter});
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Visibility is settled before the data swap: when CollectionUtils.isEmpty reports true, only
     * the empty layout shows; otherwise the title and list show and the empty layout hides. The
     * list is stored by reference, so changes the caller makes to it later appear on the next
     * refresh.
     */
    public void setCashLogItems(List<ZenithCashLogItemVM> items) {
        if (CollectionUtils.isEmpty(items)) {
            emptyRootLayout.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyRootLayout.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
        }
        adapter.setItems(items);
        // Without this call the recycler keeps drawing rows bound from the previous list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the list that backs the rows. getSourceItemCount reports 0 for a null list, so no rows
     * are created and getItem is never asked for one.
     */
    private class CashLogAdapter extends com.wangjie.seizerecyclerview.BaseSeizeAdapter {
        private List<ZenithCashLogItemVM> items;

        public void setItems(List<ZenithCashLogItemVM> items) {
            this.items = items;
        }

        /**
         * Appends to the list given to setItems, so that list must already exist and accept
         * additions; nothing here refreshes the recycler.
         */
        public void addItems(List<ZenithCashLogItemVM> items) {
            this.items.addAll(items);
        }

        public List<ZenithCashLogItemVM> getItems() {
            return this.items;
        }

        /**
         * Every view type gets the same holder, and each holder is given this adapter so it can
         * look up its own entry.
         */
        @Nullable
        @Override
        public c onCreateTypeViewHolder(ViewGroup viewGroup, int i) {
            return new CashLogViewHolder(this, viewGroup);
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public int getSourceItemCount() {
            return items != null ? items.size() : 0;
        }
    }


    private class CashLogViewHolder extends c
            implements View.OnFocusChangeListener {

        private CashLogAdapter adapter;
        private XZenithTextView timeView;
        private XZenithTextView moneyView;
        private XZenithTextView statusView;

        /**
         * The row is inflated with attachToRoot false because the recycler attaches it itself.
         */
        public CashLogViewHolder(CashLogAdapter adapter, ViewGroup container) {
            super(LayoutInflater.from(container.getContext())
                    .inflate(R.layout.zenith_item_cash_log, container, false));
            this.adapter = adapter;
            timeView = (XZenithTextView) itemView.findViewById(R.id.item_cash_log_time_tv);
            moneyView = (XZenithTextView) itemView.findViewById(R.id.item_cash_log_money_tv);
            statusView = (XZenithTextView) itemView.findViewById(R.id.item_cash_log_status_tv);

            ((XZenithRelativeLayout) itemView)
                    .setOnFocusBgRes(FocusStyles.FocusBackgroundProvider.getFocusBgRes());
            // The row layout's root must be an XZenithRelativeLayout because of the cast above.
            // The holder is also its own focus listener, so it can restyle its own child views.
            itemView.setOnFocusChangeListener(this);

        }

        /**
         * The entry is found by the source position from SeizePosition, indexing the adapter's
         * list directly. The amount is the model's money value after the escaped sign prefix. A
         * null entry leaves the row showing whatever it was last bound to.
         */
        @Override
        public void a(c holder, SeizePosition seizePosition) {
            ZenithCashLogItemVM item = adapter
                    .getItems().get(seizePosition.getSourcePosition());
            if (item != null) {
                timeView.setText(item.getCallTimeStr());
                moneyView.setText("\u00a5" + item.getModel().getMoney());
                statusView.setText(item.getStatusStr());

            }
        }

        /**
         * Focused rows get the focus drawable and white text, and the status view becomes
         * selected. Unfocused rows lose the background, all three texts return to the fixed ARGB
         * colour literal, and the selected state is cleared, so selection always tracks focus.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ResourceUtils.setBackground(itemView, ResourceUtils
                        .getDrawable(R.drawable.shape_ranking_item_focus_bg));
                timeView.setTextColor(ResourceUtils.getColor(R.color.white));
                moneyView.setTextColor(ResourceUtils.getColor(R.color.white));
                statusView.setTextColor(ResourceUtils.getColor(R.color.white));
                statusView.setSelected(true);
            } else {
                ResourceUtils.setBackground(itemView, null);
                timeView.setTextColor(0xFF666666);
                moneyView.setTextColor(0xFF666666);
                statusView.setTextColor(0xFF666666);
                statusView.setSelected(false);
            }
        }
    }
}
