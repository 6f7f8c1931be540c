/*
 * Opens a screen that hosts a ResultView filled with MockResultData, for viewing the result layout
 * without a real match.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.ui.base.BaseActivity;

public class ZenithRedPacketResultTestActivity extends BaseActivity {

    /**
     * Starts this screen with an explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ZenithRedPacketResultTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zenith_activity_redpacket);
        setupView();
    }

    /**
     * A new ResultView is added to the main layout and given the mock list. No listener is set, so
     * its buttons do nothing here.
     */
    private void setupView() {
        XZenithRelativeLayout main = (XZenithRelativeLayout) findViewById(R.id.zenith_activity_redpacket_main_rl);
        ResultView resultView = new ResultView(getContext2());
        main.addView(resultView);
        resultView.setResult(MockResultData.createMockMembers());
    }
}
