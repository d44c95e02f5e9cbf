package com.valnetia.mobilewidget.core;

public abstract class Outcome {
    /**
     * Returns this as a SuccessResult. An ErrorResult rethrows its stored throwable unchecked,
     * checked ones included, and any other subtype fails the cast.
     */
    public final SuccessResult getOrThrow() {
        try {
            Outcome outcome = this;
            if (outcome instanceof ErrorResult) {
                throw ((ErrorResult) outcome).throwable;
            }
            return (SuccessResult) outcome;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
