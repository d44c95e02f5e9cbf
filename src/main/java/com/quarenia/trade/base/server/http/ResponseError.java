/*
 * Turns failed requests into one value that observers read: fromResult builds it from an answer
 * whose code is not 0, and fromThrowable builds it from an error the stream raised. A server
 * failure keeps the server's code, its message and, when that is an object, its data. An HTTP
 * status becomes the code along with its reason phrase. Any other throwable gives CODE_NETWORK.
 * Only fromThrowable and the copy constructor set the throwable.
 */
package com.quarenia.trade.base.server.http;

import com.quarenia.trade.utils.extensions.GsonHolder;

import org.json.JSONObject;

/**
 * A failed request: either the server's business failure (its code, message and data object) or
 * a transport failure (CODE_NETWORK, the throwable's message).
 */
public class ResponseError {

    /** No answer from the server (connection, timeout, unreadable body). */
    public static final int CODE_NETWORK = -1;

    private int code;
    private String message;
    private JSONObject data;
    private Throwable throwable;

    /**
     * A network failure with no message.
     */
    public ResponseError() {
        this(CODE_NETWORK, null);
    }

    public ResponseError(int code, String message) {
        this(code, message, null);
    }

    public ResponseError(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Copies the fields one by one, the throwable included, so setters on the copy leave the
     * source as it was.
     */
    public ResponseError(ResponseError responseError) {
        this(responseError.code, responseError.message, responseError.data);
        this.throwable = responseError.throwable;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isNetworkError() {
        return code == CODE_NETWORK;
    }

    /** The failure of a result whose code is not 0; its data, when an object, is kept as JSON. */
    public static ResponseError fromResult(HttpResult<?> result) {
        JSONObject data = null;
        Object raw = result.getData();
        if (raw != null) {
            try {
                String json = GsonHolder.getGson().toJson(raw);
                // Gson writes a list as "[...]" and a number or string as a bare value, so only an
                // object passes this check. For example, data [1,2] leaves data null.
                if (json.startsWith("{")) {
                    data = new JSONObject(json);
                }
            } catch (Exception ignored) {
                // data that is not an object is left out
            }
        }
        return new ResponseError(result.getCode(), result.getMessage(), data);
    }

    public static ResponseError fromThrowable(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            ResponseError error = new ResponseError(apiException.getCode(), apiException.getMessage(), apiException.getData());
            error.throwable = e;
            return error;
        }
        // A non-2xx HTTP answer. Its status, such as 404, becomes the code, so isNetworkError is
        // false for it even though no business code came back.
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            ResponseError error = new ResponseError(httpException.code(), httpException.message());
            error.throwable = e;
            return error;
        }
        // Anything else, such as an IOException from a timeout, counts as CODE_NETWORK. Its
        // message may be null.
        ResponseError error = new ResponseError(CODE_NETWORK, e.getMessage());
        error.throwable = e;
        return error;
    }

    @Override
    public String toString() {
        return "ResponseError{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
