package com.dalsaria.zenith.library.provider.dal.net.http.response;

/**
 * The team mode switch the service sends (fields in TeamModeResponse).
 */
public class ZenithTeamModeResponse extends TeamModeResponse {
}
