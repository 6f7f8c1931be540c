/*
 * Shows a ranking tab in which the first three users go to a header view and the remaining users
 * fill the rows below it. setUsers copies the users into the fragment's list and calls refresh,
 * which runs directly on the calling thread. refresh splits the list when the views exist, reports
 * the current user to the listener in every case, and switches between the list and the empty
 * view. onCreateView calls refresh once the views are built, so users set earlier are shown.
 */
package com.dalsaria.zenith.library.ui.ranking.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.focus.FocusStyles;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.ranking.callback.RankingUserCallback;
import com.dalsaria.zenith.library.ui.ranking.view.RankingHeaderView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

import java.util.ArrayList;
import java.util.List;

public class RightRankingFragment extends Fragment {

    private List<ZenithRankingUserVM> users = new ArrayList<>();
    /**
     * Receives onItemSelected with 2 as the first argument and the current user, or null, on every
     * refresh, even before the views exist.
     */
    private RankingUserCallback listener;

    private XZenithVerticalRecyclerView tabRecycler;
    /**
     * Header above the rows; receives at most the first three users.
     */
    private RankingHeaderView rankingView;
    private XZenithView emptyView;

    private RightAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.zenith_fragment_ranking, null);
        emptyView = (XZenithView) contentView.findViewById(R.id.fragment_ranking_none_view);
        tabRecycler = (XZenithVerticalRecyclerView) contentView.findViewById(R.id.fragment_ranking_left_tab_rcy);
        // The RightAdapter, with the header attached, is passed in an array to wrapAdapter.a, and
        // wrapAdapter rather than RightAdapter is what the recycler receives.
        a_2 wrapAdapter = new a_2();
        {
            adapter = new RightAdapter();
            rankingView = new RankingHeaderView(getContext());
            adapter.setHeader(rankingView);
            wrapAdapter.a(new f[]{adapter});
        }
        tabRecycler.setAdapter(wrapAdapter);
        // Applies users set before the view existed, and calls the listener again as part of
        // refresh.
        refresh();
        return contentView;
    }

    public void setListener(RankingUserCallback listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the fragment's own list; a null argument makes addAll throw
     * NullPointerException.
     */
    public void setUsers(List<ZenithRankingUserVM> users) {
        this.users.clear();
        this.users.addAll(users);
        refresh();
    }

    public boolean isEmpty() {
        // users is never reassigned, so in practice only the size check decides.
        return users == null || users.size() <= 0;
    }

    /**
     * Linear scan that returns the first user whose model gives 1 for getCurrent(0), or null for
     * an empty list or no match.
     */
    public ZenithRankingUserVM findCurrentUser() {
        if (!CollectionUtils.isEmpty(users)) {
            for (ZenithRankingUserVM tmp : users) {
                if (tmp.getModel().getCurrent(0) == 1) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Update list
     */
    public void refresh() {
        // Both views exist only after onCreateView. Example: with 5 users the header gets users 0
        // to 2 and the rows users 3 and 4; with 2 users the header gets both and the rows none;
        // with 0 users neither changes.
        if (rankingView != null) {
            if (adapter != null) {
                // the first three users go to the header, the rest to the list
                if (users.size() > 3) {
                    // subList returns views backed by users, not copies; the header receives such
                    // a view.
                    List<ZenithRankingUserVM> head = users.subList(0, 3);
                    List<ZenithRankingUserVM> list = users.subList(3, users.size());
                    rankingView.setData(head);
                    // a copy, so that later changes to users do not invalidate the adapter's list
                    adapter.setItems(new ArrayList<>(list));
                    adapter.notifyDataSetChanged();
                } else if (users.size() > 0) {
                    // With one to three users, all of them go to the header.
                    rankingView.setData(users);
                    // A new empty list replaces the rows left over from an earlier, longer list.
                    adapter.setItems(new ArrayList<ZenithRankingUserVM>());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs whether or not the views exist, passing null when no user is current.
        if (listener != null) {
            listener.onItemSelected(2, findCurrentUser());
        }
        updateEmptyState();
    }

    /**
     * Shows either the list or the empty view, depending on whether there are users.
     */
    private void updateEmptyState() {
        // Hiding tabRecycler also hides the header view attached to its adapter; before
        // onCreateView nothing changes.
        boolean isEmpty = CollectionUtils.isEmpty(users);
        if (tabRecycler != null && emptyView != null) {
            tabRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Row source for the list: rows are read by position from items, and a null list counts as
     * zero rows.
     */
    private class RightAdapter extends BaseSeizeAdapter {

        /**
         * Holds the list given to setItems without copying; refresh always passes a fresh
         * ArrayList.
         */
        private List<ZenithRankingUserVM> items;

        public void setItems(List<ZenithRankingUserVM> items) {
            this.items = items;
        }

        /**
         * add data
         *
         * @param moreItems Additional entries
         */
        public void appendItems(List<ZenithRankingUserVM> moreItems) {
            // Adds to the stored list; throws NullPointerException if setItems has not been called
            // yet.
            this.items.addAll(moreItems);
        }

        public List<ZenithRankingUserVM> getItems() {
            return items;
        }

        @Nullable
        @Override
        public c onCreateTypeViewHolder(ViewGroup parent, int subItemViewType) {
            // Every row uses the same holder type; subItemViewType is not consulted.
            return new RightItemHolder(this, parent);
        }


        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getSourceItemCount() {
            // Counts user rows only; the header's three users are not included.
            return null != items ? items.size() : 0;
        }
    }

    /**
     * One ranking row that finds its text and image views once in the constructor, then repaints
     * them on every bind and focus change.
     */
    private class RightItemHolder extends c implements View.OnFocusChangeListener {

        private RightAdapter adapter;

        private TextView numText;
        private TextView nameText;
        private TextView accountText;
        private ImageView headImage;

        public RightItemHolder(RightAdapter adapter, ViewGroup parent) {
            // Inflated with attachToRoot false, because the recycler attaches the row view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_ranking_framgment, parent, false));
            this.adapter = adapter;
            headImage = (ImageView) itemView.findViewById(R.id.item_ranking_fragment_head_iv);
            accountText = (TextView) itemView.findViewById(R.id.item_ranking_fragment_account_tv);
            nameText = (TextView) itemView.findViewById(R.id.item_ranking_fragment_name_tv);
            numText = (TextView) itemView.findViewById(R.id.item_ranking_fragment_num_tv);
            ((XZenithRelativeLayout) itemView).setOnFocusBgRes(FocusStyles.FocusBackgroundProvider.get());
            itemView.setOnFocusChangeListener(this);
        }

        /**
         * Position 0 here is the fourth user, because the first three are in the header. The
         * up-focus target is reset to -1 for other positions because a recycled holder would
         * otherwise keep the target it was given at position 0.
         */
        @Override
        public void a(c viewHolder, SeizePosition seizePosition) {
            ZenithRankingUserVM rankingUserVM = adapter.getItems().get(seizePosition.getSubSourcePosition());
            // A null entry leaves the row showing whatever its previous binding put there.
            if (null != rankingUserVM) {

                // the first row passes focus upwards to its tab button
                if (seizePosition.getSubSourcePosition() == 0) {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(R.id.view_zenith_ranking_tab_btn_right);
                } else {
                    ((XZenithRelativeLayout) itemView).setFocusUpId(-1);
                }
                ZenithRankingUser model = rankingUserVM.getModel();
                numText.setText(rankingUserVM.getNumStr());
                accountText.setText(rankingUserVM.getAccountStr());
                nameText.setText(model.getNickname("--"));
                // Shows defaultAvatar while the logo loads and when loading fails, and applies the
                // two transformations from ButtonDrawables before drawing into headImage.
                Glide
                        .with(RightRankingFragment.this.getContext())
                        .load(model.getLogo())
                        .placeholder(ButtonDrawables.defaultAvatar)
                        .error(ButtonDrawables.defaultAvatar)
                        .transform(new BitmapTransformation[]{ButtonDrawables.BitmapPoolHolder.get(),
                                ButtonDrawables.CircleTransformHolder.get()})
                        .into(headImage);
            }
        }

        /**
         * Focused rows get the focus background and white text; on losing focus the background is
         * cleared and the ranking_item_tv color restored.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ResourceUtils.setBackground(itemView, ResourceUtils.getDrawable(R.drawable.shape_ranking_item_focus_bg));
                numText.setTextColor(ResourceUtils.getColor2(R.color.white));
                nameText.setTextColor(ResourceUtils.getColor2(R.color.white));
                accountText.setTextColor(ResourceUtils.getColor2(R.color.white));
            } else {
                ResourceUtils.setBackground(itemView, null);
                numText.setTextColor(ResourceUtils.getColor2(R.color.ranking_item_tv));
                nameText.setTextColor(ResourceUtils.getColor2(R.color.ranking_item_tv));
                accountText.setTextColor(ResourceUtils.getColor2(R.color.ranking_item_tv));
            }
        }
    }

}
