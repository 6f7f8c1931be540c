/*
 * Shows a ranked list of red-packet match members in a vertical recycler, with a header area above
 * it. setData copies the given list and pushes it into the inner adapter. The view holder builds
 * each row from that adapter's list, showing rank (position + 1), score, nickname and a circular
 * avatar loaded with Glide. When a row's member has user type 1, binding that row also fills the
 * outer header's avatar, rank label, score and nickname, and shows the row's highlight background.
 * The header is therefore only filled once that row is bound.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.shape.GradientRoundDrawable;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.c;
import com.wangjie.seizerecyclerview.f;

import java.util.ArrayList;
import java.util.List;

public class ZenithMatchScoreboardView extends XZenithRelativeLayout {
    /**
     * Header widgets, written from the row binding in MemberViewHolder and not from setData.
     */
    private XZenithImageView headImg;
    private XZenithTextView headTv;
    private XZenithTextView rankingTv;
    private XZenithTextView rankingScoreTv;
    private XZenithVerticalRecyclerView recyclerView;
    private MemberAdapter memberAdapter;
    /**
     * The view's own copy of the last list passed to setData; null until then.
     */
    private List<ZenithRedpacketMemberVM> members;

    public ZenithMatchScoreboardView(Context context) {
        super(context);
        initView();
    }

    public ZenithMatchScoreboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchScoreboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor, so the child layout and adapter exist before setData or
     * refresh can run.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.zenith_view_match_scoreboard, this);
        headImg = (XZenithImageView) findViewById(R.id.zenith_shape_match_scoreboard_head_img);
        headTv = (XZenithTextView) findViewById(R.id.zenith_shape_match_scoreboard_head_tv);
        rankingTv = (XZenithTextView) findViewById(R.id.zenith_shape_match_scoreboard_head_ranking_tv);
        rankingScoreTv = (XZenithTextView) findViewById(R.id.zenith_shape_match_scoreboard_head_ranking_score_tv);
        recyclerView = (XZenithVerticalRecyclerView) findViewById(R.id.zenith_view_match_scoreboard_rcl);
        a_2 appendAdapter = new a_2();
        memberAdapter = new MemberAdapter();
        // The adapter is given a new, empty text view as its header.
        memberAdapter.setHeader(new XZenithTextView(getContext()));
        appendAdapter.a(new f[]{memberAdapter});
        recyclerView.setAdapter(appendAdapter);
    }

    /**
     * Copies the list so later changes to the caller's list do not reach the view. A null argument
     * throws NullPointerException from addAll.
     */
    public void setData(List<ZenithRedpacketMemberVM> members) {
        this.members = new ArrayList<>();
        this.members.addAll(members);
        refresh();
    }

    /**
     * Feeds the stored list into the adapter again and redraws all rows. Calling it before setData
     * passes null to updateMembers, whose addAll then throws.
     */
    public void refresh() {
        if (memberAdapter != null) {
            memberAdapter.updateMembers(members);
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps its own list, filled by updateMembers; view holders read rows back through getMembers.
     */
    private class MemberAdapter extends BaseSeizeAdapter {

        private List<ZenithRedpacketMemberVM> members;

        @Override
        public c onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(this, parent);
        }

        public void updateMembers(List<ZenithRedpacketMemberVM> members) {
            // Creates the list once, then clears and refills it, so the same list object is reused
            // across updates.
            if (this.members == null) {
                this.members = new ArrayList<>();
            }
            this.members.clear();
            this.members.addAll(members);
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public int getSourceItemCount() {
            // Reports zero rows until the first updateMembers call.
            return members != null ? members.size() : 0;
        }

        public List<ZenithRedpacketMemberVM> getMembers() {
            return members;
        }
    }

    /**
     * Non-static inner class: it writes into the enclosing view's header widgets and uses that
     * view's context for Glide.
     */
    private class MemberViewHolder extends c {

        private MemberAdapter adapter;
        private ImageView headIv;
        private TextView accountTv;
        private TextView nameTv;
        private TextView numTv;
        private View selfBg;

        public MemberViewHolder(MemberAdapter adapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_match_scoreboard, parent, false));
            this.adapter = adapter;
            headIv = (ImageView) itemView.findViewById(R.id.item_match_scoreboard_head_iv);
            accountTv = (TextView) itemView.findViewById(R.id.item_match_scoreboard_account_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_match_scoreboard_name_tv);
            numTv = (TextView) itemView.findViewById(R.id.item_match_scoreboard_num_tv);
            selfBg = itemView.findViewById(R.id.item_match_scoreboard_self_bg);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void a(c vh, SeizePosition seizePosition) {
            // Looks up the member by sub-source position in the adapter's list; a null entry
            // leaves the row as it was.
            ZenithRedpacketMemberVM vm = adapter.getMembers().get(seizePosition.getSubSourcePosition());
            if (vm != null) {
                ZenithRedpacketMember member = vm.getModel();

                // User type 1 turns on the row highlight, a rounded translucent background with
                // radius 30, and copies this member into the header.
                if (member.getUserType() == 1) {
                    selfBg.setVisibility(VISIBLE);
                    selfBg.setBackgroundDrawable(new GradientRoundDrawable(ResourceUtils.getColor(R.color.translucent_black_80), 30.0F));
                    // Placeholder and error both use the default avatar, and the pooled and circle
                    // transforms make the image round.
                    Glide.with(getContext()).load(member.getAvatar()).placeholder(ButtonDrawables.defaultAvatar).error(ButtonDrawables.defaultAvatar)
                            .transform(new BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(), ButtonDrawables.circleTransformHolder.get()})
                            .into(headImg);

                    // The rank label uses position + 1, so the member at index 2 shows rank 3.
                    rankingTv.setText("第 " + (seizePosition.getSubSourcePosition() + 1) + " 名");
                    rankingScoreTv.setText(String.valueOf(member.getScore()));
                    headTv.setText(member.getNickName());
                } else {
                    // Recycled rows may still carry the highlight from a previous user type 1
                    // member, so it is hidden here. INVISIBLE keeps the row's layout unchanged.
                    selfBg.setVisibility(INVISIBLE);
                }

                // Every row, including the highlighted one, shows its own rank number, score,
                // nickname and avatar.
                numTv.setText(String.valueOf(seizePosition.getSubSourcePosition() + 1));
                accountTv.setText(String.valueOf(member.getScore()));
                nameTv.setText(member.getNickName());
                Glide.with(getContext()).load(member.getAvatar()).placeholder(ButtonDrawables.defaultAvatar).error(ButtonDrawables.defaultAvatar)
                        .transform(new BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(), ButtonDrawables.circleTransformHolder.get()})
                        .into(headIv);
            }
        }
    }
}
