/*
 * Shows a Toast after using reflection to replace the handler inside its internal TN object with a
 * wrapper. The wrapper catches WindowManager.BadTokenException during dispatch, so an expired
 * token only prints a stack trace. The two reflected fields are looked up once in the static
 * initializer. If that lookup fails they stay null, hookToast's access throws and prints, and the
 * toast is still shown unwrapped.
 */
package com.quarenia.uicommon.utils.toast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat {

    private static Field toastTnField;
    private static Field handlerField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            handlerField = toastTnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void hookToast(Toast toast, ToastCallback callback) {
        try {
            Object tn = toastTnField.get(toast);
            Handler originalHandler = (Handler) handlerField.get(tn);
            // The original handler is kept so that every message is still handled by it.
            handlerField.set(tn, new SafeToastHandler(toast, originalHandler, callback));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    public static void show(Toast toast) {
        if (toast == null) {
            return;
        }
        // Hook Toast's Handler for unhandled exception.
        hookToast(toast, null);
        toast.show();
    }

    private static class SafeToastHandler extends Handler {
        private final Handler originalHandler;

        @SuppressWarnings("unused")
        private final Toast toast;

        SafeToastHandler(Toast toast, Handler originalHandler, ToastCallback callback) {
            this.toast = toast;
            this.originalHandler = originalHandler;
        }

        /**
         * Handler.dispatchMessage calls this class's handleMessage, so the original handler's work
         * runs inside this try.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) { // Toast token has expired.
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            originalHandler.handleMessage(msg);
        }
    }
}
