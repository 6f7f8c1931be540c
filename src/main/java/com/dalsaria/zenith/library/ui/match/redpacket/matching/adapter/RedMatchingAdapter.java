/*
 * Creates the item holders for the matching row and gives each MemberViewHolder the member data
 * object received in the constructor.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.matching.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

public class RedMatchingAdapter extends d {
    private c<ZenithRedpacketMemberVM> memberList;
    
    public RedMatchingAdapter(Context context, c<ZenithRedpacketMemberVM> memberList) {
        super(context);
        this.memberList = memberList;
    }
    
    
    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new MemberViewHolder(parent, memberList);
    }
}
