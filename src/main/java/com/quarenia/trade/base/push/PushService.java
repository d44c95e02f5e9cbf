/*
 * An empty JPush service subclass; all of its behaviour comes from JCommonService.
 */
package com.quarenia.trade.base.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
