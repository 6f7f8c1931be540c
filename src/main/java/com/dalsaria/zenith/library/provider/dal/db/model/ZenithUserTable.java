package com.dalsaria.zenith.library.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.DatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.SQLiteStatementDelegate;

/**
 * Maps ZenithUser to the user table. The column order appears in four places: the registrations in
 * parseAllConfigs(), bindInsertValues, bindValuesWithoutId and the CREATE TABLE text. A column added or moved in
 * one must be changed the same way in all of them, or values bind to the wrong placeholders.
 */
public class ZenithUserTable extends TableConfig {
    public static final String USER_ID_COLUMN = "user_id";
    public static final String TOKEN_COLUMN = "token";
    public static final String LOGO_COLUMN = "logo";
    public static final String NICKNAME_COLUMN = "nickname";
    public static final String ACCOUNT_COLUMN = "account";
    public static final String CARD_COLUMN = "card";
    public static final String INVITECODE_COLUMN = "invitecode";
    public static final String RANK_COLUMN = "rank";
    public static final String INVITE_USED_COLUMN = "invite_used";
    public static final String ALIPAY_COLUMN = "alipay";
    public static final String ALINAME_COLUMN = "aliname";

    /**
     * This name is camel case, unlike the other column names. It must stay equal to the name used
     * in a() and in CREATE TABLE.
     */
    public static final String USER_TYPE_COLUMN = "userType";//0为空  1是真实用户 2是游客
    public static final String BLOOD_COLUMN = "blood";
    public static final String HP_TIME_COLUMN = "hp_time";



    public ZenithUserTable() {
        super(ZenithUser.class);
    }

    // binds the primary key only
    @Override
    public int bindPkArgs(Object entity, SQLiteStatementDelegate statement, int indexStart) {
        return bindIdValue((ZenithUser) entity, statement, indexStart);
    }

    // binds all columns except the primary key
    @Override
    public int bindNoPkArgs(Object entity, SQLiteStatementDelegate statement, int indexStart) {
        return bindValuesWithoutId((ZenithUser) entity, statement, indexStart);
    }

    @Override
    public Object parseFromCursor(Cursor cursor) {
        return cursorToUser(cursor);
    }

    // binds all columns
    @Override
    public int bindInsertArgs(Object entity, SQLiteStatementDelegate statement, int indexStart) {
        return bindInsertValues((ZenithUser) entity, statement, indexStart);
    }

