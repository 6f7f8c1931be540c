/*
 * Receives the outcome of one login or logout request; KIND_ values are the action codes
 * SocialImpl puts into AuthResult on success.
 */
package com.dalsaria.haqu.thirdparty.share.callback;

import com.dalsaria.haqu.thirdparty.share.model.AuthResult;

public interface AuthCallback {

    int KIND_NONE = 0;
    int KIND_AUTHORIZE = 1;
    int KIND_CANCEL = 2;

    void onSuccess(AuthResult authResult);
    void onNotInstalled(String platformName);
    void onFailure(AuthResult authResult);
    void onCancel(AuthResult authResult);

}
