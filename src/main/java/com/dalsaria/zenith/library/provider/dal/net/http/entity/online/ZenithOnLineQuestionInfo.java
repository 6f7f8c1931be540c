package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * A live question with its options and its answer window (fields in OnLineQuestionInfo).
 */
public class ZenithOnLineQuestionInfo extends OnLineQuestionInfo {
}
