package com.dalsaria.zenith.library.ui.award;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogPage;
import com.dalsaria.zenith.library.ui.award.view.ZenithCashLogView;
import com.dalsaria.zenith.library.ui.award.view.ZenithUserAwardInfoView;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.ui.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * My reward: the user's balance with the withdraw and custom award buttons, and the cash log.
 */
public class ZenithAwardActivity extends BaseActivity {

    @Inject
    AwardPresenter presenter;

    private ZenithUserAwardInfoView userInfoView;
    private ZenithCashLogView cashLogView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZenithAwardActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_award);
        createComponent().inject(this);
        presenter.attachTo(this);
        userInfoView = (ZenithUserAwardInfoView) findViewById(R.id.activity_award_user_info_view);
        cashLogView = (ZenithCashLogView) findViewById(R.id.activity_award_cash_log_view);
        presenter.loadUser();
        presenter.loadCashLog();
    }

    void showUser(ZenithUser user) {
        userInfoView.setUser(user);
    }

    void showCashLog(CashLogPage page, List<ZenithCashLogItemVM> items) {
        userInfoView.setQrCodeUrl(page);
        cashLogView.setCashLogItems(items);
    }
}
