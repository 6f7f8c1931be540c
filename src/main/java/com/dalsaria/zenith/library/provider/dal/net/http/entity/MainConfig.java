package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The older name of ZenithMainConfig.
 */
public class MainConfig extends ZenithMainConfig {
}
