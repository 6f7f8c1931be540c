/*
 * Builds a fixed list of six sample ZenithRedPacketMemberResult entries for showing the result
 * screen without real data. Scores fall from 1200 to 750. The first three entries carry awards and
 * the rest have an empty award. Every entry shares one placeholder logo URL and starts with
 * current set to 0. One entry is then picked at random and marked as the current user.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.result;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket.ZenithRedPacketMemberResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MockResultData {

    public static List<ZenithRedPacketMemberResult> createMockMembers() {
        List<ZenithRedPacketMemberResult> members = new ArrayList<ZenithRedPacketMemberResult>();

        ZenithRedPacketMemberResult member1 = new ZenithRedPacketMemberResult();
        members.add(member1);
        member1.setNickname("昵称1");
        member1.setScore(1200);
        member1.setAward("3.0");
        member1.setCurrent((short) 0);
        member1.setLogo("http://avatar.example/mock/132");

        ZenithRedPacketMemberResult member2 = new ZenithRedPacketMemberResult();
        members.add(member2);
        member2.setNickname("昵称2");
        member2.setScore(1100);
        member2.setAward("1.5");
        member2.setCurrent((short) 0);
        member2.setLogo("http://avatar.example/mock/132");

        ZenithRedPacketMemberResult member3 = new ZenithRedPacketMemberResult();
        members.add(member3);
        member3.setNickname("昵称3");
        member3.setScore(900);
        member3.setAward("0.5");
        member3.setCurrent((short) 0);
        member3.setLogo("http://avatar.example/mock/132");

        ZenithRedPacketMemberResult member4 = new ZenithRedPacketMemberResult();
        members.add(member4);
        member4.setNickname("昵称4");
        member4.setScore(800);
        // Empty award strings drive the no-award branches in ResultView: a consolation message in
        // the header and a blank award cell in the list.
        member4.setAward("");
        member4.setCurrent((short) 0);
        member4.setLogo("http://avatar.example/mock/132");

        ZenithRedPacketMemberResult member5 = new ZenithRedPacketMemberResult();
        members.add(member5);
        member5.setNickname("昵称5");
        member5.setScore(800);
        member5.setAward("");
        member5.setCurrent((short) 0);
        member5.setLogo("http://avatar.example/mock/132");

        ZenithRedPacketMemberResult member6 = new ZenithRedPacketMemberResult();
        members.add(member6);
        member6.setNickname("昵称6");
        member6.setScore(750);
        member6.setAward("");
        member6.setCurrent((short) 0);
        member6.setLogo("http://avatar.example/mock/132");

        Random random = new Random();
        // nextInt(5) yields 0 to 4, so one of the first five entries becomes current. For example,
        // index 3 marks the fourth entry, which shows as rank 4 with 800 points.
        int index = random.nextInt(5);
        ZenithRedPacketMemberResult winner = members.get(index);
        winner.setCurrent((short) 1);

        return members;
    }

}
