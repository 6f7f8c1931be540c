/*
 * Shows messages with one reused Toast and one reused ProgressDialog. Each is created lazily from
 * the context on first use, and each call does nothing while the view is detached.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastPresenter extends BasePresenter {

    private ProgressDialog progressDialog;
    private Toast toast;

    public ToastPresenter(Context context) {
        super(context);
    }

    @Override public void showToast(String msg) {
        if (isViewAttached()){
            if (toast == null){
                toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            // Only the text of the single Toast changes, so repeated calls reuse one centered
            // toast.
            toast.setText(msg);
            toast.show();
        }
    }

    @Override public void showProgress(String msg) {
        if (isViewAttached()){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(contextRef.get());
                // Touches outside the dialog do not close it; dismissProgress cancels it, and only
                // while the view is attached.
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override public void dismissProgress() {
        if (isViewAttached() && progressDialog != null){
            progressDialog.cancel();
        }
    }
}
