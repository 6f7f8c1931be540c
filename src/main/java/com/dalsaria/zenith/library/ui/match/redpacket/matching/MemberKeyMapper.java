package com.dalsaria.zenith.library.ui.match.redpacket.matching;

import com.wangjie.seizerecyclerview.Func1R;

/**
 * Maps every member to the same item view type.
 */
final class MemberKeyMapper implements Func1R {
    /**
     * Returns the same literal -214340 that RedMatchingView passes together with
     * RedMatchingAdapter, for any input including null.
     */
    private static final MemberKeyMapper instance = new MemberKeyMapper();
    
    private MemberKeyMapper() {
    }
    
    public static Func1R getInstance() {
        return instance;
    }
    
    @Override
    public Object call(Object o) {
        return -214340;
    }
}
