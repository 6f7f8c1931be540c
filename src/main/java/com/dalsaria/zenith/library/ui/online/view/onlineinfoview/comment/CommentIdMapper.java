package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

// Every self comment item uses the same view type.
final class CommentIdMapper implements com.wangjie.seizerecyclerview.Func1R {

    /**
     * Stateless, so one shared instance serves every adapter.
     */
    private static final CommentIdMapper instance;

    static {
        instance = new CommentIdMapper();
    }

    private CommentIdMapper() {

    }

    public static com.wangjie.seizerecyclerview.Func1R getInstance() {
        return instance;
    }

    @Override
    public Object call(Object forItem) {
        return -214340;
    }

}
