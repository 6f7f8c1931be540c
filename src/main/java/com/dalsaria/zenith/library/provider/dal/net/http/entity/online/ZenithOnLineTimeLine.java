package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * A point of the game timeline (fields in OnLineTimeLine).
 */
public class ZenithOnLineTimeLine extends OnLineTimeLine {
}
