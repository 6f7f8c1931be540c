/*
 * Shows an image popup in a system-alert window fixed to the bottom-right corner. It slides in
 * from the right when shown and slides out before it closes. Callers get an instance from
 * create(), set the image source, tag and click callback with chained setters, then call show().
 * The first show triggers onCreate, which inflates the layout and loads the image with Glide,
 * showing a placeholder drawable while it loads. A click on the message view passes the stored tag
 * to the callback; the callback field is read at click time, so it can be replaced later.
 */
package com.dalsaria.msg.push.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.install.ScreenAdapter;

public class RightImageDialog extends Dialog {
    /**
     * Holds the image source that is handed to Glide, not display text; initViews reads it only
     * once, so it must be set before the first show.
     */
    private String message;
    private LinearLayout container;
    private Object tag;
    private ImageClickCallback clickCallback;
    private View messageView;

    /**
     * Private so that every instance goes through create(), which sets the window type and
     * position.
     */
    private RightImageDialog(@NonNull Context context) {
        super(context, R.style.TranslucentNoTitle);
    }

    public static RightImageDialog create(@NonNull Context context) {
        return create(context, true);
    }


    /**
     * Records the current display metrics in ScreenAdapter first. The returned dialog has no views
     * yet; they are built when show() first triggers onCreate.
     */
    public static RightImageDialog create(@NonNull Context context, boolean isStartApp) {
        ScreenAdapter.init(context);
        RightImageDialog dialog = new RightImageDialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            // A system-alert window is drawn above other apps rather than only over an activity;
            // Android requires the overlay permission for this window type.
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            //将窗口置于右下角
            window.setGravity(Gravity.BOTTOM | Gravity.END);
        }
        return dialog;
    }

    public RightImageDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_right_image);
        initViews();
    }


    private void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.dialog_right_image);
        messageView = findViewById(R.id.fl_message);
        container = (LinearLayout) findViewById(R.id.dialog_right_image_layout);
        // setupListeners uses messageView, so it must come after the lookups above.
        setupListeners();
        // A null or empty source skips Glide, so the image defined in the layout stays.
        if (!TextUtils.isEmpty(message)) {
            Glide.with(getContext()).load(message).placeholder(R.drawable.img_push_tip).into(imageView);
        }
    }

    private void setupListeners() {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(tag);
                }
            }
        });
    }

    @Override
    public void show() {
        // Any exception from showing the window is printed and swallowed, so the caller never sees
        // it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A from-X of 1 relative to self starts the container one full width to the right of its
        // place, and it slides back to offset 0 with no vertical movement; a 300 px wide container
        // starts 300 px to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);

        translateAnimation.setDuration(600);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Focus moves only after the slide ends, so key navigation lands on the clickable
                // view; the null check covers views that were never created.
                if (messageView != null) {
                    messageView.requestFocus();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        container.setAnimation(translateAnimation);
    }

    /**
     * The real dismiss is deferred: the container slides one full width to the right, and the
     * window closes only in onAnimationEnd, about 600 ms later.
     */
    @Override
    public void dismiss() {

        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);

        translateAnimation.setDuration(600);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified super call reaches Dialog.dismiss from inside the listener;
                // calling dismiss() here would start the slide-out again on every animation end.
                RightImageDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        container.startAnimation(translateAnimation);
    }

    /**
     * The tag is read when a click happens, so changing it after show still affects the next
     * click.
     */
    public RightImageDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * If the views already exist, the listener is replaced at once; otherwise the stored callback
     * is picked up by the listener that setupListeners installs during onCreate.
     */
    public RightImageDialog setClickCallback(ImageClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        if (messageView != null) {
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RightImageDialog.this.clickCallback != null) {
                        RightImageDialog.this.clickCallback.onClick(tag);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Receives the object last given to setTag, or null if none was set.
     */
    public interface ImageClickCallback {
        void onClick(Object tag);
    }
}
