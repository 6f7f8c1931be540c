package com.dalsaria.msg.push.channel;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.msg.push.dialog.RightImageDialog;
import com.dalsaria.msg.push.dialog.RightMessageDialog;
import com.dalsaria.msg.push.observer.MessageNotifier;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.dal.executor.TaskExecutors;
import com.dalsaria.msg.push.provider.interactor.LazyMessageInteractor;
import com.dalsaria.msg.push.stats.StatsReporter;
import com.dalsaria.msg.push.ui.DBMessageActivity;
import com.dalsaria.msg.push.ui.MessageViewer;
import com.dalsaria.msg.push.ui.presenter.MessagePresenter;
import com.dalsaria.msg.push.ui.presenter.MessagePresenterImpl;
import com.dalsaria.msg.push.util.PushLog;

/**
 * Takes the messages the push channels receive: each is reported, stored once (a message whose id is
 * stored already is dropped) and shown by its poptype: "2" a text notice and "3" a picture notice (text
 * holds the picture's url) at the right edge, whose click opens the message; anything else opens
 * DBMessageActivity at once.
 */
public class DbMessageManager {
    private static final String TAG = "DbMessageManager";
    private static final String POP_TEXT = "2";
    private static final String POP_IMAGE = "3";
    private static DbMessageManager instance;

    public static synchronized DbMessageManager getInstance() {
        if (instance == null) {
            instance = new DbMessageManager();
        }
        return instance;
    }

    public void onMessageReceived(Context context, String json, String channel) {
        PushCoordinator.getInstance().init(context);
        MessageNotifier.getInstance().notifyMessage(json);
        final MessageBean message;
        try {
            message = MessageBean.fromJson(json);
        } catch (Exception e) {
            PushLog.error(TAG, channel + " message not readable: " + json);
            return;
        }
        StatsReporter.getInstance().reportReceiveSuccess(context, "1", String.valueOf(message.getId()), message.getPackageName());
        final Context appContext = context.getApplicationContext();
        final MessagePresenter presenter = new MessagePresenterImpl(new LazyMessageInteractor());
        presenter.setCallback(new MessageViewer() {
            @Override
            public void onSuccess(final MessageBean result) {
                super.onSuccess(result);
                TaskExecutors.mainThread.execute(() -> show(appContext, result));
            }
        });
        presenter.checkMessageNotExists(message, () -> presenter.addMessage(message),
                () -> PushLog.debug(TAG, "message " + message.getId() + " is stored already"));
    }

    private void show(final Context context, final MessageBean message) {
        if (POP_TEXT.equals(message.getPoptype())) {
            final RightMessageDialog dialog = RightMessageDialog.create(context);
            dialog.setMessage(message.getText()).setTag(message).setClickCallback(tag -> {
                dialog.dismiss();
                open(context, (MessageBean) tag);
            });
            dialog.show();
        } else if (POP_IMAGE.equals(message.getPoptype())) {
            final RightImageDialog dialog = RightImageDialog.create(context);
            dialog.setMessage(message.getText()).setTag(message).setClickCallback(tag -> {
                dialog.dismiss();
                open(context, (MessageBean) tag);
            });
            dialog.show();
        } else {
            open(context, message);
        }
    }

    private void open(Context context, MessageBean message) {
        Intent intent = new Intent(context, DBMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", message);
        context.startActivity(intent);
    }
}
