/*
 * Stateless RxJava function, shared as one instance, that maps a self-comment response to whatever
 * its getOnlineSelfComments returns, for use in a map step.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineSelfCommentResponse;

import io.reactivex.functions.Function;

/**
 * 获取自身评论
 */
final class SelfCommentMapper implements Function {

  private static final SelfCommentMapper INSTANCE = new SelfCommentMapper();

  private SelfCommentMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object v) {
    return ((ZenithOnlineSelfCommentResponse) v).getOnlineSelfComments();
  }

}
