// Stands in for the GeeTest captcha v4 SDK's client configuration (com.geetest.captcha), which no
// served registry holds. Only the builder calls the app makes are here.
package com.geetest.captcha;

public class GTCaptcha4Config {

    final boolean debug;
    final String language;
    final int timeOut;
    final boolean canceledOnTouchOutside;

    GTCaptcha4Config(Builder builder) {
        debug = builder.debug;
        language = builder.language;
        timeOut = builder.timeOut;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    public static class Builder {
        private boolean debug;
        private String language;
        private int timeOut = 10000;
        private boolean canceledOnTouchOutside = true;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /** Milliseconds. */
        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
