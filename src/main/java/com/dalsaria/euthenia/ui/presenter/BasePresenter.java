package com.dalsaria.euthenia.ui.presenter;

/**
 * Base of the SDK's presenters.
 */
public abstract class BasePresenter {
}
