package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

/**
 * A team member (fields in OnlineTeamMember).
 */
public class ZenithOnlineTeamMember extends OnlineTeamMember {
}
