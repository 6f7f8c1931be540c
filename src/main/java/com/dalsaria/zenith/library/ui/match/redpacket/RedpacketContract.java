package com.dalsaria.zenith.library.ui.match.redpacket;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket.ZenithRedPacketMemberResult;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedMatchingInfoVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketQuestionVM;

import java.util.List;

/**
 * Contract between the red packet match screen and RedpacketMatchPresenter.
 */
public interface RedpacketContract {

    interface View2 extends com.dalsaria.mvparchitecture.viewer.Viewer {
        void onRequestMatchingInfo(ZenithRedMatchingInfoVM infoVM);

        void onRequestMatchingInfoFailed(String message);

        /**
         * Null once every question has been shown with its answer.
         */
        void onRequestCurrentQuestion(ZenithRedpacketQuestionVM questionVM);

        void onRequestRedpacketMembers(List<ZenithRedpacketMemberVM> members);

        void onRequestRedpacketResult(List<ZenithRedPacketMemberResult> results);

        void onRequestLocalUser(ZenithUser user);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.base.BasePresenter {
        void requestMatchingInfo();

        /**
         * room_id is the room number and rid the room key.
         */
        void requestRedpacketResult(String room_id, String rid, long star_level);

        void requestCurrentQuestion(List<ZenithRedpacketQuestionVM> questionVMList);

        /**
         * room_id is the room number and rid the question id.
         */
        void requestRedpacketMembers(String room_id, String rid, long star_level);

        void requestLocalUser();
    }
}
