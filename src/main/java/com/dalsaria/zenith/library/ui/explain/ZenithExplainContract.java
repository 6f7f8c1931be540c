/*
 * Pairs the explain presenter, which loads the config, with the explain view, which shows it. The
 * view also receives the tab-selection callbacks from ZenithExplainTabView.
 */
package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.ui.explain.view.ZenithExplainTabView;

/**
 * Description : 说明页面数据契约
 */

public interface ZenithExplainContract {

    interface ExplainPresenter extends BasePresenter {
        void loadConfig();

    }

    /**
     * Because ExplainView extends Presenter, the activity can be passed where
     * ExplainPresenterImpl's constructor expects a Presenter.
     */
    interface ExplainView extends Presenter, ZenithExplainTabView.ExplainTabSelectedListener {
        void showConfig(ZenithExplainConfig config);
    }
}
