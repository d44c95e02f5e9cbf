package com.valnetia.mobilewidget.core;

public abstract class Outcome<T> {
    /**
     * Returns the value a SuccessResult holds. An ErrorResult rethrows its stored throwable unchecked,
     * checked ones included, and any other subtype fails the cast.
     */
    @SuppressWarnings("unchecked")
    public final T getOrThrow() {
        try {
            Outcome outcome = this;
            if (outcome instanceof ErrorResult) {
                throw ((ErrorResult) outcome).throwable;
            }
            return ((SuccessResult<T>) outcome).value;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
