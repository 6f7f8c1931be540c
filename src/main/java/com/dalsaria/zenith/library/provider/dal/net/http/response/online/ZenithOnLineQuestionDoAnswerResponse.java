package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

/**
 * The answer result the service sends (fields in OnLineQuestionDoAnswerResponse).
 */
public class ZenithOnLineQuestionDoAnswerResponse extends OnLineQuestionDoAnswerResponse {
}
