/*
 * Binds one avatar-and-nickname item of the matching row. The holder keeps the shared member data
 * from RedMatchingAdapter. On each bind it looks up the VM at the position's sub-source index,
 * writes the nickname and has Glide load the avatar into the image view.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.matching.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c;

class MemberViewHolder extends com.wangjie.seizerecyclerview.c {
    private XZenithImageView avatarView;
    private XZenithTextView nicknameView;
    /**
     * The same object RedMatchingView keeps as memberAdapter.
     */
    private com.wangjie.seizerecyclerview.a.c<ZenithRedpacketMemberVM> adapterData;
    
    MemberViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithRedpacketMemberVM> adapterData) {
        // attachToRoot is false: the parent only supplies layout params, and the recycler attaches
        // the item itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_red_matching, parent, false));
        this.adapterData = adapterData;
        avatarView = (XZenithImageView) itemView.findViewById(R.id.zenith_item_red_matching_header_iv);
        nicknameView = (XZenithTextView) itemView.findViewById(R.id.zenith_item_red_matching_nickname_tv);
    }
    
    @Override
    public void a(c parent, SeizePosition position) {
        ZenithRedpacketMemberVM vm = adapterData.getItem(position.getSubSourcePosition());
        // A null VM leaves the item showing whatever it was last bound to.
        if (vm != null) {
            ZenithRedpacketMember model = vm.getModel();
            nicknameView.setText(model.getNickName());
            // Glide shows the default avatar while loading and on failure, and applies both
            // ButtonDrawables transforms to the loaded bitmap.
            Glide.with(itemView.getContext())
                    .load(model.getAvatar())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult)
                    .transform(new BitmapTransformation[]{ButtonDrawables.circleTransformHolder.get(), ButtonDrawables.middleRadiusHolder.get()})
                    .into(avatarView);
        }
    }
}
