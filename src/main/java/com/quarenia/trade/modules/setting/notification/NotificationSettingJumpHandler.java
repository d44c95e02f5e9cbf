/*
 * Adapts a generic target-and-arguments call into NotificationSettingActivity.Companion.jump,
 * always returning null.
 */
package com.quarenia.trade.modules.setting.notification;

import android.content.Context;

import com.flyjingfish.android_aop_annotation.utils.h;

public class NotificationSettingJumpHandler implements h {

  @Override
  public Object a(Object target, Object[] params) {
    NotificationSettingActivity.Companion obj = ((NotificationSettingActivity.Companion) target);
    // params must hold a Context at index 0.
    obj.jump((Context) params[0]);
    return null;
  }

}