    @Override
    protected void parseAllConfigs() {
        this.tableName = "user";
        // user_id is the only column added to s, and every other column goes to t. This mirrors
        // the split between bindIdValue and bindValuesWithoutId.
        ColumnConfig USER_ID_COLUMN = buildColumnConfig("user_id", false, false, "", false, false, false, true, "LONG");
        allColumnConfigs.add(USER_ID_COLUMN);
        allFieldColumnConfigMapper.put("userId", USER_ID_COLUMN);
        pkColumnConfigs.add(USER_ID_COLUMN);
        ColumnConfig TOKEN_COLUMN = buildColumnConfig("token", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(TOKEN_COLUMN);
        allFieldColumnConfigMapper.put("token", TOKEN_COLUMN);
        noPkColumnConfigs.add(TOKEN_COLUMN);
        ColumnConfig LOGO_COLUMN = buildColumnConfig("logo", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(LOGO_COLUMN);
        allFieldColumnConfigMapper.put("logo", LOGO_COLUMN);
        noPkColumnConfigs.add(LOGO_COLUMN);
        ColumnConfig NICKNAME_COLUMN = buildColumnConfig("nickname", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(NICKNAME_COLUMN);
        allFieldColumnConfigMapper.put("nickname", NICKNAME_COLUMN);
        noPkColumnConfigs.add(NICKNAME_COLUMN);
        ColumnConfig ACCOUNT_COLUMN = buildColumnConfig("account", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(ACCOUNT_COLUMN);
        allFieldColumnConfigMapper.put("account", ACCOUNT_COLUMN);
        noPkColumnConfigs.add(ACCOUNT_COLUMN);
        ColumnConfig CARD_COLUMN = buildColumnConfig("card", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(CARD_COLUMN);
        allFieldColumnConfigMapper.put("card", CARD_COLUMN);
        noPkColumnConfigs.add(CARD_COLUMN);
        ColumnConfig INVITECODE_COLUMN = buildColumnConfig("invitecode", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(INVITECODE_COLUMN);
        allFieldColumnConfigMapper.put("invitecode", INVITECODE_COLUMN);
        noPkColumnConfigs.add(INVITECODE_COLUMN);
        ColumnConfig RANK_COLUMN = buildColumnConfig("rank", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(RANK_COLUMN);
        allFieldColumnConfigMapper.put("rank", RANK_COLUMN);
        noPkColumnConfigs.add(RANK_COLUMN);
        ColumnConfig INVITE_USED_COLUMN = buildColumnConfig("invite_used", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(INVITE_USED_COLUMN);
        allFieldColumnConfigMapper.put("inviteUsed", INVITE_USED_COLUMN);
        noPkColumnConfigs.add(INVITE_USED_COLUMN);
        ColumnConfig ALIPAY_COLUMN = buildColumnConfig("alipay", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(ALIPAY_COLUMN);
        allFieldColumnConfigMapper.put("alipay", ALIPAY_COLUMN);
        noPkColumnConfigs.add(ALIPAY_COLUMN);
        ColumnConfig ALINAME_COLUMN = buildColumnConfig("aliname", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(ALINAME_COLUMN);
        allFieldColumnConfigMapper.put("aliname", ALINAME_COLUMN);
        noPkColumnConfigs.add(ALINAME_COLUMN);

        ColumnConfig USER_TYPE_COLUMN = buildColumnConfig("userType", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(USER_TYPE_COLUMN);
        allFieldColumnConfigMapper.put("userType", USER_TYPE_COLUMN);
        noPkColumnConfigs.add(USER_TYPE_COLUMN);

        ColumnConfig BLOOD_COLUMN = buildColumnConfig("blood", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(BLOOD_COLUMN);
        allFieldColumnConfigMapper.put("blood", BLOOD_COLUMN);
        noPkColumnConfigs.add(BLOOD_COLUMN);

        ColumnConfig HP_TIME_COLUMN = buildColumnConfig("hp_time", false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(HP_TIME_COLUMN);
        allFieldColumnConfigMapper.put("hpTime", HP_TIME_COLUMN);
        noPkColumnConfigs.add(HP_TIME_COLUMN);
    }

    /**
     * Binds all 14 columns starting at indexStart + 1 and returns the last index used. For
     * example, with indexStart 0 the values fill placeholders 1 to 14 and 14 is returned. A null
     * field goes through bindNull(index) and gets no value.
     */
    public int bindInsertValues(ZenithUser entity, SQLiteStatementDelegate statement, int indexStart) {
        int index = indexStart;
        if (null == entity.userId) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.userId);
        }
        if (null == entity.token) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.token);
        }
        if (null == entity.logo) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.logo);
        }
        if (null == entity.nickname) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.nickname);
        }
        if (null == entity.account) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.account);
        }
        if (null == entity.card) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.card);
        }
        if (null == entity.invitecode) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.invitecode);
        }
        if (null == entity.rank) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.rank);
        }
        if (null == entity.inviteUsed) {
            statement.bindNull(++index);
        } else {
            // Booleans are stored as 1 or 0. cursorToUser turns only 1 back into true.
            statement.bind(++index, entity.inviteUsed ? 1L : 0L);
        }
        if (null == entity.alipay) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.alipay);
        }
        if (null == entity.aliname) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.aliname);
        }

        if (null == entity.userType) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.userType);
        }

        if (null == entity.blood) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.blood);
        }

        if (null == entity.hpTime) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.hpTime);
        }
        return index;
    }

    /**
     * Binds the same columns as bindInsertValues except user_id, so 13 values. With indexStart 0
     * it returns 13, and a following bindIdValue(entity, statement, 13) puts the key at
     * placeholder 14.
     */
    public int bindValuesWithoutId(ZenithUser entity, SQLiteStatementDelegate statement, int indexStart) {
        int index = indexStart;
        if (null == entity.token) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.token);
        }
        if (null == entity.logo) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.logo);
        }
        if (null == entity.nickname) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.nickname);
        }
        if (null == entity.account) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.account);
        }
        if (null == entity.card) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.card);
        }
        if (null == entity.invitecode) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.invitecode);
        }
        if (null == entity.rank) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.rank);
        }
        if (null == entity.inviteUsed) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.inviteUsed ? 1L : 0L);
        }
        if (null == entity.alipay) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.alipay);
        }
        if (null == entity.aliname) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.aliname);
        }
        if (null == entity.userType) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.userType);
        }
        if (null == entity.blood) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.blood);
        }
        if (null == entity.hpTime) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.hpTime);
        }
        return index;
    }

    /**
     * Returns indexStart + 1. A null userId is bound through bindNull(index), like any
     * other null field.
     */
    public int bindIdValue(ZenithUser entity, SQLiteStatementDelegate statement, int indexStart) {
        int index = indexStart;
        if (null == entity.userId) {
            statement.bindNull(++index);
        } else {
            statement.bind(++index, entity.userId);
        }
        return index;
    }

    /**
     * If a column is missing from the cursor, getColumnIndex gives -1 and the field stays null. A
     * partial projection, or a table that lacks a newer column, therefore still reads. hpUpTime is
     * never set here.
     */
    public ZenithUser cursorToUser(Cursor cursor) {
        ZenithUser item = new ZenithUser();
        int index;
        index = cursor.getColumnIndex(USER_ID_COLUMN);
        if (-1 != index) {
            // isNull is checked first so that SQL NULL stays null rather than taking whatever
            // getLong returns for NULL.
            item.userId = cursor.isNull(index) ? null : (cursor.getLong(index));
        }
        index = cursor.getColumnIndex(TOKEN_COLUMN);
        if (-1 != index) {
            item.token = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(LOGO_COLUMN);
        if (-1 != index) {
            item.logo = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(NICKNAME_COLUMN);
        if (-1 != index) {
            item.nickname = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(ACCOUNT_COLUMN);
        if (-1 != index) {
            item.account = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(CARD_COLUMN);
        if (-1 != index) {
            item.card = cursor.isNull(index) ? null : (cursor.getInt(index));
        }
        index = cursor.getColumnIndex(INVITECODE_COLUMN);
        if (-1 != index) {
            item.invitecode = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(RANK_COLUMN);
        if (-1 != index) {
            item.rank = cursor.isNull(index) ? null : (cursor.getInt(index));
        }
        index = cursor.getColumnIndex(INVITE_USED_COLUMN);
        if (-1 != index) {
            // Any stored value other than 1, including 0 or 2, reads as false.
            item.inviteUsed = cursor.isNull(index) ? null : cursor.getInt(index) == 1;
        }
        index = cursor.getColumnIndex(ALIPAY_COLUMN);
        if (-1 != index) {
            item.alipay = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(ALINAME_COLUMN);
        if (-1 != index) {
            item.aliname = cursor.isNull(index) ? null : (cursor.getString(index));
        }
        index = cursor.getColumnIndex(USER_TYPE_COLUMN);
        if (-1 != index) {
            item.userType = cursor.isNull(index) ? null : (cursor.getInt(index));
        }
        index = cursor.getColumnIndex(BLOOD_COLUMN);
        if (-1 != index) {
            item.blood = cursor.isNull(index) ? null : (cursor.getInt(index));
        }
        index = cursor.getColumnIndex(HP_TIME_COLUMN);
        if (-1 != index) {
            item.hpTime = cursor.isNull(index) ? null : (cursor.getLong(index));
        }

        return item;
    }

    @Override
    public void createTable(DatabaseDelegate statement, boolean ifNotExists) throws Exception {
        // With ifNotExists true, an existing table is left unchanged. Columns added to this text
        // later are not created in an existing database.
        statement.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`user` ( \n`user_id` LONG PRIMARY KEY ,\n`token` TEXT,\n`logo` TEXT,\n`nickname` TEXT,\n`account` TEXT,\n`card` INTEGER,\n`invitecode` TEXT,\n`rank` INTEGER,\n`invite_used` INTEGER,\n`alipay` TEXT,\n`aliname` TEXT," +
                "\n`userType` INTEGER," +
                "\n`blood` INTEGER," +
                "\n`hp_time` LONG);");
    }
}
