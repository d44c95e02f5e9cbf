// Stands in for Google Pay's ButtonOptions (play-services-wallet): how the pay button looks and
// which payment methods it offers.
package com.google.android.gms.wallet.button;

public final class ButtonOptions {
    public final int buttonTheme;
    public final int buttonType;
    public final int cornerRadius;
    public final String allowedPaymentMethods;

    ButtonOptions(Builder builder) {
        this.buttonTheme = builder.buttonTheme;
        this.buttonType = builder.buttonType;
        this.cornerRadius = builder.cornerRadius;
        this.allowedPaymentMethods = builder.allowedPaymentMethods;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        int buttonTheme;
        int buttonType;
        int cornerRadius;
        String allowedPaymentMethods;

        public Builder setButtonTheme(int buttonTheme) {
            this.buttonTheme = buttonTheme;
            return this;
        }

        public Builder setButtonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAllowedPaymentMethods(String allowedPaymentMethods) {
            this.allowedPaymentMethods = allowedPaymentMethods;
            return this;
        }

        public ButtonOptions build() {
            return new ButtonOptions(this);
        }
    }
}
