/*
 * Executes an ApiRequest and returns the response body as text, letting any failure escape
 * unwrapped through sneakyThrow.
 */
package com.valnetia.mobilewidget.api;

public abstract class ApiResponseReader {

    public static String readBody(ApiRequest request, kotlinx.serialization.json.Json json) {
        try {
            String body = request.executeRequest().string();
            json.getSerializersModule();
            return body;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the method
            // end without a return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
