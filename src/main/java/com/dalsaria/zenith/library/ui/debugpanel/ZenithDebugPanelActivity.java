/*
 * Debug panel screen that, as onCreate stands, shows an empty View and finishes right away, so it
 * never stays on screen. ZenithDebugPanelActivity_MembersInjector fills its presenter field.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.wangjie.weaving.api.annotation.build.BuildCondition;

import javax.inject.Inject;

@BuildCondition(condition = "publish==true")
public class ZenithDebugPanelActivity extends BaseActivity implements DebugPanelContract.View {

    private CheckBox debugCheckBox;

    @Inject
    DebugPanelPresenter presenter;

    @BuildCondition(condition = "publish==true", replacement = "{super.onCreate($1); setContentView(new android.view.View(this)); finish();}")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        finish();
    }

    @BuildCondition(condition = "publish==true", enabled = false)
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * DebugPanelClickListener calls this with the flag it was created with and the clicked view.
     */
    void onDebugToggle(boolean enabled, View view) {
    }
}
