/*
 * Maps ZenithUser onto the SQLite user table for rapidorm. a() registers the column descriptors,
 * and three binder methods write entity fields into a statement by position. cursorToUser builds
 * an entity from a query row, and the second a() issues the CREATE TABLE statement. Four places
 * list the fourteen columns: the registration in a(), bindInsertValues, cursorToUser and the
 * CREATE TABLE text. They must stay in step, because binding is purely positional and reading is
 * by column name.
 */
package com.dalsaria.zenith.library.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b;

public class ZenithUserTable extends b {
    /**
     * cursorToUser looks columns up by these constants, and ZenithUser's annotations refer to some
     * of them, so each must equal the name used in a() and in the CREATE TABLE text.
     */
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
     * Unlike the other column names, this one is camelCase, and it has to match the literal
     * "userType" in a() and in the CREATE TABLE statement exactly.
     */
    public static final String USER_TYPE_COLUMN = "userType";//0为空  1是真实用户 2是游客
    public static final String BLOOD_COLUMN = "blood";
    public static final String HP_TIME_COLUMN = "hp_time";



    public ZenithUserTable() {
        super(ZenithUser.class);
    }

    // binds the primary key only
    @Override
    public int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart) {
        return bindIdValue((ZenithUser) entity, statement, indexStart);
    }

    // binds all columns except the primary key
    @Override
    public int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart) {
        return bindValuesWithoutId((ZenithUser) entity, statement, indexStart);
    }

    /**
     * Returns a new ZenithUser on every call, never USER_NOT_LOGIN, so every loaded row reports
     * isLogin() as true.
     */
    @Override
    public Object b(Cursor cursor) {
        return cursorToUser(cursor);
    }

    // binds all columns
    @Override
    public int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart) {
        return bindInsertValues((ZenithUser) entity, statement, indexStart);
    }

    @Override
    protected void a() {
        // Registers the columns in the same order that bindInsertValues binds them and that CREATE
        // TABLE declares them. Each descriptor goes into q, and into r keyed by its Java field
        // name. Field names such as inviteUsed and hpTime differ from their column names
        // invite_used and hp_time.
        this.o = "user";
        // user_id is the only column registered with the eighth argument true and the only one
        // added to s instead of t; CREATE TABLE marks it PRIMARY KEY.
        a_2 USER_ID_COLUMN = a("user_id", false, false, "", false, false, false, true, "LONG");
        q.add(USER_ID_COLUMN);
        r.put("userId", USER_ID_COLUMN);
        s.add(USER_ID_COLUMN);
        a_2 TOKEN_COLUMN = a("token", false, false, "", false, false, false, false, "TEXT");
        q.add(TOKEN_COLUMN);
        r.put("token", TOKEN_COLUMN);
        t.add(TOKEN_COLUMN);
        a_2 LOGO_COLUMN = a("logo", false, false, "", false, false, false, false, "TEXT");
        q.add(LOGO_COLUMN);
        r.put("logo", LOGO_COLUMN);
        t.add(LOGO_COLUMN);
        a_2 NICKNAME_COLUMN = a("nickname", false, false, "", false, false, false, false, "TEXT");
        q.add(NICKNAME_COLUMN);
        r.put("nickname", NICKNAME_COLUMN);
        t.add(NICKNAME_COLUMN);
        a_2 ACCOUNT_COLUMN = a("account", false, false, "", false, false, false, false, "TEXT");
        q.add(ACCOUNT_COLUMN);
        r.put("account", ACCOUNT_COLUMN);
        t.add(ACCOUNT_COLUMN);
        a_2 CARD_COLUMN = a("card", false, false, "", false, false, false, false, "INTEGER");
        q.add(CARD_COLUMN);
        r.put("card", CARD_COLUMN);
        t.add(CARD_COLUMN);
        a_2 INVITECODE_COLUMN = a("invitecode", false, false, "", false, false, false, false, "TEXT");
        q.add(INVITECODE_COLUMN);
        r.put("invitecode", INVITECODE_COLUMN);
        t.add(INVITECODE_COLUMN);
        a_2 RANK_COLUMN = a("rank", false, false, "", false, false, false, false, "INTEGER");
        q.add(RANK_COLUMN);
        r.put("rank", RANK_COLUMN);
        t.add(RANK_COLUMN);
        // Declared INTEGER because both binders write the Boolean as 1L or 0L.
        a_2 INVITE_USED_COLUMN = a("invite_used", false, false, "", false, false, false, false, "INTEGER");
        q.add(INVITE_USED_COLUMN);
        r.put("inviteUsed", INVITE_USED_COLUMN);
        t.add(INVITE_USED_COLUMN);
        a_2 ALIPAY_COLUMN = a("alipay", false, false, "", false, false, false, false, "TEXT");
        q.add(ALIPAY_COLUMN);
        r.put("alipay", ALIPAY_COLUMN);
        t.add(ALIPAY_COLUMN);
        a_2 ALINAME_COLUMN = a("aliname", false, false, "", false, false, false, false, "TEXT");
        q.add(ALINAME_COLUMN);
        r.put("aliname", ALINAME_COLUMN);
        t.add(ALINAME_COLUMN);

        a_2 USER_TYPE_COLUMN = a("userType", false, false, "", false, false, false, false, "INTEGER");
        q.add(USER_TYPE_COLUMN);
        r.put("userType", USER_TYPE_COLUMN);
        t.add(USER_TYPE_COLUMN);

        a_2 BLOOD_COLUMN = a("blood", false, false, "", false, false, false, false, "INTEGER");
        q.add(BLOOD_COLUMN);
        r.put("blood", BLOOD_COLUMN);
        t.add(BLOOD_COLUMN);

        // Field name hpTime is mapped to the snake_case column hp_time, matching HP_TIME_COLUMN.
        a_2 HP_TIME_COLUMN = a("hp_time", false, false, "", false, false, false, false, "LONG");
        q.add(HP_TIME_COLUMN);
        r.put("hpTime", HP_TIME_COLUMN);
        t.add(HP_TIME_COLUMN);
    }

    /**
     * Binds all fourteen fields after position indexStart. A non-null field goes through the
     * two-argument call; a null field goes through the one-argument call, so it still uses up its
     * position and every later value keeps its slot. Starting from 0, positions run from 1 to 14
     * and 14 is returned. The field order here must match the column order in a() and in the
     * CREATE TABLE text.
     */
    public int bindInsertValues(ZenithUser entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart) {
        int index = indexStart;
        // Pre-increment makes the first position indexStart + 1, so indexStart is the last
        // position a caller has already filled.
        if (null == entity.userId) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.userId);
        }
        if (null == entity.token) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.token);
        }
        if (null == entity.logo) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.logo);
        }
        if (null == entity.nickname) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.nickname);
        }
        if (null == entity.account) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.account);
        }
        if (null == entity.card) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.card);
        }
        if (null == entity.invitecode) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.invitecode);
        }
        if (null == entity.rank) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.rank);
        }
        if (null == entity.inviteUsed) {
            statement.a(++index);
        } else {
            // Boolean is written as 1L or 0L; cursorToUser maps only a stored 1 back to true.
            statement.a(++index, entity.inviteUsed ? 1L : 0L);
        }
        if (null == entity.alipay) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.alipay);
        }
        if (null == entity.aliname) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.aliname);
        }

        if (null == entity.userType) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.userType);
        }

        if (null == entity.blood) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.blood);
        }

        if (null == entity.hpTime) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.hpTime);
        }
        // Returns the last position filled, indexStart + 14, so a caller can continue binding
        // after it.
        return index;
    }

    /**
     * Same per-field handling as bindInsertValues, without userId, so it uses up thirteen
     * positions. From 0 it returns 13, which a caller can pass to bindIdValue to place the key at
     * position 14.
     */
    public int bindValuesWithoutId(ZenithUser entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart) {
        int index = indexStart;
        if (null == entity.token) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.token);
        }
        if (null == entity.logo) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.logo);
        }
        if (null == entity.nickname) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.nickname);
        }
        if (null == entity.account) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.account);
        }
        if (null == entity.card) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.card);
        }
        if (null == entity.invitecode) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.invitecode);
        }
        if (null == entity.rank) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.rank);
        }
        if (null == entity.inviteUsed) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.inviteUsed ? 1L : 0L);
        }
        if (null == entity.alipay) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.alipay);
        }
        if (null == entity.aliname) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.aliname);
        }
        if (null == entity.userType) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.userType);
        }
        if (null == entity.blood) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.blood);
        }
        if (null == entity.hpTime) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.hpTime);
        }
        return index;
    }

    /**
     * Uses up exactly one position; for example, indexStart 5 binds position 6 and returns 6.
     */
    public int bindIdValue(ZenithUser entity, com.wangjie.rapidorm.c.d.c.b statement, int indexStart) {
        int index = indexStart;
        if (null == entity.userId) {
            statement.a(++index);
        } else {
            statement.a(++index, entity.userId);
        }
        return index;
    }

    /**
     * Copies every column that the cursor's current row contains into a fresh entity. Android's
     * getColumnIndex returns -1 for a column the query did not select, and that field is then left
     * null, so a partial projection still works. SQL NULL also becomes null rather than 0 or
     * false, so the defaulting getters treat it the same as an unset field.
     */
    public ZenithUser cursorToUser(Cursor cursor) {
        ZenithUser item = new ZenithUser();
        int index;
        index = cursor.getColumnIndex(USER_ID_COLUMN);
        if (-1 != index) {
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
            // Any stored value other than 1, such as 0 or 2, reads as false.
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

        // hpUpTime is never set here, so it stays null on every loaded entity.
        return item;
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b statement, boolean ifNotExists) throws Exception {
        // When ifNotExists is true, the IF NOT EXISTS clause is added and an existing table is
        // left untouched. Column names and order in this text must match the registration in a()
        // and the sequence bindInsertValues uses.
        statement.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`user` ( \n`user_id` LONG PRIMARY KEY ,\n`token` TEXT,\n`logo` TEXT,\n`nickname` TEXT,\n`account` TEXT,\n`card` INTEGER,\n`invitecode` TEXT,\n`rank` INTEGER,\n`invite_used` INTEGER,\n`alipay` TEXT,\n`aliname` TEXT," +
                "\n`userType` INTEGER," +
                "\n`blood` INTEGER," +
                "\n`hp_time` LONG);");
    }
}
