package com.dalsaria.euthenia.ui.request;

/**
 * Base of the ad requesters.
 */
public abstract class BaseAdRequester {
}
