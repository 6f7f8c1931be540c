/*
 * Shows one pushed message as a centered panel. onCreate sets up ScreenAdapter, reads the
 * MessageBean from the intent, then builds a title, a body text of at most two lines and one
 * button. The button's label and action depend on whether the message carries a download URL. With
 * one, it reads "Install" and starts an APK download through ApkInstaller. Without one, it reads
 * "OK". Either way the activity then finishes.
 */
package com.dalsaria.msg.push.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.install.ApkInstaller;
import com.dalsaria.msg.push.install.LayoutFactory;
import com.dalsaria.msg.push.install.ScreenAdapter;
import com.dalsaria.msg.push.install.ViewScaler;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

public class DBMessageActivity extends Activity {

    /**
     * True when the message has no download URL; it chooses both the button label and whether a
     * click downloads anything.
     */
    private boolean isDownloadUrlEmpty = false;
    private String messageText;
    private MessageBean message;
    private RelativeLayout root;
    private RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up before buildViews, which calls ScreenAdapter.scaleWidth for the text padding.
        ScreenAdapter.init(this);
        loadMessage();
        buildViews();
    }

    private void loadMessage() {
        // Reads the serializable "bean" extra; if it is absent, the flag stays false and
        // messageText stays null.
        message = (MessageBean) getIntent().getSerializableExtra("bean");
        if (message != null) {
            isDownloadUrlEmpty = TextUtils.isEmpty(message.getDownloadUrl());
            messageText = message.getText();
        }
    }

    private void buildViews() {
        root = new RelativeLayout(this);
        // The root is laid out on a fixed 1920 by 1080 canvas, and the panel offsets below are
        // computed against that size.
        setContentView(root, new FrameLayout.LayoutParams(1920, 1080));
        container = new RelativeLayout(this);
        container.setBackgroundResource(R.drawable.bg_db_message);
        root.setBackgroundColor(getResources().getColor(R.color.message_shade_bg));
        // The offsets (1920 - 842) / 2 = 539 and (1080 - 496) / 2 = 292 place the 842 by 496 panel
        // in the middle of the root.
        root.addView(container, new LayoutFactory().createLayoutParams(
                (1920 - 842) / 2,
                (1080 - 496) / 2,
                842,
                496, true));
        //添加标题
        TextView titleView = new TextView(this);
        container.addView(titleView, new LayoutFactory().createLayoutParams(
                0,
                110,
                -2,
                -1, true
        ));
        titleView.setText(message.getAppname());
        titleView.setSingleLine();
        titleView.setTextColor(getResources().getColor(R.color.font_black));
        ViewScaler.setScaledTextSize(titleView, 40);
        // One scaled padding value is shared by the title and the body, so both texts are inset by
        // the same amount from the panel edges.
        int padding = ScreenAdapter.scaleWidth(157);
        titleView.setPadding(padding, 0, padding, 20);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        //添加消息
        TextView textView = new TextView(this);
        container.addView(textView, new LayoutFactory().createLayoutParams(
                0, 190, -2, -1, true));
        textView.setText(messageText);
        textView.setTextColor(getResources().getColor(R.color.font_gray));
        ViewScaler.setScaledTextSize(textView, 30);
        textView.setPadding(padding, 0, padding, 20);
        textView.setMaxLines(2);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        //添加按钮
        Button button = new Button(this);
        RelativeLayout.LayoutParams buttonLayout = new LayoutFactory().createLayoutParams(
                0, 314, 298, 88, true);
        buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(button, buttonLayout);
        button.setBackgroundResource(R.drawable.bg_message_confirm);
        if (isDownloadUrlEmpty) {
            button.setText("确定");
        }else {
            button.setText("安装");
        }
        button.setTextColor(getResources().getColor(R.color.font_white));
        button.setTypeface(Typeface.DEFAULT_BOLD);
        ViewScaler.setScaledTextSize(button, 36);
        button.setGravity(Gravity.CENTER);
        // Gives the button initial focus so a confirm key press acts on it without first
        // navigating.
        button.requestFocus();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty URL starts the download of the message's download entry; an
                // empty one just closes the screen.
                if (!isDownloadUrlEmpty){
                    ApkInstaller.getInstance().downloadApk(DBMessageActivity.this, message.getDownLoadEntry(), false);
                }
                finish();
            }
        });
    }
}
