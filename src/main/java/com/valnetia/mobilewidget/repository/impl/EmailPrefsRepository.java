/*
 * Keeps one user e-mail in a private SharedPreferences file chosen per environment, under the key
 * "key.user_email"; saving null removes the stored entry instead.
 */
package com.valnetia.mobilewidget.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;
import com.valnetia.mobilewidget.repository.EmailRepository;

public final class EmailPrefsRepository implements EmailRepository {

  public final SharedPreferences prefs;

  public EmailPrefsRepository(Context context, ValnetiaEnvironment environment) {
    // The file name carries the environment, so each environment keeps its own e-mail.
    this.prefs = context.getSharedPreferences(EmailPrefsKeys.emailPrefsName(environment), Context.MODE_PRIVATE);
  }

  /** Stores the e-mail, or removes the stored one when {@code email} is null. */
  public final void saveEmail(String email) {
    if (email == null) {
      clearEmail();
      return;
    }

    // apply() updates the in-memory preferences at once and writes to disk in the background,
    // without reporting any failure.
    prefs.edit()
        .putString("key.user_email", email)
        .apply();
  }

  public final void clearEmail() {
    prefs.edit()
        .remove("key.user_email")
        .apply();
  }
}
