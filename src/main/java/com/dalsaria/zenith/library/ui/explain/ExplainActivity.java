/*
 * Hosts the rule, question and about pages in a ViewPager, switched by a tab view and filled with
 * text that ExplainPresenter fetches. onCreate injects and binds the presenter, puts the three
 * fragments into ExplainPagerAdapter and then requests the config. The tab callbacks move the
 * pager to the matching index and tell that fragment it was selected. onExplainConfigLoaded pushes
 * each section of the config into its fragment.
 */
package com.dalsaria.zenith.library.ui.explain;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ExplainConfig;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.explain.contract.ExplainTabListener;
import com.dalsaria.zenith.library.ui.explain.fragment.AboutFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.QuestionFragment;
import com.dalsaria.zenith.library.ui.explain.fragment.RuleFragment;
import com.dalsaria.zenith.library.ui.explain.view.ZenithExplainTabView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExplainActivity extends BaseActivity implements ExplainTabListener {
    @Inject
    ExplainPresenter presenter;

    private ViewPager viewPager;

    private RuleFragment ruleFragment;
    private QuestionFragment questionFragment;
    private AboutFragment aboutFragment;

    private ExplainConfig config;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bind, because presenter stays null until inject fills it.
        getActivityComponent().inject(this);
        presenter.bind(this);

        setContentView(R.layout.activity_explain);

        ZenithExplainTabView explainTabView = (ZenithExplainTabView) findViewById(R.id.activity_explain_tab_view);
        explainTabView.setExplainTabSelectedInterface(this);

        ruleFragment = new RuleFragment();
        aboutFragment = new AboutFragment();
        questionFragment = new QuestionFragment();

        // The list order fixes the page indexes the tab callbacks use: rule 0, question 1, about
        // 2. This differs from the order in which the fragments are created above.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ruleFragment);
        fragments.add(questionFragment);
        fragments.add(aboutFragment);

        viewPager = (ViewPager) findViewById(R.id.activity_explain_content_vp);
        ExplainPagerAdapter viewPagerAdapter = new ExplainPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();

        // Requested last, so the fragments already exist when onExplainConfigLoaded fills them.
        presenter.requestExplainConfig();
    }

    @Override
    public void onRuleTabSelected() {
        viewPager.setCurrentItem(0);
        ruleFragment.onSelected();
    }

    @Override
    public void onAboutTabSelected() {
        viewPager.setCurrentItem(2);
        aboutFragment.onSelected();
    }

    @Override
    public void onQuestionTabSelected() {
        viewPager.setCurrentItem(1);
        questionFragment.onSelected();
    }

    /**
     * The config is stored even when it is null, and a null config leaves the fragments' content
     * untouched.
     */
    @Override
    public void onExplainConfigLoaded(ExplainConfig config) {
        this.config = config;
        if (config != null) {
            if (ruleFragment != null) {
                ruleFragment.setContent(config.getRule());
            }
            if (questionFragment != null) {
                questionFragment.setContent(config.getQuestion());
            }
            if (aboutFragment != null) {
                aboutFragment.setContent(config.getAbout());
            }
        }
    }

    /**
     * Serves a list of fragments; setFragments clears and refills the adapter's own list instead
     * of replacing it with the caller's list.
     */
    public class ExplainPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public ExplainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        /**
         * Out-of-range positions return null here, while getItem below throws for them.
         */
        public Fragment getFragment(int position) {
            if (position >= 0 && fragments != null && position < fragments.size()) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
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
         * The title is just the index as text, so the question page is titled "1".
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        /**
         * POSITION_NONE reports every page as moved, so each notifyDataSetChanged makes the
         * ViewPager drop and rebuild its pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Returning null means the adapter adds nothing to the ViewPager's saved state.
         */
        @Override
        public Parcelable saveState() {
            // no saved state
            return null;
        }
    }
}
