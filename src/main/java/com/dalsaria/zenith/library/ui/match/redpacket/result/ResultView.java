/*
 * Displays a ranking result: a header for the current user (avatar, name, rank line and award
 * text) above a vertical list of every member. The constructors inflate the layout and wire up the
 * views, and the nested RankingAdapter and RankingViewHolder bind the list rows. setResult feeds
 * one list to both the adapter and the header, and a member's position in that list is its
 * displayed rank. Button clicks and the current user's rank are reported through
 * ResultViewListener, which may be left unset.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.result;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket.ZenithRedPacketMemberResult;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.f;

import java.util.List;

public class ResultView extends XZenithRelativeLayout implements View.OnClickListener {

    /**
     * This is the same list instance handed to the adapter, so a change made through either one is
     * seen by both.
     */
    private List<ZenithRedPacketMemberResult> members;

    private XZenithImageView avatarView;
    private XZenithTextView nameView;
    private XZenithTextView rankView;
    private XZenithTextView moneyView;
    private XZenithVerticalRecyclerView membersView;

    private XZenithTextView shareButton;
    private XZenithTextView continueButton;

    private RankingAdapter adapter;

    /**
     * The listener is optional. Every callback site checks it for null, so without a listener the
     * clicks and rank changes are ignored.
     */
    private ResultViewListener listener;

    public ResultView(Context context) {
        super(context);
        initView(context);
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.zenith_view_red_packet_result, this);

        avatarView = (XZenithImageView) findViewById(R.id.zenith_view_red_packet_result_avatar_iv);

        nameView = (XZenithTextView) findViewById(R.id.zenith_view_red_packet_result_name_tv);
        rankView = (XZenithTextView) findViewById(R.id.zenith_view_red_packet_result_rank_tv);
        moneyView = (XZenithTextView) findViewById(R.id.zenith_view_red_packet_result_user_money_tv);

        membersView = (XZenithVerticalRecyclerView) findViewById(R.id.zenith_view_red_packet_result_members_rv);
        // RankingAdapter is passed in an array to a(...) on this a_2 instance, and the a_2
        // instance is what the list view receives. The field keeps the RankingAdapter so that
        // setResult can give it data and notify it.
        com.wangjie.seizerecyclerview.a_2 adapter = new com.wangjie.seizerecyclerview.a_2();
        this.adapter = new RankingAdapter();
        adapter.a(new f[]{this.adapter});
        membersView.setAdapter(adapter);


        shareButton = (XZenithTextView) findViewById(R.id.zenith_view_red_packet_result_share_btn);
        continueButton = (XZenithTextView) findViewById(R.id.zenith_view_red_packet_result_continue_btn);

        ViewCompat.setBackground(shareButton, ButtonDrawables.createRankingTabTranslucent(com.dalsaria.palaemon.util.DensityUtils.scale(50)));
        ViewCompat.setBackground(continueButton, ButtonDrawables.createRankingTabTranslucent(com.dalsaria.palaemon.util.DensityUtils.scale(50)));

        shareButton.setFocusable(true);
        continueButton.setFocusable(true);

        // Each button names itself as its left neighbour, so a left key press keeps focus where it
        // is.
        shareButton.setNextFocusLeftId(R.id.zenith_view_red_packet_result_share_btn);
        continueButton.setNextFocusLeftId(R.id.zenith_view_red_packet_result_continue_btn);

        // Focus is requested 100 ms later through the view's message queue, rather than
        // immediately inside the constructor.
        postDelayed(FocusContinueTask.create(this), 100);

        shareButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

    }

    void focusContinueButton() {
        continueButton.requestFocus();
    }

    /**
     * memberResults must not be null, because its size is read. The adapter is notified before the
     * header is filled.
     */
    public void setResult(List<ZenithRedPacketMemberResult> memberResults) {
        members = memberResults;
        adapter.setMembers(members);
        adapter.notifyDataSetChanged();
        // Each entry with current == 1 goes to showWinner with its 1-based position as the rank,
        // so index 2 gives rank 3. If several entries match, the listener hears each one and the
        // header keeps the last.
        for (int i = 0; i < members.size(); i++) {
            ZenithRedPacketMemberResult member = members.get(i);
            if (member.getCurrent().shortValue() == 1) { // the current user
                showWinner(i + 1, member);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == shareButton) {
            if (listener != null) {
                listener.onShareClick();
            }
        } else if (view == continueButton) {
            if (listener != null) {
                listener.onContinueClick();
            }
        }
    }

    /**
     * Reports the rank first, then fills the header for one member. With rank 3 and score 900, the
     * rank line reads "第 3 名 : 900 分".
     */
    private void showWinner(int rank, ZenithRedPacketMemberResult member) {

        if (listener != null) {
            listener.onRankChanged(rank);
        }

        nameView.setText(member.getNickname());
        rankView.setText(String.format("第 %s 名 : %s 分", rank, member.getScore()));
        moneyView.setText(member.getAward());

        // If CommonUtil.isEmpty treats the award as empty, a consolation text is shown in the
        // question text colour. Otherwise the award is formatted like "+1.5元" in the red-packet
        // colour.
        if (CommonUtil.isEmpty(member.getAward())) {
            moneyView.setText("很遗憾，请继续努力～");
            moneyView.setTextColor(ResourceUtils.getColor2(R.color.online_question_text_color));
        } else {
            moneyView.setText(String.format("+%s元", member.getAward()));
            moneyView.setTextColor(ResourceUtils.getColor2(R.color.zenith_color_red_packet));
        }

        // The avatar loads from the member's logo URL and shows ButtonDrawables.defaultAvatar
        // while loading and on failure. The two transformations taken from the ButtonDrawables
        // holders are applied to it.
        Glide.with(getContext()).load(member.getLogo())
                .placeholder(ButtonDrawables.defaultAvatar).error(ButtonDrawables.defaultAvatar)
                .transform(new BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(), ButtonDrawables.circleTransformHolder.get()})
                .into(avatarView);

    }

    public void setOnZenithRedPacketResultViewListener(ResultViewListener listener) {
        this.listener = listener;
    }

    public interface ResultViewListener {

        void onRankChanged(int rank);

        void onContinueClick();

        void onShareClick();

    }

    /**
     * Supplies the rows of the members list. Before setMembers is called it reports zero items,
     * and getItem reads the shared list by source position.
     */
    private class RankingAdapter extends com.wangjie.seizerecyclerview.BaseSeizeAdapter {

        private List<ZenithRedPacketMemberResult> members;

        public void setMembers(List<ZenithRedPacketMemberResult> members) {
            this.members = members;
        }

        /**
         * setMembers must already have supplied a mutable list, because addAll runs on it directly
         * and also grows the list that ResultView holds.
         */
        public void addMembers(List<ZenithRedPacketMemberResult> members) {
            this.members.addAll(members);
        }

        public List<ZenithRedPacketMemberResult> getMembers() {
            return members;
        }

        @Nullable
        @Override
        public com.wangjie.seizerecyclerview.c onCreateTypeViewHolder(ViewGroup parent, int viewType) {
            return new RankingViewHolder(this, parent);
        }

        @Override
        public Object getItem(int sourcePosition) {
            return members.get(sourcePosition);
        }

        @Override
        public int getSourceItemCount() {
            return members != null ? members.size() : 0;
        }
    }

    /**
     * Holds the views of one ranking row and reads its member through the owning adapter's list.
     */
    private class RankingViewHolder extends com.wangjie.seizerecyclerview.c {

        private RankingAdapter adapter;

        private TextView rankNumView;
        private ImageView headView;
        private TextView nameView;
        private TextView accountView;
        private TextView scoreView;

        public RankingViewHolder(RankingAdapter adapter, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_red_packet_result_ranking, parent, false));
            this.adapter = adapter;

            rankNumView = (TextView) itemView.findViewById(R.id.zenith_item_red_packet_result_ranking_num_tv);
            headView = (ImageView) itemView.findViewById(R.id.zenith_item_red_packet_result_ranking_head_iv);
            nameView = (TextView) itemView.findViewById(R.id.zenith_item_red_packet_result_ranking_name_tv);
            accountView = (TextView) itemView.findViewById(R.id.zenith_item_red_packet_result_ranking_account_tv);
            scoreView = (TextView) itemView.findViewById(R.id.zenith_item_red_packet_result_ranking_score_tv);

        }


        /**
         * Binds the row at the sub-source position of seizePosition. Every text and colour is set
         * on each call, in both branches, so a reused holder never keeps a previous member's
         * values.
         */
        @Override
        public void a(com.wangjie.seizerecyclerview.c holder, SeizePosition seizePosition) {
            ZenithRedPacketMemberResult member = adapter.getMembers().get(seizePosition.getSubSourcePosition());
            if (member == null) {
                return;
            }

            // The current user's name is drawn in the red-packet colour, and everyone else's in
            // the question text colour.
            if (member.getCurrent().shortValue() == 1) {
                nameView.setTextColor(ResourceUtils.getColor2(R.color.zenith_color_red_packet));
            } else {
                nameView.setTextColor(ResourceUtils.getColor2(R.color.online_question_text_color));
            }

            // The rank is the position plus one, so the first row shows 1.
            rankNumView.setText(seizePosition.getSubSourcePosition() + 1 + "");
            nameView.setText(member.getNickname());

            // Rows without an award get a blank award cell rather than the header's consolation
            // text.
            if (CommonUtil.isEmpty(member.getAward())) {
                accountView.setText("");
            } else {
                accountView.setText(String.format("+%s元", member.getAward()));
            }

            scoreView.setText(member.getScore(0) + "分");

            Glide.with(ResultView.this.getContext()).load(member.getLogo())
                    .placeholder(ButtonDrawables.defaultAvatar).error(ButtonDrawables.defaultAvatar)
                    .transform(new BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(), ButtonDrawables.circleTransformHolder.get()})
                    .into(headView);

        }
    }

}
