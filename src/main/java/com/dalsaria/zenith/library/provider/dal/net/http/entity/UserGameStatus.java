package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The older name of ZenithUserGameStatus.
 */
public class UserGameStatus extends ZenithUserGameStatus {
}
