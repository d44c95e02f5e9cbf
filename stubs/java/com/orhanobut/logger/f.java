// Stands in for the Logger facade of the shrunk copy of orhanobut logger, whose a(adapter) is
// called by QuareNiaApplication to register its log adapter: passes it to the served Logger.
package com.orhanobut.logger;

public final class f {
    private f() {
    }

    public static void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }
}
