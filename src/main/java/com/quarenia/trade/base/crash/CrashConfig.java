/*
 * Sets up app-wide crash handling. It installs the CrashHandler singleton as the default
 * uncaught-exception handler. It then gives RxJava a global error handler for errors that no
 * subscriber can receive. That handler logs each error, unwraps UndeliverableException, drops I/O
 * and interruption errors, and passes programming errors to the current thread's
 * uncaught-exception handler.
 */
package com.quarenia.trade.base.crash;

import com.quarenia.trade.utils.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

public class CrashConfig {

    public static void init() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.install();
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logError("CrashConfig", "RxJavaPlugins onError" + throwable.toString());
                // The cause decides the branch. For example, an IOException wrapped in
                // UndeliverableException is unwrapped here and then dropped below.
                if (throwable instanceof io.reactivex.exceptions.UndeliverableException) {
                    throwable = throwable.getCause();
                }
                // Types matched by no branch, such as a plain RuntimeException, are only logged.
                if (throwable instanceof IOException) {
                    return;
                } else if (throwable instanceof InterruptedException) {
                    return;
                } else if (throwable instanceof NullPointerException
                        || throwable instanceof IllegalArgumentException) {
                    // If the thread has no handler of its own, this returns its ThreadGroup, which
                    // falls back to the default handler, so the error reaches CrashHandler.
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                } else if (throwable instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

}
