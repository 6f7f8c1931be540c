/*
 * Shows a text popup in a system-alert window at the top-right or bottom-right corner, sliding in
 * from the right on show and out before it closes. After create() and the chained setters,
 * onCreate inflates the layout and scales the sizes to the current screen through ScreenAdapter.
 * The scaled parts are the container margin, the cancel button, the message area, its padding and
 * its text. The message area then receives focus with a highlight. The cancel button closes the
 * dialog, and a click on the message area passes the stored tag to the callback. A focus listener
 * swaps the highlight background and text colour as focus moves between views.
 */
package com.dalsaria.msg.push.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.install.ScreenAdapter;

public class RightMessageDialog extends Dialog {
    /**
     * Message text is read only once in initViews, so it must be set before the first show; a null
     * or empty value leaves the layout's own text.
     */
    private String message;
    private LinearLayout container;
    private TextView messageView;
    private ImageButton cancelButton;
    private View messageLayout;
    private Object tag;
    private MessageClickCallback clickCallback;

    private RightMessageDialog(@NonNull Context context) {
        super(context, R.style.TranslucentNoTitle);
    }

    public static RightMessageDialog create(@NonNull Context context) {
        // Defaults to the bottom-right corner.
        return create(context, false);
    }

    /**
     * alignTop chooses TOP, otherwise BOTTOM, and either is combined with END so the window always
     * hugs the right edge.
     */
    public static RightMessageDialog create(@NonNull Context context, boolean alignTop) {
        ScreenAdapter.init(context);
        RightMessageDialog dialog = new RightMessageDialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            //将窗口置于右上角或右下角
            window.setGravity((alignTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.END);
        }
        return dialog;
    }

    public RightMessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_right_message);
        initViews();
    }

    /**
     * The order matters: setupListeners needs all four views found first, and the focus listener
     * is attached last.
     */
    private void initViews() {
        messageView = (TextView) findViewById(R.id.message);
        cancelButton = (ImageButton) findViewById(R.id.cancel_buttom);
        messageLayout = findViewById(R.id.fl_message);
        container = (LinearLayout) findViewById(R.id.ll_group);
        setupListeners();
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // This listener is attached after setupListeners has already requested focus, so the first
        // highlight has to be applied by hand inside setupListeners.
        messageLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.text_focused);
                    messageView.setTextColor(Color.parseColor("#FF9C00"));
                } else {
                    // Clearing the background removes the focus highlight.
                    v.setBackgroundDrawable(null);
                    messageView.setTextColor(Color.WHITE);
                }
            }
        });
    }

    private void setupListeners() {
        // The container's params may not support margins; copying them into MarginLayoutParams
        // lets bottomMargin be set, and setLayoutParams installs the copy.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        ViewGroup.MarginLayoutParams p = null;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            p = (ViewGroup.MarginLayoutParams) params;
        } else {
            p = new ViewGroup.MarginLayoutParams(params);
        }

        // 40 design units are scaled by the width ratio even though this is a vertical margin; on
        // a screen twice the design width it becomes 80 px.
        p.bottomMargin = ScreenAdapter.scaleWidth(40);
        container.setLayoutParams(p);

        // Each size below is multiplied in place by screen over design size, with the width ratio
        // for widths and the height ratio for heights.
        params = cancelButton.getLayoutParams();
        params.height = ScreenAdapter.scaleHeight(params.height);
        params.width = ScreenAdapter.scaleWidth(params.width);
        // Dialog.cancel() ends in dismiss(), so closing through this button also runs the
        // slide-out.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        params = messageLayout.getLayoutParams();
        params.height = ScreenAdapter.scaleHeight(params.height);
        params.width = ScreenAdapter.scaleWidth(params.width);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(tag);
                }
            }
        });

        params = messageView.getLayoutParams();
        params.height = ScreenAdapter.scaleHeight(params.height);
        params.width = ScreenAdapter.scaleWidth(params.width);

        // The current text size is scaled by the smaller screen dimension over the smaller design
        // dimension, and the int cast drops any fraction first.
        messageView.setTextSize(ScreenAdapter.scaleText((int) messageView.getTextSize()));
        // Horizontal padding uses the width ratio and vertical padding uses the height ratio.
        messageView.setPadding(
                ScreenAdapter.scaleWidth(messageView.getPaddingLeft()),
                ScreenAdapter.scaleHeight(messageView.getPaddingTop()),
                ScreenAdapter.scaleWidth(messageView.getPaddingRight()),
                ScreenAdapter.scaleHeight(messageView.getPaddingBottom()));
        // The initial focus and highlight are set here because the focus listener that would
        // normally apply the highlight does not exist yet.
        messageLayout.requestFocus();
        messageLayout.setBackgroundResource(R.drawable.text_focused);
        messageView.setTextColor(Color.parseColor("#FF9C00"));
    }

    @Override
    public void show() {
        try {
            // Any exception from showing the window is printed and swallowed, so the caller never
            // sees it.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The container starts one full width to the right of its place and slides back to offset
        // 0 in 600 ms.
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
                // After the slide, focus returns to the message area so key presses act on it.
                if (messageLayout != null) {
                    messageLayout.requestFocus();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        container.setAnimation(translateAnimation);
    }

    /**
     * The window closes only after the 600 ms slide to the right finishes, in onAnimationEnd.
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
                // The qualified super call avoids re-entering this override, which would restart
                // the slide-out.
                RightMessageDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        container.startAnimation(translateAnimation);
    }

    public RightMessageDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * If the views already exist, the listener is replaced now; otherwise the listener set in
     * setupListeners reads this field when clicked.
     */
    public RightMessageDialog setClickCallback(MessageClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        if (messageLayout != null) {
            messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RightMessageDialog.this.clickCallback != null) {
                        RightMessageDialog.this.clickCallback.onClick(tag);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Receives the object last given to setTag, or null if none was set.
     */
    public interface MessageClickCallback {
        void onClick(Object tag);
    }
}
