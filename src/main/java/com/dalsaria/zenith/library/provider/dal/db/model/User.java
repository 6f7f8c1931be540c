/*
 * Describes one account row with its token, profile, balance, invite and payout fields, and marks
 * the logged-out state with one shared instance. USER_NOT_LOGIN is built from the sentinel id.
 * isLogin and isNotLogin compare by reference against that instance, so the id alone does not
 * decide the state. Getters that take a default, and getCard, turn null fields into a fallback so
 * callers can work with primitives.
 */
package com.dalsaria.zenith.library.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

/**
 * 用户
 */
@c
public class User implements Serializable {

    public static final String USERID = "user_id";

    /**
     * Sentinel id that USER_NOT_LOGIN carries and that getUserIdDefaultNotLogin returns when
     * userId is null.
     */
    public static final long USER_NOT_LOGIN_USER_ID = -3377459L;    //   用户未登录的情况下的userId

    /**
     * Built during static initialisation, which works because the id it reads is a compile-time
     * constant set beforehand.
     */
    public static final User USER_NOT_LOGIN = new User(getUserNotLoginUserId());    //  未登录的默认的用户


    @a_2(a = USERID, b = true)
    Long userId;
    /**
     * 用户用来进入接口的验证的token
     */
    @a_2
    String token;
    /**
     * logo地址
     */
    @a_2
    String logo;
    /**
     * 昵称
     */
    @a_2
    String nickname;
    /**
     * 游币
     */
    @a_2
    Integer card;

    @a_2
    String account;

    /**
     * 邀请码
     */
    @a_2
    String invitecode;
    /**
     * 等级
     */
    @a_2
    Integer rank;

    @a_2(a = "invite_used")
    Boolean inviteUsed;
    /**
     * 支付宝账号
     */
    @a_2
    String alipay;
    /**
     * 支付宝账号的昵称
     */
    @a_2
    String aliname;


    public User() {
    }

    public User(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Unboxes userId when it is set, otherwise returns the given default; for example a null id
     * with -1 gives -1.
     */
    public long getUserId(long defaultUserId) {
        return userId != null ? userId : defaultUserId;
    }

    /**
     * Same null fallback, but fixed to the sentinel: a fresh User() gives -3377459.
     */
    public long getUserIdDefaultNotLogin() {
        return userId == null ? USER_NOT_LOGIN_USER_ID : userId;
    }

    /**
     * Returns the same token field as getToken.
     */
    public String getUtoken() {
        return token;
    }

    public static long getUserNotLoginUserId() {
        return USER_NOT_LOGIN_USER_ID;
    }

    public static User getUserNotLogin() {
        return USER_NOT_LOGIN;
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

    public String getAccount(String defaultAccount) {
        return account != null ? account : defaultAccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * A null balance reads as 0, so callers never unbox a null here.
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

    /**
     * Falls back only on null; a stored false is returned as false.
     */
    public boolean getInviteUsed(boolean defaultInviteUsed) {
        return inviteUsed != null ? inviteUsed : defaultInviteUsed;
    }

    public void setInviteUsed(Boolean inviteUsed) {
        this.inviteUsed = inviteUsed;
    }

    /**
     * Reference check: new User(USER_NOT_LOGIN_USER_ID) is a different object, so it counts as
     * logged in even though it has the sentinel id.
     */
    public boolean isLogin() {
        return USER_NOT_LOGIN != this;
    }

    
    /**
     * The exact inverse of isLogin for any instance.
     */
    public boolean isNotLogin() {
        return USER_NOT_LOGIN == this;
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

    @Override
    public String toString() {
        return "User{" +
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
