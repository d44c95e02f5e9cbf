/*
 * Resumes a suspended coroutine when a Play services Task completes, passing the task's result on
 * success and false otherwise.
 */
package com.valnetia.mobilewidget.payment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.SafeContinuation;

public final class ContinuationCompleteListener implements OnCompleteListener {
   /**
    * Resumed at most once, since SafeContinuation throws if resumeWith is called again, so each
    * listener serves one completion.
    */
   public final SafeContinuation continuation;

   public ContinuationCompleteListener(SafeContinuation continuation) {
      this.continuation = continuation;
   }

   // A failed task resumes the continuation with false.
   @Override
   public void onComplete(Task task) {
      // getResult is read only in this branch because Task.getResult throws for a failed task.
      if (task.isSuccessful()) {
         SafeContinuation target = this.continuation;
         Object result = task.getResult();
         // A successful Result is the value itself.
         target.resumeWith(result);
      } else {
         SafeContinuation target = this.continuation;
         Boolean result = Boolean.FALSE;
         target.resumeWith(result);
      }

   }
}
