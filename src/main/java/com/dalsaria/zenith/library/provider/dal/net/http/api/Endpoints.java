/*
 * Groups the service's request paths by feature into nested holder classes of string constants,
 * with one response code and one numeric id kept alongside them. Most entries begin with a slash
 * and are relative, so they fit HostConfig.withHttpBase or withHttpsBase, which put scheme, host
 * and port in front. StatisticsPaths.statisticsUrl is already absolute and names its own host.
 * Trailing slashes vary between entries, for example logoutPath and configPath have none while
 * loginPath has one, so anything appended to a path must allow for that.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.api;

import com.dalsaria.zenith.library.provider.dal.net.http.ResultCodes;

public final class Endpoints {

    public static final class UserPaths {
        public static final String userLoginPath = "/user/login/";
        public static final String loginPath = "/v1/login/";
        public static final String wxLoginPath = "/wxapi/login/";
        public static final String userInfoPath = "/v1/userinfo/";
        public static final String logoutPath = "/user/logout";
        public static final String invitePath = "/user/invite/";
        public static final String syncPath = "/user/sync";
        public static final String codePath = "/v1/code/";
        public static final String visitInfoPath = "/user/visitinfo/";

        private UserPaths() {
        }
    }

    public static final class ResponseCode {
        /**
         * The token is no longer valid: the user has to log in again.
         */
        public static final Integer LOGOUT = ResultCodes.secondaryCode;

        private ResponseCode() {
        }
    }

    public static final class MiscIds {
        /**
         * Boxed like LOGOUT, so the same rule for equality applies.
         */
        public static final Integer defaultId = 130905;

        private MiscIds() {
        }
    }

    public static final class TeamPaths {
        public static final String teamOnPath = "/v1/teamon/";
        public static final String baseConfigPath = "/v1/baseconfig/";

        private TeamPaths() {
        }
    }

    public static final class GamePaths {
        public static final String gameLinePath = "/v1/gameline/";
        public static final String videoUrlPath = "/comlogs/videourl/";
        public static final String questionPath = "/v1/question/";
        public static final String answerPath = "/v1/answer/";
        public static final String doAnswerPath = "/v1/doanswer/";
        public static final String barragePath = "/v1/barrage/";
        public static final String barrageTabPath = "/v1/barragetab/";
        public static final String teamPath = "/v1/team/";
        public static final String winPath = "/v1/win/";
        public static final String winnerPath = "/v1/winner/";
        public static final String shareTeamPath = "/user/shareteam/";

        private GamePaths() {
        }
    }

    public static final class TryListPaths {
        public static final String tryListPath = "/questionku/trylist/";

        private TryListPaths() {
        }
    }

    public static final class CashPaths {
        public static final String cashPath = "/v1/cash/";
        public static final String cashLogPath = "/v1/cashlog/";
        public static final String sendMsgPath = "/public/sendmsg/";

        private CashPaths() {
        }
    }

    public static final class ConfigPaths {
        public static final String configPath = "/v1/config";

        private ConfigPaths() {
        }
    }

    public static final class RankPaths {
        public static final String rankPath = "/v1/rank";
    }

    public static final class GameInfoPaths {
        public static final String gameInfoPath = "/v1/gameinfo";
    }

    public static final class StatisticsPaths {
        /**
         * Absolute, unlike the paths above.
         */
        public static final String statisticsUrl = "http://stats.example/public/statistics/";
    }

    public static final class MemberPaths {
        public static final String roomPath = "/v2/room/";
        public static final String memberPath = "/v2/member/";
        public static final String resultPath = "/v2/result/";
    }

    public static final class BootPaths {
        public static final String bootPath = "/v1/boot/";

        private BootPaths() {
        }
    }
}
