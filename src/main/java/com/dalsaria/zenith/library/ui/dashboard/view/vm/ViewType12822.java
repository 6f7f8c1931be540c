/*
 * A dashboard item kind whose getViewType returns its TYPE_ID constant, 12822.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

public class ViewType12822 extends DashboardViewType {

    public static final int TYPE_ID = 12822;

    @Override
    public int getViewType() {
        return TYPE_ID;
    }
}
