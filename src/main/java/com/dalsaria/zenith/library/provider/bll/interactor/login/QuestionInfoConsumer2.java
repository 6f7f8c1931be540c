/*
 * RxJava consumer bound to one index that hands each question-info response to
 * OnlineGameInteractor.ensureQuestionMatches together with that index.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionInfoResponse;

import io.reactivex.functions.Consumer;

final class QuestionInfoConsumer2 implements Consumer {

  private final int index;

  private QuestionInfoConsumer2(int index) {
    this.index = index;
  }

  public static Consumer create(int index) {
    return new QuestionInfoConsumer2(index);
  }

  @Override
  public void accept(Object v) throws Exception {
    // Any other element type fails the cast with ClassCastException.
    OnlineGameInteractor.ensureQuestionMatches(this.index, (ZenithOnLineQuestionInfoResponse) v);
  }

}
