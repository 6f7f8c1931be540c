package com.dalsaria.zenith.library.ui.match.redpacket.matching;

import com.wangjie.seizerecyclerview.a.a_2;

/**
 * Maps every member to the same item view type.
 */
final class MemberKeyMapper implements a_2 {
    /**
     * Returns the same literal -214340 that RedMatchingView passes together with
     * RedMatchingAdapter, for any input including null.
     */
    private static final MemberKeyMapper instance = new MemberKeyMapper();
    
    private MemberKeyMapper() {
    }
    
    public static a_2 getInstance() {
        return instance;
    }
    
    @Override
    public Object a(Object o) {
        return -214340;
    }
}
