package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogItem;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.xlog.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the reward page: the local user for the balance, and the cash log page (/v1/cashlog/)
 * for the rows and the custom award QR link.
 */
public class AwardPresenter extends EventPresenter {
    private static final String TAG = AwardPresenter.class.getSimpleName();

    @Inject
    UserInteractor userInteractor;
    @Inject
    LoginInteractor loginInteractor;

    private final WeakReference<ZenithAwardActivity> viewRef;

    AwardPresenter(Presenter view) {
        viewRef = new WeakReference<>((ZenithAwardActivity) view);
    }

    public void loadUser() {
        addDisposable(userInteractor.getLocalUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    ZenithAwardActivity view = viewRef.get();
                    if (view != null) view.showUser(user);
                }, e -> Logger2.error(TAG, e)));
    }

    public void loadCashLog() {
        addDisposable(loginInteractor.getAuthInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    List<ZenithCashLogItemVM> items = new ArrayList<>();
                    if (page.getItems() != null) {
                        for (ZenithCashLogItem item : page.getItems()) {
                            items.add(new ZenithCashLogItemVM(item));
                        }
                    }
                    ZenithAwardActivity view = viewRef.get();
                    if (view != null) view.showCashLog(page, items);
                }, e -> Logger2.error(TAG, e)));
    }
}
