package com.dalsaria.zenith.library.ui.dashboard.adapter;

import com.dalsaria.zenith.library.ui.dashboard.view.vm.DashboardViewType;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;

/**
 * Adds nothing to its base class; items are typed by DashboardViewType.
 */
public class DashboardItemAdapter extends MultiSeizeAdapter<DashboardViewType> {
}
