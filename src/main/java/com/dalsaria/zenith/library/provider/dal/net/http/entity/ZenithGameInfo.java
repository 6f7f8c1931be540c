package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The game info the service sends (fields in GameInfo).
 */
public class ZenithGameInfo extends GameInfo {
}
