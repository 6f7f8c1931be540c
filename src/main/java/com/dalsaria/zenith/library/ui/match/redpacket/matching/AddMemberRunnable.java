/*
 * Defers one call to RedMatchingView.addMember: showMembers posts one instance per other member,
 * using that member's delay, and run passes on the captured list, member and total unchanged.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.matching;

import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;

import java.util.List;

final class AddMemberRunnable implements Runnable {
    private final RedMatchingView view;
    private final List<ZenithRedpacketMemberVM> members;
    private final ZenithRedpacketMemberVM member;
    private final int size;
    
    private AddMemberRunnable(RedMatchingView view, List<ZenithRedpacketMemberVM> members, ZenithRedpacketMemberVM member, int size) {
        this.view = view;
        this.members = members;
        this.member = member;
        this.size = size;
    }
    
    public static Runnable create(RedMatchingView view, List<ZenithRedpacketMemberVM> members, ZenithRedpacketMemberVM member, int size) {
        return new AddMemberRunnable(view, members, member, size);
    }
    
    @Override
    public void run() {
        // The view's shownCount at run time decides which slot the member fills, not the moment
        // this runnable was created.
        view.addMember(members, member, size);
    }
}
