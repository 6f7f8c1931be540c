/*
 * Creates one SelfCommentViewHolder per a(parent) call, handing each the shared comment source and
 * this adapter as click listener. Each clicked comment is then relayed to the
 * OnSelfCommentSelectedListener given at construction.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.selfcomment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.wangjie.seizerecyclerview.a.d;
import com.wangjie.seizerecyclerview.c;

public class SelfCommentAdapter extends d
        implements SelfCommentViewHolder.SelfCommentClickListener{

    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> selfComments;
    private OnSelfCommentSelectedListener listener;

    public SelfCommentAdapter(Context context,
                              com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> selfComments,
                              OnSelfCommentSelectedListener listener) {
        super(context);
        this.selfComments = selfComments;
        this.listener = listener;
    }

    @Override
    public c a(ViewGroup parent) {
        return new SelfCommentViewHolder(parent, selfComments, this);
    }

    @Override
    public void onSelfCommentClick(@NonNull ZenithOnlineSelfComment selfComment) {
        // Called without a null check, so the constructor's listener must be non-null;
        // ZenithOnlineCommentView passes itself, so clicks end in its onSelfCommentSelected.
        listener.onSelfCommentSelected(selfComment);
    }

    public interface OnSelfCommentSelectedListener {

        void onSelfCommentSelected(@NonNull ZenithOnlineSelfComment selfComment);

    }

}
