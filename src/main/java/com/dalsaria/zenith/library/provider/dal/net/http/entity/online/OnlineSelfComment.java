package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * The older name of ZenithOnlineSelfComment.
 */
public class OnlineSelfComment extends ZenithOnlineSelfComment {
}
