/*
 * Shows a dialog with a blurred backdrop and two buttons. The watch button starts
 * ZenithOnLineActivity and then dismisses; the share button only dismisses. Callers go through
 * showEnterLate, which builds the dialog, shows it and only then blurs the caller's screen, so the
 * context passed in must be an Activity.
 */
package com.dalsaria.zenith.library.ui.dashboard.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;

public class EnterLateDialog extends BaseDialog  {
    private Context context;

    public EnterLateDialog(Context context) {
        super(context);
        this.context = context;
        setShowBackground(true);
    }
    /**
     * The cast in this method throws ClassCastException for any context that is not an Activity,
     * for example an application context.
     */
    public static void showEnterLate(Context context){
        EnterLateDialog enterLateDialog = new EnterLateDialog(context);
        enterLateDialog.show();
        enterLateDialog.blurBackground((Activity) context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the two findViewById calls below, otherwise they
        // return null and wiring the click listeners fails.
        setContentView(R.layout.zenith_dialog_enter_late_layout);

        findViewById(R.id.dialog_enter_late_layout_watch_btn).setOnClickListener(this::onWatchClick);
        findViewById(R.id.dialog_enter_late_layout_share_btn).setOnClickListener(this::onShareClick);
    }

    void onWatchClick(View v) {
        onConfirm();
    }

    void onShareClick(View v) {
        getFadeInAnimation();
    }
    /**
     * Starts the activity before dismissing, using the dialog's own context.
     */
    public void onConfirm() {
        getContext().startActivity(new Intent(getContext(), ZenithOnLineActivity.class));
        dismiss();
    }
    /**
     * Despite its name, this only dismisses the dialog and starts no animation.
     */
    public void getFadeInAnimation() {
        dismiss();
    }
}
