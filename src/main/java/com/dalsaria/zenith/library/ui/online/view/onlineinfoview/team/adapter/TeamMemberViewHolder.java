/*
 * Row view holder for one team member: the constructor inflates the row layout and finds the
 * avatar and name views once. a(...) then looks up the VM at the source position in the shared c,
 * fills in the name and loads the avatar into a circular image with Glide.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.CircleTransformation;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c;

public class TeamMemberViewHolder extends c {
    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineTeamMemberVM> members;
    private final XZenithImageView avatarView;
    private final XZenithTextView nameView;

    public TeamMemberViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithOnlineTeamMemberVM> members) {
        // attachToRoot is false because the recycler view attaches rows itself; the parent is
        // still passed so the row's layout params are resolved against it.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zenith_item_online_teammember, parent, false));
        this.members = members;
        avatarView = (XZenithImageView) itemView.findViewById(R.id.item_online_teammember_avatar_iv);
        nameView = (XZenithTextView) itemView.findViewById(R.id.item_online_teammember_name_tv);
    }

    @Override
    public void a(com.wangjie.seizerecyclerview.c holder, SeizePosition position) {
        ZenithOnlineTeamMemberVM itemViewModel = members.getItem(position.getSourcePosition());
        // A missing item leaves the views unchanged, so a recycled holder keeps showing the
        // previous member's name and avatar.
        if (itemViewModel != null) {
            ZenithOnlineTeamMember member = itemViewModel.getModel();
            nameView.setText(member.getName());
            Glide.with(itemView.getContext())
                    .load(member.getAvatar())
                    .transform(new BitmapTransformation[]{new CircleTransformation(itemView.getContext())})
                    .into(avatarView);
        }
    }
}
