/*
 * Response for a red-packet room that adds room data to ZenithBaseHttpResponse. The JSON keys
 * "roomNo", "roomkey", "question" and "member" are renamed onto fields, while startTime and award
 * are matched by field name. Any field missing from the JSON stays null, including both lists.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.match;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithRedpacketGeneralInfoResponse extends ZenithBaseHttpResponse {

    @SerializedName("roomNo")
    private String roomNumber;

    @SerializedName("roomkey")
    private String roomKey;

    /**
     * Boxed, so check for null before unboxing it.
     */
    private Long startTime;

    private String award;

    @SerializedName("question")
    private List<ZenithRedpacketQuestion> questionList;

    @SerializedName("member")
    private List<ZenithRedpacketMember> memberList;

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

    public void setQuestionList(List<ZenithRedpacketQuestion> questionList) {
        this.questionList = questionList;
    }

    public List<ZenithRedpacketMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ZenithRedpacketMember> memberList) {
        this.memberList = memberList;
    }

}
