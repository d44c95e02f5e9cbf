/*
 * Click listener that sends each click to a join-point object built on first use rather than
 * running its handler directly. The constructor call names the handler method
 * onClick$$...$$AndroidAOP as a string and registers View as its only parameter type and void as
 * its return type.
 */
package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

class RegisterProtocolConfirmDialog$3 implements View.OnClickListener {
   /**
    * Filled in once, on the first click, then reused; volatile so a non-null read also shows the
    * finished setup.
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
            // The repeated null check inside synchronized keeps two simultaneous first clicks from
            // building separate instances.
            synchronized(this) {
               if(this.invoker == null) {
                  b joinPoint = new b("com_quarenia_trade_widget_dialog_RegisterProtocolConfirmDialog$3$Invokebf1e8d02e3219524f22dbc3d32c396a6", RegisterProtocolConfirmDialog$3.class, "onClick", "onClick$$f27feb398e09cdfe732ef3e64ef9617b$$AndroidAOP", false, this);
                  joinPoint.h(new String[0]);
                  joinPoint.g(new Class[]{View.class});
                  joinPoint.j(new String[]{"v"});
                  joinPoint.k(Void.TYPE);
                  joinPoint.i(new RegisterProtocolConfirmDialogOnClick3Invoker(), false);
                  this.invoker = joinPoint;
               }
            }
         }

         // The clicked view is passed as the only element of the argument array, matching the one
         // registered View parameter.
         this.invoker.e(new Object[]{view}, null);
      } catch (Throwable throwable) {
         throw rethrow$(throwable);
      }
   }

   @a(
      keepName = "onClick$$f27feb398e09cdfe732ef3e64ef9617b$$AndroidAOP"
   )
   public final void onClick$$f27feb398e09cdfe732ef3e64ef9617b$$AndroidAOP(View view) {
      throw null;
   }

   /**
    * Because of erasure the cast does nothing at run time, so any Throwable, checked or not, is
    * rethrown unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
