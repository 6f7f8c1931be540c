/*
 * Hosts the explain screen: a tab view and a pager holding four fragments (play, rule, question,
 * about). onCreate injects the presenter, binds it to this activity and wires the tab view, whose
 * selection callbacks call setCurrentItem with fixed indices and refresh the chosen fragment.
 * onResume asks the presenter to load the configuration, and showConfig fans the config out to all
 * four fragments. The fragment order in the list must match the indices used by the tab callbacks.
 */
package com.dalsaria.zenith.library.ui.explain;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithViewPager;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.explain.tab.ExplainAboutFragment;
import com.dalsaria.zenith.library.ui.explain.tab.ExplainPlayFragment;
import com.dalsaria.zenith.library.ui.explain.tab.ExplainQuestionFragment;
import com.dalsaria.zenith.library.ui.explain.tab.ExplainRuleFragment;
import com.dalsaria.zenith.library.ui.explain.view.ZenithExplainTabView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZenithExplainActivity extends BaseActivity implements ZenithExplainContract.ExplainView {
    /**
     * Set by createComponent().inject(this); it stays null until that call.
     */
    @Inject
    ExplainPresenterImpl presenter;

    private ExplainPlayFragment introFragment;
    private ExplainRuleFragment ruleFragment;
    private ExplainQuestionFragment questionFragment;
    private ExplainAboutFragment aboutFragment;

    private ZenithExplainConfig config;
    private XZenithViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before presenter.onSuccess, which would otherwise run on a null field.
        createComponent().inject(this);
        presenter.onSuccess(this);
        setContentView(R.layout.zenith_activity_explain);

        ZenithExplainTabView tabView = (ZenithExplainTabView) findViewById(R.id.activity_explain_tab_view);
        // The tab view reports selections back here through the ExplainTabSelectedListener methods
        // below.
        tabView.setExplainTabSelectedInterface(this);

        introFragment = new ExplainPlayFragment();
        ruleFragment = new ExplainRuleFragment();
        aboutFragment = new ExplainAboutFragment();
        questionFragment = new ExplainQuestionFragment();

        // List order fixes the page indices: 0 play, 1 rule, 2 question, 3 about. onRewardClick,
        // onCenterTabSelected and onRightTabSelected depend on these indices.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(introFragment);
        fragmentList.add(ruleFragment);
        fragmentList.add(questionFragment);
        fragmentList.add(aboutFragment);

        viewPager = (XZenithViewPager) findViewById(R.id.activity_explain_content_vp);
        viewPager.setNoScroll(true);
        viewPager.setDisableKeyEvent(true);

        // The adapter copies the list, so later changes to fragmentList do not reach it.
        ExplainPagerAdapter adapter = new ExplainPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragmentList);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tabView.requestPlayFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the config on every resume. startPlay then only starts video if it is not
        // already playing.
        presenter.loadConfig();
    }

    @Override
    public void onFirstGuideConsumed() {
        viewPager.setCurrentItem(0);
        // Returns to page 0 and restarts or resumes the intro video; the play fragment ignores
        // this while paused or without a view.
        introFragment.resumePlayback();
    }

    @Override
    public void onRewardClick() {
        viewPager.setCurrentItem(1);
        // Shows page 1 and rebinds the rule list, then pauses the intro video so it does not keep
        // playing on a hidden page.
        ruleFragment.refreshItems();
        if (introFragment != null) {
            introFragment.pauseIfPlaying();
        }
    }

    @Override
    public void onRightTabSelected() {
        viewPager.setCurrentItem(3);
        // Index 3 is the about fragment because of the order in onCreate.
        aboutFragment.refresh();
    }

    @Override
    public void onCenterTabSelected() {
        viewPager.setCurrentItem(2);
        // Index 2 is the question fragment, even though it was created after the about fragment.
        questionFragment.refresh();
    }

    @Override
    public void showConfig(ZenithExplainConfig config) {
        // A null config is stored but changes no page.
        this.config = config;
        if (config != null) {
            // The fragments exist from onCreate on, but their views may not yet. Each fragment
            // stores the data and applies it once its view or adapter exists.
            if (introFragment != null) {
                introFragment.startPlay(config.getIntroVideo());
            }
            if (ruleFragment != null) {
                ruleFragment.setItems(config.getRule());
            }
            if (questionFragment != null) {
                questionFragment.setItems(config.getQuestion());
            }
            if (aboutFragment != null) {
                aboutFragment.setItems(config.getAbout());
            }
        }
    }

    /**
     * Pager adapter over a private copy of the fragment list.
     */
    public class ExplainPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>( );


        public ExplainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        public Fragment getFragmentAt(int position) {
            // Returns null for a negative or too-large index instead of throwing; getItem has no
            // such check.
            if (position < 0 || this.fragments == null || position >= this.fragments.size()) {
                return null;
            }
            return this.fragments.get(position);
        }

        public void setFragments(List<Fragment> fragments) {
            // Clears and then copies, so the adapter never shares the caller's list.
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }

        public void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the index as text, for example "2" for the question page.
            return String.valueOf( position);
        }

        // POSITION_NONE: pages are always treated as changed
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means this adapter saves no pager state of its own.
            return null;
        }
    }

}
