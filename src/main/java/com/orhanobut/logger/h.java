package com.orhanobut.logger;

import androidx.annotation.NonNull;

public class h implements com.orhanobut.logger.b {
    @NonNull
    private final d d;
    private final int a;
    private final int b;
    private final boolean c;
    private final String e;

    @NonNull
    public static b a() {
        return new b();
    }

    public static class b {
        d d;
        /**
         * Defaults used when the builder is left unchanged: a is 2, b is 0, c is true.
         */
        int a = 2;
        int b = 0;
        boolean c = true;
        String e = "PRETTY_LOGGER";

        private b() {
        }

        @NonNull
        public h a() {
            // d is filled only when left null, so h never receives a null d from the builder.
            if (this.d == null) {
                this.d = new e();
            }
            return new h(this);
        }
    }

    private h(@NonNull b builder) {
        // Throws NullPointerException if builder is null.
        j.a(builder);
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
    }
}
