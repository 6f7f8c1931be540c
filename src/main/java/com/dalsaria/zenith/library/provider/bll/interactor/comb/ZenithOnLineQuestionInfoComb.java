/*
 * Bundles what a question needs: the question detail, the user's answer status, a cached string of
 * question detail, and game info, under the BaseComb id. Each field starts null and is set
 * separately. Java serialization writes the object fields too, so it fails at run time if any of
 * those objects is not serializable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;

import java.io.Serializable;

public class ZenithOnLineQuestionInfoComb extends BaseComb implements Serializable {
  //题目详细数据
  private ZenithOnLineQuestionInfo onLineQuestionInfo;
  //答题数据
  private ZenithUserGameStatus userGameStatus;
  //缓存题目详情
  private String lastSavedQuestionInfo;
  //游戏基本数据
  private ZenithGameInfo gameInfo;


  public ZenithOnLineQuestionInfoComb(Long id) {
    super(id);
  }

  public ZenithOnLineQuestionInfo getOnLineQuestionInfo() {
    return onLineQuestionInfo;
  }

  public void setOnLineQuestionInfo(ZenithOnLineQuestionInfo onLineQuestionInfo) {
    this.onLineQuestionInfo = onLineQuestionInfo;
  }

  public ZenithUserGameStatus getUserGameStatus() {
    return userGameStatus;
  }

  public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
    this.userGameStatus = userGameStatus;
  }

  /**
   * Held apart from onLineQuestionInfo; the two are set by separate calls, and nothing here keeps
   * them matched.
   */
  public String getLastSavedQuestionInfo() {
    return lastSavedQuestionInfo;
  }

  public void setLastSavedQuestionInfo(String lastSavedQuestionInfo) {
    this.lastSavedQuestionInfo = lastSavedQuestionInfo;
  }

  public ZenithGameInfo getGameInfo() {
    return gameInfo;
  }

  public void setGameInfo(ZenithGameInfo gameInfo) {
    this.gameInfo = gameInfo;
  }

  /**
   * Prints the question and the status only; the cached string and game info are not printed.
   */
  @Override
  public String toString() {
    return "ZenithOnLineQuestionInfoComb{"
        + "onLineQuestionInfo=" + onLineQuestionInfo
        + ", currentUserGameStatus=" + userGameStatus
        + '}';
  }
}
