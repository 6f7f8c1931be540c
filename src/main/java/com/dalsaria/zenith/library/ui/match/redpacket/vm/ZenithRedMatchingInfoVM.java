/*
 * Wraps the match's general info and turns its member list into member view models once, at
 * construction. Callers then split that list into the member whose converted user type is
 * USER_SELF and everyone else. They can also pad a roster with placeholder members from
 * generateEmptyMember. The question view models are not derived from the model and stay null until
 * setQuestionVMS is called.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket.RedpacketGeneralInfoComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMemberType;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;

import java.util.ArrayList;
import java.util.List;

public class ZenithRedMatchingInfoVM extends ZenithVM<RedpacketGeneralInfoComb> {

    /**
     * Initialised eagerly, so it is empty rather than null when the model has no member list.
     */
    private List<ZenithRedpacketMemberVM> zenithMemberVMList = new ArrayList<>();
    private List<ZenithRedpacketQuestionVM> questionVMS;

    public ZenithRedMatchingInfoVM(@NonNull RedpacketGeneralInfoComb model) {
        super(model);
        // Built only here; later changes to the model's member list are not reflected.
        List<ZenithRedpacketMember> zenithMemberList = model.getMemberList();
        if (zenithMemberList != null) {
            for (ZenithRedpacketMember zenithMember : zenithMemberList) {
                zenithMemberVMList.add(new ZenithRedpacketMemberVM(zenithMember));
            }
        }
    }

    public List<ZenithRedpacketMemberVM> getZenithMemberVMList() {
        return zenithMemberVMList;
    }

    public List<ZenithRedpacketQuestionVM> getQuestionVMS() {
        return questionVMS;
    }

    public void setQuestionVMS(List<ZenithRedpacketQuestionVM> questionVMS) {
        this.questionVMS = questionVMS;
    }

    /**
     * Each filler member has an empty avatar and a fixed placeholder nickname, and its other
     * fields keep the entity's defaults. A size of 0 or less returns an empty list.
     */
    public List<ZenithRedpacketMemberVM> generateEmptyMember(int size) {
        List<ZenithRedpacketMemberVM> vms = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ZenithRedpacketMember member = new ZenithRedpacketMember();
            member.setAvatar("");
            member.setNickName("待加入");
            ZenithRedpacketMemberVM eVm = new ZenithRedpacketMemberVM(member);
            vms.add(eVm);
        }
        return vms;
    }

    /**
     * Keeps list order and returns a new list, so removing from it does not touch the stored
     * members.
     */
    public List<ZenithRedpacketMemberVM> getOtherMember() {

        List<ZenithRedpacketMemberVM> list = new ArrayList<>();
        if (zenithMemberVMList != null) {
            for (ZenithRedpacketMemberVM vm : zenithMemberVMList) {
                if (ZenithMemberType.convert(vm.getModel().getUserType()) != ZenithMemberType.USER_SELF) {
                    list.add(vm);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first USER_SELF member, or null when none is present.
     */
    public ZenithRedpacketMemberVM getUserMember() {
        ZenithRedpacketMemberVM href = null;
        if (zenithMemberVMList != null) {
            for (ZenithRedpacketMemberVM vm : zenithMemberVMList) {
                if (ZenithMemberType.convert(vm.getModel().getUserType()) == ZenithMemberType.USER_SELF) {
                    href = vm;
                    break;
                }
            }
        }
        return href;
    }
}
