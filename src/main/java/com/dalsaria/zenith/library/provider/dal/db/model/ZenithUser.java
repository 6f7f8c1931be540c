/*
 * Holds one user's profile, login token, payment account names and hit-point state in nullable
 * wrapper fields, so a value that was never set, or came back as SQL NULL, stays null rather than
 * becoming zero. ZenithUserTable reads and writes these fields directly through package access.
 * The Gson annotations map the JSON keys hp and hpUpTime onto blood and hpUpTime. A single shared
 * instance, USER_NOT_LOGIN, stands for the logged-out state, and the login checks compare against
 * that exact object. Getters that take a default let callers unbox without a null check.
 */
package com.dalsaria.zenith.library.provider.dal.db.model;

import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.google.gson.annotations.SerializedName;
import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

/**
 * 用户信息类
 */
@c(a = "user")
public class ZenithUser implements Serializable {
    public static final String USERID = "user_id";
    /**
     * Id carried by the shared logged-out instance; getUserIdDefaultNotLogin also falls back to it
     * when userId is null.
     */
    public static final long USER_NOT_LOGIN_USER_ID = -3377459L;
    /**
     * isLogin and isNotLogin test identity against this one object, so a separate ZenithUser built
     * with the same id still counts as logged in; code that means "logged out" must pass this
     * reference itself. The object is mutable, so a setter called on it changes it for every
     * holder.
     */
    public static final ZenithUser USER_NOT_LOGIN = new ZenithUser(USER_NOT_LOGIN_USER_ID);
    public static final int USER_BLOOD_MAX = 5;

    /**
     * Values stored in userType; isUser matches 1 and isVisitor matches 2, while 0 or null matches
     * neither.
     */
    public static final int USER_TYPE_NULL = 0;
    public static final int USER_TYPE_USER = 1;
    public static final int USER_TYPE_VISITOR = 2;

    public static long getUserNotLoginUserId() {
        return USER_NOT_LOGIN_USER_ID;
    }

    public static ZenithUser getUserNotLogin() {
        return USER_NOT_LOGIN;
    }

    /**
     * Stored under ZenithUserTable.USER_ID_COLUMN, which the table's CREATE TABLE statement
     * declares as the PRIMARY KEY.
     */
    @a_2(a = ZenithUserTable.USER_ID_COLUMN, b = true)
    Long userId;
    @a_2
    String token;
    @a_2
    String logo;
    @a_2
    String nickname;
    @a_2
    String account;//登陆用的用户名
    @a_2
    Integer card;
    @a_2
    String invitecode;//被邀请码
    @a_2
    Integer rank;//星级
    /**
     * Written as INTEGER 1 or 0 by ZenithUserTable and read back as true only when the stored
     * value is exactly 1.
     */
    @a_2(a = ZenithUserTable.INVITE_USED_COLUMN)
    Boolean inviteUsed;//是否使用过邀请码
    @a_2
    String alipay;//用户支付宝账号
    @a_2
    String aliname;//用户支付宝账号绑定的真实名字

    @a_2
    Integer userType;//0为空  1是真实用户 2是游客


    /**
     * Filled from the JSON key hp and stored in the blood column.
     */
    @a_2
    @SerializedName(value = "hp")
    Integer blood;//剩余血量
    @a_2(a = ZenithUserTable.HP_TIME_COLUMN)
    Long hpTime;//血量更新时间

    /**
     * Filled from JSON, but ZenithUserTable has no column for it, so it is not bound on insert or
     * update and cursorToUser never restores it.
     */
    @SerializedName(value = "hpUpTime")
    Long hpUpTime;

    public Long getUserId() {
        return userId;
    }

    /**
     * Unboxes userId, returning the caller's value when it is null; for example, getUserId(0) on a
     * user with no id returns 0.
     */
    public long getUserId(long defaultUserId) {
        return userId != null ? userId : defaultUserId;
    }

    public long getUserIdDefaultNotLogin() {
        return userId != null ? userId : USER_NOT_LOGIN_USER_ID;
    }

    public String getUtoken() {
        return token;
    }

    public ZenithUser() {
        super();
    }

    public ZenithUser(Long userId) {
        this.userId = userId;
    }


    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getAccount() {
        return account;
    }

    /**
     * Returns defaultAccount whenever CommonUtil.isEmpty reports account as empty, not only when
     * account is null.
     */
    public String getAccount(String defaultAccount) {
        return !CommonUtil.isEmpty(account) ? account : defaultAccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * A null card reads as 0, whereas getRank returns its value without a null check.
     */
    public int getCard() {
        return card == null ? 0 : card;
    }

    public void setCard(Integer card) {
        this.card = card;
    }


    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Boolean getInviteUsed() {
        return inviteUsed;
    }

    public boolean getInviteUsed(boolean defaultInviteUsed) {
        return inviteUsed != null ? inviteUsed : defaultInviteUsed;
    }

    public void setInviteUsed(Boolean inviteUsed) {
        this.inviteUsed = inviteUsed;
    }

    /**
     * 返回用户是否登录
     */
    public boolean isLogin() {
        // Compares references, not ids: only the USER_NOT_LOGIN object itself is treated as logged
        // out.
        return USER_NOT_LOGIN != this;
    }

    public boolean isNotLogin() {
        return USER_NOT_LOGIN == this;
    }

    /**
     * 判断当前账户是否是 已登陆的游客身份
     */
    public boolean isVisitor() {
        // Requires a login and a userType of exactly 2; the null check comes first because
        // comparing a null Integer with an int would throw a NullPointerException on unboxing.
        return isLogin() && userType != null && userType == USER_TYPE_VISITOR;
    }

    /**
     * 判断当前账户是否是 已登陆的用户身份
     */
    public boolean isUser() {
        return isLogin() && userType != null && userType == USER_TYPE_USER;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }


    public String getAliname() {
        return aliname;
    }

    public void setAliname(String aliname) {
        this.aliname = aliname;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getBlood() {
        return blood;
    }

    /**
     * Unboxes blood with a fallback; for example, getBlood(USER_BLOOD_MAX) on a user whose hp was
     * never set returns 5.
     */
    public int getBlood(int defaultBlood) {
        return blood != null ? blood : defaultBlood;
    }

    public void setBlood(Integer blood) {
        this.blood = blood;
    }

    public Long getHpTime() {
        return hpTime;
    }

    /**
     * Same fallback pattern as getBlood, applied to the hp_time value.
     */
    public long getHpTime(long defaultHpTime) {
        return hpTime != null ? hpTime : defaultHpTime;
    }

    public void setHpTime(Long hpTime) {
        this.hpTime = hpTime;
    }

    public Long getHpUpTime() {
        return hpUpTime;
    }

    public void setHpUpTime(Long hpUpTime) {
        this.hpUpTime = hpUpTime;
    }

    @Override public String toString() {
        return "ZenithUser{" +
                "userId=" + userId +
                ", token='" + token + '\'' +
                ", logo='" + logo + '\'' +
                ", nickname='" + nickname + '\'' +
                ", account='" + account + '\'' +
                ", card=" + card +
                ", invitecode='" + invitecode + '\'' +
                ", rank=" + rank +
                ", inviteUsed=" + inviteUsed +
                ", alipay='" + alipay + '\'' +
                ", aliname='" + aliname + '\'' +
                '}';
    }
}
