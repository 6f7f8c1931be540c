package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * The older name of ZenithOnLineQuestionLookAnswer.
 */
public class OnLineQuestionLookAnswer extends ZenithOnLineQuestionLookAnswer {
}
