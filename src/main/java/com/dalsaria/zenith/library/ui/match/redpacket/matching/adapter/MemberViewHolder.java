package com.dalsaria.zenith.library.ui.match.redpacket.matching.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.bumptech.glide.load.resource.bitmap.e;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.CircleCropTransform;
import com.dalsaria.zenith.library.control.glide.RoundedCornerTransform;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c;

/**
 * Binds one member's nickname and avatar. The item layout is inflated without attaching it,
 * because the list attaches item views itself.
 */
class MemberViewHolder extends com.wangjie.seizerecyclerview.c {
    private XZenithImageView avatarView;
    private XZenithTextView nicknameView;
    private com.wangjie.seizerecyclerview.a.c<ZenithRedpacketMemberVM> adapterData;
    
    MemberViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithRedpacketMemberVM> adapterData) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_red_matching, parent, false));
        this.adapterData = adapterData;
        avatarView = (XZenithImageView) a.findViewById(R.id.zenith_item_red_matching_header_iv);
        nicknameView = (XZenithTextView) a.findViewById(R.id.zenith_item_red_matching_nickname_tv);
    }
    
    @Override
    public void a(c parent, SeizePosition position) {
        // RedMatchingView changes member objects in place through copy(), so binding the same
        // position again can show different data.
        ZenithRedpacketMemberVM vm = adapterData.a(position.getSubSourcePosition());
        // A null entry skips binding, leaving the nickname and image this recycled holder showed
        // last.
        if (vm != null) {
            ZenithRedpacketMember model = vm.getModel();
            nicknameView.setText(model.getNickName());
            // The default avatar drawable is passed twice, and both transforms apply in the listed
            // order: circle crop first, then rounded corners.
            l.c(a.getContext())
                    .a(model.getAvatar())
                    .j(R.drawable.icon_avatar_defult)
                    .d(R.drawable.icon_avatar_defult)
                    .a(new e[]{CircleCropTransform.getInstance(), RoundedCornerTransform.getInstance()})
                    .a(avatarView);
        }
    }
}
