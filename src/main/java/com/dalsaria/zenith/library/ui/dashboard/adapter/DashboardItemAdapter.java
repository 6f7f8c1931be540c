/*
 * An empty subclass that fixes its parent's type parameter to DashboardViewType and adds no
 * members of its own.
 */
package com.dalsaria.zenith.library.ui.dashboard.adapter;

import com.dalsaria.zenith.library.ui.dashboard.view.vm.DashboardViewType;
import com.wangjie.seizerecyclerview.a.c;

public class DashboardItemAdapter extends c<DashboardViewType> {
}
