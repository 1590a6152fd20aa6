/*
 * Receives the account's name, email and id after a successful Google sign-in.
 */
package com.velrilio.capitalbus.callback;

import com.velrilio.capitalbus.model.SocialProviderUserInfoModel;

public interface ISocialProviderUserInfoCallback {

    void onSocialProviderInfoResult(SocialProviderUserInfoModel model);
}
