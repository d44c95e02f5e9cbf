/*
 * Singleton uncaught-exception handler that chains onto the previous default. install() saves the
 * existing default handler and puts itself in its place. Each uncaught throwable is then logged
 * and passed on to the saved handler, so the usual crash behaviour still follows.
 */
package com.quarenia.trade.base.crash;

import com.quarenia.trade.utils.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Call once. A second call would save this instance as defaultHandler, so it would delegate to
     * itself.
     */
    public void install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        logException(e);
        // With no earlier default, the throwable is only logged, and this handler does nothing
        // further.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void logException(Throwable e) {
        e.printStackTrace();
        Logger.logError("CrashConfig", "UncaughtException:" + e.toString());
    }

}
