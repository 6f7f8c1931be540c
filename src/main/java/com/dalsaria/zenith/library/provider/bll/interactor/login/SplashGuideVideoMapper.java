/*
 * Shared stateless function that copies the video URL and the duration of a splash guide video
 * response into a new ZenithGuideVideoEntity, in that argument order.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithSplashGuideVideoResponse;

import io.reactivex.functions.Function;

final class SplashGuideVideoMapper implements Function {

  private static final SplashGuideVideoMapper INSTANCE = new SplashGuideVideoMapper();

  private SplashGuideVideoMapper() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object v) throws Exception {
    // A new entity is built for each response, so values emitted on separate subscriptions are
    // separate objects.
    return new ZenithGuideVideoEntity(((ZenithSplashGuideVideoResponse) v).getVideourl(),
        ((ZenithSplashGuideVideoResponse) v).getDuration());
  }

}
