package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

/**
 * 答题之后
 */

public class OnLineQuestionDoAnswerResponse extends OnLineBaseResponse {
}
