/*
 * Stateless RxJava function, shared as one instance, that unwraps a barrage response into whatever
 * its getOnlineBarrageInfo returns.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineBarrageResponse;

import io.reactivex.functions.Function;

/**
 * 获取所有的弹幕信息
 */
final class BarrageInfoMapper implements Function {

  private static final BarrageInfoMapper INSTANCE = new BarrageInfoMapper();

  private BarrageInfoMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object v) {
    // The cast throws ClassCastException if the stream carries any other type.
    return ((ZenithOnlineBarrageResponse) v).getOnlineBarrageInfo();
  }

}
