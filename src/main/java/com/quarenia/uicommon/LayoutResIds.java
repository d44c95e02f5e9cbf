/*
 * Holds the layout ids that each binding class's inflate method passes to LayoutInflater.
 */
package com.quarenia.uicommon;

public final class LayoutResIds {
  public static final int dialogCommonCenterLayout = 2131558966;

  public static final int layoutCapsuleTab = 2131560039;

  public static final int layoutTopToast = 2131560163;
}
