/*
 * Builds the e-mail preferences file name, suffixed with the environment's name().
 */
package com.valnetia.mobilewidget.repository.impl;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public abstract class EmailPrefsKeys {

  public static String emailPrefsName(ValnetiaEnvironment environment) {
    return "shared_pref.user_email_repo_" + environment.name();
  }
}
