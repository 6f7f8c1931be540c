/*
 * Shows three ranking pages (day, week and month) in a ViewPager, plus a panel for the signed-in
 * user, and acts as the View2 side of the ranking contract. onCreate injects the presenter, builds
 * the three tab fragments with this activity as their listener, then asks the presenter to load
 * the user, the three lists and the game info. The presenter pushes results back through the set*
 * methods. Tab callbacks switch pages by index 0, 1 and 2 and refresh that page. onItemSelected
 * fills the user panel only for events from the visible page, and uses the cached currentUser when
 * the selected entry is null.
 */
package com.dalsaria.zenith.library.ui.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithViewPager;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ResultComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.ranking.tabs.CenterRankingFragment;
import com.dalsaria.zenith.library.ui.ranking.tabs.LeftRankingFragment;
import com.dalsaria.zenith.library.ui.ranking.tabs.RightRankingFragment;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingTabView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZenithRankingActivity extends BaseActivity implements ZenithRankingContract.View2 {

    /**
     * Filled by createComponent().inject(this) in onCreate and null before that call, so nothing
     * may use it earlier.
     */
    @Inject
    ZenithRankingPresenter presenter;

    private XZenithViewPager viewPager;
    private LeftRankingFragment dayFragment;
    private CenterRankingFragment weekFragment;
    private RightRankingFragment monthFragment;
    private ZenithRankingPagerAdapter pagerAdapter;

    private XZenithTextView currentUserNumTv;
    private XZenithImageView currentUserHeadIv;
    private XZenithTextView currentUserNameTv;
    private XZenithTextView currentUserAccountTv;

    /**
     * Signed-in user delivered asynchronously by loadCurrentUser. It stays null until that result
     * arrives, and onItemSelected then leaves the panel unchanged for a null entry.
     */
    private ZenithUser currentUser;

    /**
     * Launches this activity with a plain explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ZenithRankingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_ranking);
        // Injection must come before bind and every load call, because this is the only place the
        // presenter field gets set.
        createComponent().inject(this);
        presenter.bind(this);

        // Started before the list loads, but its result arrives asynchronously, so onItemSelected
        // must cope with currentUser still being null.
        presenter.loadCurrentUser();

        //当前用户部分
        currentUserNumTv = (XZenithTextView) findViewById(R.id.item_ranking_current_user_num_tv);
        currentUserHeadIv = (XZenithImageView) findViewById(R.id.item_ranking_current_user_head_iv);
        currentUserNameTv = (XZenithTextView) findViewById(R.id.item_ranking_current_user_name_tv);
        currentUserAccountTv = (XZenithTextView) findViewById(R.id.item_ranking_current_user_account_tv);

        //tab部分
        ZenithRankingTabView rankingTabView = (ZenithRankingTabView) findViewById(R.id.activity_ranking_tab_view);
        // The tab view reports selections to this activity through the RankingTabSelectedCallback
        // methods below.
        rankingTabView.setRankingTabSelectedInterface(this);

        // The class names follow tab position: Left holds the day list, Center the week list and
        // Right the month list.
        dayFragment = new LeftRankingFragment();
        monthFragment = new RightRankingFragment();
        weekFragment = new CenterRankingFragment();

        // Fragments call back into onItemSelected, which compares the position they pass with the
        // page currently on screen.
        dayFragment.setListener(this);
        monthFragment.setListener(this);
        weekFragment.setListener(this);


        // Insertion order fixes the page indices used everywhere else in this class: 0 is day, 1
        // is week and 2 is month. Reordering here would break shouldHandleDownKey and the tab
        // callbacks.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);

        viewPager = (XZenithViewPager) findViewById(R.id.activity_ranking_content_vp);
        viewPager.setNoScroll(true);
        viewPager.setDisableKeyEvent(true);
        // The fragments are set before the adapter is attached, so getCount already returns 3 when
        // the pager first queries it.
        pagerAdapter = new ZenithRankingPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();


        // The three list loads run independently, and each result lands in the matching
        // set*RankingList method whenever it completes.
        presenter.loadWeekRanking();
        presenter.loadDayRanking();
        presenter.loadMonthRanking();
        presenter.loadGameInfo();

        // Reports one screen-open event through the presenter's event support each time the
        // activity is created.
        presenter.postEvent("home3_ranking");
    }

    @Override
    protected void onDestroy() {
        viewPager.removeAllViews();
        super.onDestroy();
    }

    @Override
    public boolean shouldHandleDownKey(int currentTab) {
        // Returns true only when the visible tab's fragment reports no entries. An index outside 0
        // to 2 matches no case and yields false.
        boolean result = false;
        switch (currentTab) {
            case 0:
                result = dayFragment.isEmpty();
                break;
            case 1:
                result = weekFragment.isEmpty();
                break;
            case 2:
                result = monthFragment.isEmpty();
                break;
        }
        return result;
    }

    /**
     * Jumps to page 0, the day list, and then refreshes that fragment.
     */
    @Override
    public void onFirstGuideConsumed() {
        viewPager.setCurrentItem(0);
        dayFragment.refresh();
    }

    /**
     * The reward tab maps to page 2, the month list.
     */
    @Override
    public void onRewardClick() {
        viewPager.setCurrentItem(2);
        monthFragment.refresh();
    }

    /**
     * The center tab maps to page 1, the week list.
     */
    @Override
    public void onCenterTabSelected() {
        viewPager.setCurrentItem(1);
        weekFragment.refresh();
    }

    /**
     * Called on the main thread by the presenter. An empty result arrives as an empty list and is
     * passed on unchanged.
     */
    @Override
    public void setDayRankingList(List<ZenithRankingUserVM> vms) {
        dayFragment.setUsers(vms);
    }

    @Override
    public void setWeekRankingList(List<ZenithRankingUserVM> vms) {
        weekFragment.setUsers(vms);
    }

    @Override
    public void setMonthRankingList(List<ZenithRankingUserVM> vms) {
        monthFragment.setUsers(vms);
    }

    @Override
    public void setCurrentUser(ZenithUser user) {
        this.currentUser = user;
    }

    @Override
    public void setGameInfo(ResultComb<ZenithGameInfo> gameInfo) {
        // Only the week page receives game info, unwrapped from the ResultComb with getValue.
        if (weekFragment != null) {
            weekFragment.setGameInfo(gameInfo.getValue());
        }
    }

    @Override
    public void onItemSelected(int position, ZenithRankingUserVM vm) {
        if (position == viewPager.getCurrentItem()) {//需要进行tab是否符合的验证
            //如果用户非空, 则表明用户进入榜单, 直接显示
            if (vm != null) {
                // Rank number, account text and nickname all come from the selected entry. The
                // avatar loads from its logo, shows the default avatar while loading or on error,
                // and goes through the two shared transformations held in ButtonDrawables.
                ZenithRankingUser user = vm.getModel();
                currentUserNumTv.setText(String.valueOf(user.getNum()));
                currentUserAccountTv.setText(vm.getAccountStr());
                currentUserNameTv.setText(user.getNickname());
                Glide
                        .with(getBaseContext())
                        .load(user.getLogo())
                        .placeholder(ButtonDrawables.defaultAvatar)
                        .error(ButtonDrawables.defaultAvatar)
                        .transform(new BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(), ButtonDrawables.circleTransformHolder.get()})
                        .into(currentUserHeadIv);
            } else if (currentUser != null) {
                // Not-ranked case: dashes for the rank, a fixed not-yet-ranked label, and the
                // cached user's own nickname and avatar.
                currentUserNumTv.setText("--");
                currentUserAccountTv.setText("暂未上榜");
                currentUserNameTv.setText(currentUser.getNickname());
                Glide
                        .with(getBaseContext())
                        .load(currentUser.getLogo())
                        .placeholder(ButtonDrawables.defaultAvatar)
                        .error(ButtonDrawables.defaultAvatar)
                        .transform(new BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(), ButtonDrawables.circleTransformHolder.get()})
                        .into(currentUserHeadIv);
            }
        }
    }

    /**
     * Pager adapter over the activity's fragments. It keeps its own list, so later changes to the
     * caller's list do not affect it.
     */
    public class ZenithRankingPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public ZenithRankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        public Fragment getFragment(int position) {
            // Bounds-checked lookup that returns null for a negative or too-large index, such as 3
            // with three pages, where getItem would throw.
            return position >= 0 && fragments != null && position < fragments.size() ? fragments.get(position) : null;
        }

        public void setFragments(List<Fragment> list) {
            // Replaces the contents rather than the reference, so the list returned by
            // getFragments remains the same object.
            fragments.clear();
            fragments.addAll(list);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Titles are just the page index; for example, the week page is titled "1".
         */
        @Override
        public CharSequence getPageTitle(int i) {
            return String.valueOf(i);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager on each notifyDataSetChanged that every page has
            // moved, so all pages are re-created from getItem.
            return POSITION_NONE;
        }

        /**
         * Returning null means this adapter saves no page state of its own.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
