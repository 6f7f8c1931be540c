/*
 * Receives success, failure or cancel for one share request, with no details.
 */
package com.dalsaria.haqu.thirdparty.share.callback;

public interface ShareCallback {

    void onSuccess();
    void onFailure();
    void onCancel();

}
