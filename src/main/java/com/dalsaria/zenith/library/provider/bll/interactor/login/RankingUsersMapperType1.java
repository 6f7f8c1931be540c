/*
 * Shared function used in getWeeklyRanking's flatMap; it casts the response and emits its ranking
 * users one by one through Observable.fromIterable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithRankingResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class RankingUsersMapperType1 implements Function {

  private static final RankingUsersMapperType1 INSTANCE = new RankingUsersMapperType1();

  private RankingUsersMapperType1() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object v) throws Exception {
    return Observable.fromIterable(((ZenithRankingResponse) v).getRankingUsers());
  }

}
