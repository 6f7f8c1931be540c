package com.dalsaria.zenith.library.ui.match.redpacket.matching.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;
import com.wangjie.seizerecyclerview.ViewHolderOwner;

/**
 * Creates one MemberViewHolder per item, handing each the same member data object that
 * RedMatchingView passes in.
 */
public class RedMatchingAdapter extends ViewHolderOwner {
    private MultiSeizeAdapter<ZenithRedpacketMemberVM> memberList;
    
    public RedMatchingAdapter(Context context, MultiSeizeAdapter<ZenithRedpacketMemberVM> memberList) {
        super(context);
        this.memberList = memberList;
    }
    
    
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MemberViewHolder(parent, memberList);
    }
}
