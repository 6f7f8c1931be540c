/*
 * Base for dashboard item kinds; each subclass returns its own constant view-type id.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

/**
 * <p>首页每个item的类型
 */
public abstract class DashboardViewType {
    public abstract int getViewType();
}
