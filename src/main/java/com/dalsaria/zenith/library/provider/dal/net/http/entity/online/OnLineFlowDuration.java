package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * The older name of ZenithOnLineFlowDuration.
 */
public class OnLineFlowDuration extends ZenithOnLineFlowDuration {
}
