/*
 * Mutable holder for one red-packet room's general info: room number, room server key, start time,
 * award, question list and member list. Each field starts null and is filled only through its
 * setter. Getters return the same references the setters stored, so both lists are shared with
 * whoever supplied them.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.BaseComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketQuestion;

import java.util.List;

public class RedpacketGeneralInfoComb extends BaseComb {
    /**
     * 房间号
     */
    private String roomNumber;
    /**
     * 房间服务器key
     */
    private String roomKey;
    /**
     * 比赛开始时间
     */
    private Long startTime;
    /**
     * 红包金额
     */
    private String award;
    /**
     * 问答列表
     */
    private java.util.List<ZenithRedpacketQuestion> questionList;
    /**
     * 抽奖队列
     */
    private java.util.List<ZenithRedpacketMember> memberList;

    /**
     * The code goes to BaseComb unchanged. No field of this class is set here, so each one stays
     * null until its setter is called.
     */
    public RedpacketGeneralInfoComb(Long code) {
        super(code);
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Boxed Long, so null means no start time has been set, and unboxing a null here in arithmetic
     * throws NullPointerException.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public List<ZenithRedpacketQuestion> getQuestionList() {
        return questionList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getQuestionList.
     */
    public void setQuestionList(List<ZenithRedpacketQuestion> questionList) {
        this.questionList = questionList;
    }

    public List<ZenithRedpacketMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ZenithRedpacketMember> memberList) {
        this.memberList = memberList;
    }

    @Override
    public String toString() {
        // Null fields print as null, and each list prints through its own toString, so how entries
        // look depends on the entry classes.
        return "ZenithRedpacketGeneralInfoComb{" +
                "roomNumber='" + roomNumber + '\'' +
                ", roomKey='" + roomKey + '\'' +
                ", startTime=" + startTime +
                ", award='" + award + '\'' +
                ", questionList=" + questionList +
                ", memberList=" + memberList +
                '}';
    }
}
