/*
 * Wraps a GameInfo with two flags held only in this view model: whether the game has been entered
 * automatically and whether automatic login has run. Both start false and change only through
 * their setters, so callers can check them before repeating an automatic step.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.VM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.GameInfo;

/**
 * @desc : 游戏数据转换类
 */
public class GameInfoVM extends VM<GameInfo> {
    /**
     * 是否进入过游戏
     */
    private boolean hasAutoEnterToPlay;
    /**
     * 是否自动登录过
     */
    private boolean hasAutoLogin;

    public GameInfoVM(@NonNull GameInfo gameInfo) {
        super(gameInfo);
    }

    public boolean isHasAutoEnterToPlay() {
        return hasAutoEnterToPlay;
    }

    public void setHasAutoEnterToPlay(boolean hasAutoEnterToPlay) {
        this.hasAutoEnterToPlay = hasAutoEnterToPlay;
    }

    public boolean isHasAutoLogin() {
        return hasAutoLogin;
    }

    public void setHasAutoLogin(boolean hasAutoLogin) {
        this.hasAutoLogin = hasAutoLogin;
    }
}
