/*
 * Shows the previous round's reward and winner count from a game-info entity in two text views,
 * falling back to "--" for each when no entity is given.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

public class RankingLastTimeHeaderView extends XZenithRelativeLayout {
    private XZenithTextView moneyTv;
    private XZenithTextView numTv;

    public RankingLastTimeHeaderView(Context context) {
        super(context);
        initView();
    }

    public RankingLastTimeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankingLastTimeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Passes "--" to both entity getters, the same placeholder written when gameInfo is null. It
     * relies on initView having set the text view fields, which every constructor does first.
     */
    public void setGameInfo(ZenithGameInfo gameInfo){
        if (gameInfo != null) {
            moneyTv.setText(gameInfo.getLastReward("--"));
            numTv.setText(gameInfo.getLastWinNum("--"));
        } else {
            moneyTv.setText("--");
            numTv.setText("--");
        }
    }

    /**
     * Inflates the layout into this view and keeps the two text views that setGameInfo writes.
     */
    private void initView() {
        inflate(getContext(), R.layout.zenith_view_ranking_last_time_header, this);
        moneyTv = (XZenithTextView) findViewById(R.id.view_ranking_header_money_tv);
        numTv = (XZenithTextView) findViewById(R.id.view_ranking_header_num_tv);
    }
}
