/*
 * Holds a single shared mapper whose a(forItem) returns -214340 for every argument.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

// Every self comment item uses the same view type.
final class CommentIdMapper implements com.wangjie.seizerecyclerview.a.a_2 {

    private static final CommentIdMapper instance;

    static {
        instance = new CommentIdMapper();
    }

    private CommentIdMapper() {

    }

    public static com.wangjie.seizerecyclerview.a.a_2 getInstance() {
        return instance;
    }

    @Override
    public Object a(Object forItem) {
        // Ignores forItem, including null. ZenithOnlineCommentView.initView passes this same value
        // alongside the SelfCommentAdapter, so the two numbers must stay equal.
        return -214340;
    }

}
