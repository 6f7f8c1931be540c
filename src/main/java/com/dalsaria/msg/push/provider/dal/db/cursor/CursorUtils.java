package com.dalsaria.msg.push.provider.dal.db.cursor;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

/**
 * 游标帮助类 <br/>
 */
public final class CursorUtils {
    private static final String TAG = CursorUtils.class.getSimpleName();

    private CursorUtils() {
    }

    /**
     * {@link Cursor#close()}
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable ignored) {
        }
    }

    @Nullable
    public static MessageBean parseMessage(@Nullable Cursor cursor) {
        MessageBean bean = null;
        if (null != cursor && cursor.getCount() > 0) {
            bean = new MessageBean();

            int idIdx = cursor.getColumnIndex("id");
            if (-1 != idIdx) {
                bean.setId(cursor.isNull(idIdx) ? null : cursor.getLong(idIdx));
            }

            int typeIdx = cursor.getColumnIndex("type");
            if (-1 != typeIdx) {
                bean.setType(cursor.isNull(typeIdx) ? null : cursor.getInt(typeIdx));
            }

            int poptypeIdx = cursor.getColumnIndex("poptype");
            if (-1 != poptypeIdx) {
                bean.setPoptype(cursor.isNull(poptypeIdx) ? null : cursor.getString(poptypeIdx));
            }

            int packNameIdx = cursor.getColumnIndex("packname");
            if (-1 != packNameIdx) {
                bean.setPackageName(cursor.isNull(packNameIdx) ? null : cursor.getString(packNameIdx));
            }

            int downUrlIdx = cursor.getColumnIndex("downurl");
            if (-1 != downUrlIdx) {
                bean.setDownloadUrl(cursor.isNull(downUrlIdx) ? null : cursor.getString(downUrlIdx));
            }

            int textIdx = cursor.getColumnIndex("text");
            if (-1 != textIdx) {
                bean.setText(cursor.isNull(textIdx) ? null : cursor.getString(textIdx));
            }

            int jumpUrlIdx = cursor.getColumnIndex("jumpurl");
            if (-1 != jumpUrlIdx) {
                bean.setJumpUrl(cursor.isNull(jumpUrlIdx) ? null : cursor.getString(jumpUrlIdx));
            }

            int appinfoIdx = cursor.getColumnIndex("appinfo");
            if (-1 != appinfoIdx) {
                bean.setAppinfo(cursor.isNull(appinfoIdx) ? null : cursor.getString(appinfoIdx));
            }

            int appnameIdx = cursor.getColumnIndex("appname");
            if (-1 != appnameIdx) {
                bean.setAppname(cursor.isNull(appnameIdx) ? null : cursor.getString(appnameIdx));
            }
        }
        return bean;
    }
}
