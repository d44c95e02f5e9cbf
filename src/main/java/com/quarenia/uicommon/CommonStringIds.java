/*
 * Holds one fixed int constant, public and static so other classes can read it.
 */
package com.quarenia.uicommon;

public final class CommonStringIds {
  public static final int loadingDialogTheme = 2131951929;
}
