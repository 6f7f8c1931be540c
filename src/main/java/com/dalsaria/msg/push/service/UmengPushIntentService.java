/*
 * Receives Umeng push payloads: the "body" extra is parsed as JSON into a UMessage, a click is
 * reported through UTrack, and the message's custom field is handed to DbMessageManager tagged as
 * coming from "umeng".
 */
package com.dalsaria.msg.push.service;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.msg.push.channel.DbMessageManager;
import com.dalsaria.msg.push.util.PushLog;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengPushIntentService extends UmengMessageService {

    private static final String TAG = UmengPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(message));
            UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
            PushLog.debug(getClass().getSimpleName(), "umeng receive message " + message);
            DbMessageManager.getInstance().onMessageReceived(context, uMessage.custom, "umeng");
        } catch (Exception e) {
            // A missing or malformed body throws inside the try, so the message is dropped and
            // only the error text is logged.
            UmLog.e(TAG, e.getMessage());
        }
    }
}
