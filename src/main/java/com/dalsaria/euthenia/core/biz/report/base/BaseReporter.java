package com.dalsaria.euthenia.core.biz.report.base;

/**
 * Base of the reporters that send to the ad server.
 */
public abstract class BaseReporter {
}
