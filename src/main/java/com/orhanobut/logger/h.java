package com.orhanobut.logger;

import androidx.annotation.NonNull;

public class h implements com.orhanobut.logger.b {
    @NonNull
    private final LogStrategy logStrategy;
    private final int methodCount;
    private final int methodOffset;
    private final boolean showThreadInfo;
    private final String tag;

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        LogStrategy logStrategy;
        /**
         * Defaults used when the builder is left unchanged: methodCount is 2, methodOffset is 0,
         * showThreadInfo is true.
         */
        int methodCount = 2;
        int methodOffset = 0;
        boolean showThreadInfo = true;
        String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        @NonNull
        public h build() {
            // logStrategy is filled only when left null, so h never receives a null logStrategy
            // from the builder.
            if (this.logStrategy == null) {
                this.logStrategy = new LogcatLogStrategy();
            }
            return new h(this);
        }
    }

    private h(@NonNull Builder builder) {
        // Throws NullPointerException if builder is null.
        Utils.checkNotNull(builder);
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.showThreadInfo = builder.showThreadInfo;
        this.logStrategy = builder.logStrategy;
        this.tag = builder.tag;
    }
}
