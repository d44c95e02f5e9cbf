/*
 * Builds the OTP session preferences file name, suffixed with the environment's name().
 */
package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public abstract class OtpPrefsKeys {

  public static String prefsName(ValnetiaEnvironment environment) {
    return "shared_pref.otp_session_repo_" + environment.name();
  }
}
