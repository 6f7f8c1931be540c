package com.dalsaria.zenith.library.ui.explain.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;

/**
 * Description : 规则 页面. The same title/content list as the about tab; up from the list goes to
 * the rule tab button.
 */
public class ExplainRuleFragment extends ExplainAboutFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ((XZenithVerticalRecyclerView) root.findViewById(R.id.fragment_explain_rule_tab_rcy))
                .setFocusUpId(R.id.view_zenith_explain_tab_btn_left);
        return root;
    }

    public void refreshItems() {
        refresh();
    }
}
