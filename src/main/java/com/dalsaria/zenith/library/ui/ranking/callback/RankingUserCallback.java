/*
 * Lets a ranking list report which user row was chosen, with its position and view model.
 */
package com.dalsaria.zenith.library.ui.ranking.callback;

import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

public interface RankingUserCallback {

    void onItemSelected(int position, ZenithRankingUserVM zenithRankingUserVM);
}
