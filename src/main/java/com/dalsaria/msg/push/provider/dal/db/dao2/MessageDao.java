package com.dalsaria.msg.push.provider.dal.db.dao2;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.dal.db.dao.AbstractDao;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

public class MessageDao extends AbstractDao<MessageBean> implements com.dalsaria.msg.push.provider.dal.db.dao.MessageDao {

    @Override
    protected MessageBean fromCursor(Cursor cursor) {
        return toMessageBean(cursor);
    }

    @Override
    @NonNull
    protected ContentValues toInsertValues(MessageBean data) {
        return buildValues((MessageBean) data);
    }

    @Override
    @NonNull
    protected ContentValues toUpdateValues(MessageBean data) {
        return buildFullValues((MessageBean) data);
    }

    @Override
    @Nullable
    protected ContentValues toKeyValues(MessageBean data) {
        return buildIdValues((MessageBean) data);
    }

    @Override
    @NonNull
    protected String getTableName() {
        return "messages";
    }

    @NonNull
    protected ContentValues buildValues(MessageBean messageBean) {
        ContentValues values = new ContentValues();
        values.put("id", messageBean.getId());
        values.put("type", messageBean.getType());
        values.put("poptype", messageBean.getPoptype());
        values.put("packname", messageBean.getPackageName());
        values.put("downurl", messageBean.getDownloadUrl());
        values.put("text", messageBean.getText());
        values.put("jumpurl", messageBean.getJumpUrl());
        values.put("appinfo", messageBean.getAppinfo());
        values.put("appname", messageBean.getAppname("000"));
        return values;
    }

    @NonNull
    protected ContentValues buildFullValues(MessageBean messageBean) {
        ContentValues values = new ContentValues();
        values.put("id", messageBean.getId());
        values.put("type", messageBean.getType());
        values.put("poptype", messageBean.getPoptype());
        values.put("packname", messageBean.getPackageName());
        values.put("downurl", messageBean.getDownloadUrl());
        values.put("text", messageBean.getText());
        values.put("jumpurl", messageBean.getJumpUrl());
        values.put("appinfo", messageBean.getAppinfo());
        values.put("appname", messageBean.getAppname("000"));
        return values;
    }

    @Nullable
    protected ContentValues buildIdValues(MessageBean messageBean) {
        ContentValues values = new ContentValues();
        values.put("id", messageBean.getId());
        return values;
    }

    protected MessageBean toMessageBean(Cursor cursor) {
        return com.dalsaria.msg.push.provider.dal.db.cursor.CursorUtils.parseMessage(cursor);
    }
}
