/*
 * Declares the two sides of the beginner quiz screen: the requests a view makes of its presenter,
 * and the callbacks the presenter makes back with the user, the prepared quiz model, the next
 * question, the tutorial lock state and the reward state. ZenithNewbieActivity and
 * ZenithNewbiePresenter implement them.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import java.util.List;

public interface NewbieContract {

    interface NewbieView extends Viewer {
        void showUser(@NonNull ZenithUser userInfo);

        /**
         * A null question means none is left to show, and the view moves on to its summary.
         */
        void onQuestionResult(@Nullable ZenithNewbieQuestionVM question);

        void showNewbieVm(@NonNull ZenithNewbieVM newbieVM);

        void onInputLockChanged(Boolean inputLocked);

        void onRewardChecked(Boolean isShowed);
    }

    interface NewbiePresenter extends BasePresenter {

        void loadQuestions(List<ZenithNewbieQuestionVM> questionVMS);

        void loadNewbieData();

        void loadUser();

        void checkInputLocked();

        void checkRewardState();

    }

}
