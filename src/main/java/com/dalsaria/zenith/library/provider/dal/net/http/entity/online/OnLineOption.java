package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * The older name of ZenithOnLineOption.
 */
public class OnLineOption extends ZenithOnLineOption {
}
