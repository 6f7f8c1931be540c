package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

/**
 * A team member (fields in ZenithOnlineTeamMember).
 */
public class ZenithOnlineTeamMember extends OnlineTeamMember {
}
