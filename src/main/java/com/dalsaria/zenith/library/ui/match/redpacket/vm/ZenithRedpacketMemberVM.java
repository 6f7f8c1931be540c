/*
 * Wraps one red-packet member with two extra UI fields: a delay used as the sort key in compareTo,
 * and a copied flag. copy overwrites this member's display and identity fields from another member
 * and flags both as copied.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;

public class ZenithRedpacketMemberVM extends ZenithVM<ZenithRedpacketMember> implements Comparable {

    /**
     * Stays 0 until setDelay is called.
     */
    private long delay;
    private boolean isCopied = false;

    public ZenithRedpacketMemberVM(@NonNull ZenithRedpacketMember model) {
        super(model);
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public boolean isCopied() {
        return isCopied;
    }

    public void setCopied(boolean copied) {
        isCopied = copied;
    }

    /**
     * Returns the delay difference cast to int: delays 300 and 1200 give -900, which puts the 300
     * member first. Any argument that is not a member VM throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        //按照delay由小到大排序
        return (int) (this.delay - ((ZenithRedpacketMemberVM) o).getDelay());
    }

    /**
     * Writes nickname, avatar, score, user id and user type from vm's model into this one's model;
     * delay is not copied. Both sides end up marked as copied.
     */
    public void copy(ZenithRedpacketMemberVM vm) {
        ZenithRedpacketMember thisModel = getModel();
        ZenithRedpacketMember otherModel = vm.getModel();

        thisModel.setNickName(otherModel.getNickName());
        thisModel.setAvatar(otherModel.getAvatar());
        thisModel.setScore(otherModel.getScore());
        thisModel.setUserId(otherModel.getUserId());
        thisModel.setUserType(otherModel.getUserType());

        setCopied(true);
        vm.setCopied(true);
    }
}
