/*
 * A click listener whose onClick lazily builds one b instance, configured with the body method's
 * name, View parameter, return type and a SmartChainClickInvoker, then passes the clicked view to
 * its e method. The separate body method reads a ChainBean tag and, if present, calls
 * getChainSelector.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.assets.asset.ChainBean;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

class SmartChainSelectorAdapter$1 implements View.OnClickListener {
  /**
   * volatile, so the lazy setup below publishes only a fully configured instance to other threads.
   */
  private volatile b aopInvoker;

  @Override
  @FilterFastClick
  @a(keepName = "onClick")
  public void onClick(View v) {
    try {
      // Double-checked locking: the unlocked check skips the lock after the first click, and the
      // locked check stops two threads from both building one.
      if (null == this.aopInvoker) {
        synchronized(this) {
          if (null == this.aopInvoker) {
            b tempInvoker = new b("com_quarenia_trade_modules_assets_spot_SmartChainSelectorAdapter$1$Invokeb78d38a8ae7279f7727f1b901c7a22f9",SmartChainSelectorAdapter$1.class, "onClick","onClick$$1a2bd1cf7cd198b1229bb082672346be$$AndroidAOP",false,this);
            tempInvoker.h(new String[0]);
            tempInvoker.g(new Class[]{View.class});
            tempInvoker.j(new String[]{"v"});
            tempInvoker.k(Void.TYPE);
            tempInvoker.i(new SmartChainClickInvoker(), false);
            // Assigned only after all configuration, so no thread sees a half-set instance.
            this.aopInvoker = tempInvoker;
          }
        }
      }
      this.aopInvoker.e(new Object[]{v}, null);
    } catch(Throwable thrown) {
      // Any Throwable is rethrown as is, without wrapping.
      throw rethrow(thrown);
    }
  }

  @a(keepName = "onClick$$1a2bd1cf7cd198b1229bb082672346be$$AndroidAOP")
  public final void onClick$$1a2bd1cf7cd198b1229bb082672346be$$AndroidAOP( View v) {
    // A tag that is not a ChainBean fails this cast. A missing tag leaves the click doing nothing.
    ChainBean item = (ChainBean)v.getTag();
    if (item != null) {
      SmartChainSelectorAdapter.getChainSelector(null);
    }
  }

  /**
   * The unchecked generic cast lets checked exceptions be thrown without being declared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
