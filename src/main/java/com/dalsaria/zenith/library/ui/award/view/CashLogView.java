/*
 * Shows a list of cash log entries, each with a time, an amount and a status, or an empty-state
 * panel when there are none. setCashLogItems is the entry point. It switches visibility between
 * the empty panel and the title plus list, then hands the list to CashLogAdapter and refreshes.
 * Each CashLogItemHolder reads its row from the adapter's list and restyles itself as focus moves
 * between rows.
 */
package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.focus.FocusBackground;
import com.dalsaria.zenith.library.control.view.XRelativeLayout;
import com.dalsaria.zenith.library.control.view.XTextView;
import com.dalsaria.zenith.library.control.view.XVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.util.collection.ListUtil;
import com.dalsaria.zenith.library.ui.award.vm.CashLogItemVM;
import com.dalsaria.zenith.library.util.ResourceUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

import java.util.List;

public class CashLogView extends XRelativeLayout {
    private XRelativeLayout emptyRoot;
    private XTextView titleText;
    private XVerticalRecyclerView recordList;

    private CashLogAdapter adapter;

    /**
     * All three constructors run initView, so the view is fully built whether it is created in
     * code or inflated from XML.
     */
    public CashLogView(Context context) {
        super(context);
        initView();
    }

    public CashLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CashLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate attaches the layout under this view, so the findViewById calls below can only
        // find their children after it has run.
        inflate(getContext(), R.layout.view_zenith_award_money_record, this);
        emptyRoot = (XRelativeLayout) findViewById(R.id.view_zenith_award_record_none_root);
        titleText = (XTextView) findViewById(R.id.view_zenith_award_record_title_tv);
        recordList = (XVerticalRecyclerView) findViewById(R.id.view_zenith_award_record_rv);

        // CashLogAdapter is passed in an array to the a_2 instance, and that instance, not
        // CashLogAdapter, is what the recycler view receives.
        a_2 seizeAdapter = new a_2();
        adapter = new CashLogAdapter();
        seizeAdapter.a(new f[]{adapter});
        recordList.setAdapter(seizeAdapter);
    }

    /**
     * When ListUtil.isEmpty reports the list empty, only the empty panel is shown; otherwise the
     * title and list are shown. The list itself is stored, not a copy, so later changes the caller
     * makes to it appear after the next refresh.
     */
    public void setCashLogItems(List<CashLogItemVM> cashLogItems) {
        if (ListUtil.isEmpty(cashLogItems)) {
            emptyRoot.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
            recordList.setVisibility(GONE);
        } else {
            emptyRoot.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
            recordList.setVisibility(VISIBLE);
        }
        // Items are stored and the adapter notified in both branches, so the adapter's count
        // follows the latest list even when it is empty.
        adapter.setItems(cashLogItems);
        adapter.notifyDataSetChanged();
    }

    private class CashLogAdapter extends BaseSeizeAdapter {
        /**
         * Holds the caller's list by reference. It is null until setItems runs, which
         * getSourceItemCount reports as 0 items.
         */
        private List<CashLogItemVM> items;

        public void setItems(List<CashLogItemVM> items) {
            this.items = items;
        }

        /**
         * Appends into the list last passed to setItems, so the caller's own list object grows as
         * well.
         */
        public void addItems(List<CashLogItemVM> items) {
            this.items.addAll(items);
        }

        public List<CashLogItemVM> getItems() {
            return items;
        }

        @Nullable
        @Override
        public c onCreateTypeViewHolder(ViewGroup parent, int i) {
            return new CashLogItemHolder(this, parent);
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public int getSourceItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    private class CashLogItemHolder extends c implements View.OnFocusChangeListener {
        private CashLogAdapter adapter;
        private XTextView timeText;
        private XTextView moneyText;
        private XTextView statusText;

        public CashLogItemHolder(CashLogAdapter cashLogAdapter, ViewGroup parent) {
            // attachToRoot is false, so the row view is returned on its own and parent only
            // supplies layout params.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_log, parent, false));
            this.adapter = cashLogAdapter;

            timeText = (XTextView) itemView.findViewById(R.id.item_cash_log_time_tv);
            moneyText = (XTextView) itemView.findViewById(R.id.item_cash_log_money_tv);
            statusText = (XTextView) itemView.findViewById(R.id.item_cash_log_status_tv);

            ((XRelativeLayout) itemView).setOnFocusBgRes(FocusBackground.ITEM.getResId());
            // The holder itself is the focus listener, so onFocusChange below restyles this row.
            // The cast just above requires item_cash_log's root to be an XRelativeLayout.
            itemView.setOnFocusChangeListener(this);
        }

        /**
         * Looks up the item by the source position in the adapter's list. A null element leaves
         * the three texts as they last were. The amount is "¥" followed by the model's money, so
         * 12.5 shows as ¥12.5.
         */
        @Override
        public void a(c ctn, SeizePosition seizePosition) {
            CashLogItemVM cashLogItemVM = adapter.getItems().get(seizePosition.getSourcePosition());
            if (cashLogItemVM != null) {
                timeText.setText(cashLogItemVM.getCallTimeStr());
                moneyText.setText("¥" + cashLogItemVM.getModel().getMoney());
                statusText.setText(cashLogItemVM.getStatusStr());
            }
        }

        /**
         * Focused rows get the focus drawable and white text; unfocused rows lose the background
         * and go back to grey 0xff666666. statusText's selected state follows focus, which lets a
         * TextView marquee scroll only on the focused row.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ResourceUtil.setBackground(itemView, ResourceUtil.getDrawable(R.drawable.shape_ranking_item_focus_bg));
                timeText.setTextColor(ResourceUtil.getColor(R.color.white));
                moneyText.setTextColor(ResourceUtil.getColor(R.color.white));
                statusText.setTextColor(ResourceUtil.getColor(R.color.white));
                statusText.setSelected(true);
            } else {
                ResourceUtil.setBackground(itemView, null);
                timeText.setTextColor(0xff666666);
                moneyText.setTextColor(0xff666666);
                statusText.setTextColor(0xff666666);
                statusText.setSelected(false);
            }
        }
    }
}
