package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * The older name of ZenithOnLineWinner.
 */
public class OnLineWinner extends ZenithOnLineWinner {
}
