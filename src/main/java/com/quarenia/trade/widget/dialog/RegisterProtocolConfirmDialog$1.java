/*
 * Handles a click by building, once per listener, a join-point object from the annotation library
 * and passing the clicked view to it, instead of running the handler body directly. The handler
 * body sits in the separately named onClick$$...$$AndroidAOP method, whose exact name appears as a
 * string in the constructor call together with View as the single parameter type.
 */
package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

class RegisterProtocolConfirmDialog$1 implements View.OnClickListener {
   /**
    * Built on the first click and reused on every later one; volatile so a thread that sees it
    * non-null also sees the fully configured object.
    */
   private volatile b invoker;

   @Override
   @FilterFastClick
   @a(
      keepName = "onClick"
   )
   public void onClick(View view) {
      try {
         // Lazily builds the join point that routes the click through the woven aspects
         if(this.invoker == null) {
            // The second null check inside the lock stops two concurrent first clicks from each
            // building and storing their own instance.
            synchronized(this) {
               if(this.invoker == null) {
                  b joinPoint = new b("com_quarenia_trade_widget_dialog_RegisterProtocolConfirmDialog$1$Invokec1a9e5f2d8429debac9d7f377a3df565", RegisterProtocolConfirmDialog$1.class, "onClick", "onClick$$03d09765518af45980a3d6eff454f174$$AndroidAOP", false, this);
                  joinPoint.h(new String[0]);
                  joinPoint.g(new Class[]{View.class});
                  joinPoint.j(new String[]{"v"});
                  joinPoint.k(Void.TYPE);
                  joinPoint.i(new RegisterProtocolConfirmDialogOnClick1Invoker(), false);
                  this.invoker = joinPoint;
               }
            }
         }

         // The view goes in as the single element of the argument array, matching the one View
         // parameter type registered above.
         this.invoker.e(new Object[]{view}, null);
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   @a(
      keepName = "onClick$$03d09765518af45980a3d6eff454f174$$AndroidAOP"
   )
   public final void onClick$$03d09765518af45980a3d6eff454f174$$AndroidAOP(View view) {
      // Passes LinkUrls.service and the context from AbstractDialogStub.contextOf(null) to
      // CommonHybridActivity.jump; the view argument is not used.
      CommonHybridActivity.jump(AbstractDialogStub.contextOf(null), LinkUrls.service);
   }

   /**
    * The erased generic cast lets any Throwable, checked or not, leave onClick unwrapped; the
    * RuntimeException return type only lets callers write throw, since this method never returns
    * normally.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
