package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.selfcomment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.wangjie.seizerecyclerview.ViewHolderOwner;
import com.wangjie.seizerecyclerview.BaseViewHolder;

/**
 * Creates holders that share one item source and forwards their clicks to the selection listener.
 */
public class SelfCommentAdapter extends ViewHolderOwner
        implements SelfCommentViewHolder.SelfCommentClickListener{

    private final com.wangjie.seizerecyclerview.MultiSeizeAdapter<ZenithOnlineSelfComment> selfComments;
    private OnSelfCommentSelectedListener listener;

    public SelfCommentAdapter(Context context,
                              com.wangjie.seizerecyclerview.MultiSeizeAdapter<ZenithOnlineSelfComment> selfComments,
                              OnSelfCommentSelectedListener listener) {
        super(context);
        this.selfComments = selfComments;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each holder gets the shared item source and this adapter as its click listener.
        return new SelfCommentViewHolder(parent, selfComments, this);
    }

    @Override
    public void onSelfCommentClick(@NonNull ZenithOnlineSelfComment selfComment) {
        // Called without a null check, so the constructor needs a non-null listener.
        listener.onSelfCommentSelected(selfComment);
    }

    public interface OnSelfCommentSelectedListener {

        void onSelfCommentSelected(@NonNull ZenithOnlineSelfComment selfComment);

    }

}
