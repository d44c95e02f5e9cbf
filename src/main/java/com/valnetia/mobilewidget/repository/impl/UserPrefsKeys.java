/*
 * Builds the user preferences file name, suffixed with the environment's name().
 */
package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public abstract class UserPrefsKeys {

  public static String prefsName(ValnetiaEnvironment environment) {
    return "shared_pref.user_repo_" + environment.name();
  }
}
