package com.valnetia.mobilewidget.ui.emailinput;

/**
 * Declares no members, so it serves only as a type: EmailInputFragment requires its host to be
 * one.
 */
public interface EmailInputListener {
}
