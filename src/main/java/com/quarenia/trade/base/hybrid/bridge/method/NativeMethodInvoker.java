/*
 * Runs one reflected bridge method using arguments taken from a single JSON string sent by the
 * page. invoke records the callback name and builds a JsCallBuilder for it. bindParams then fills
 * args from each parameter's annotation, and the method is called by reflection. Only a JsResult
 * return value is passed back; anything else gives null. jsCall, hasCallback and args are
 * overwritten on every invoke, so state from one call is replaced by the next.
 */
package com.quarenia.trade.base.hybrid.bridge.method;

import android.text.TextUtils;

import com.quarenia.trade.base.hybrid.bridge.JsCallBuilder;
import com.quarenia.trade.base.hybrid.bridge.JsResult;
import com.quarenia.trade.base.hybrid.bridge.exception.NativeMethodError;
import com.quarenia.trade.base.hybrid.bridge.exception.NativeParseError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeMethodInvoker {
    private final JsBridge target;
    private final Method method;
    private final Gson gson;
    private JsCallBuilder jsCall;
    private boolean hasCallback = false;
    private Object[] args;

    public NativeMethodInvoker(JsBridge target, Method method) {
        this.target = target;
        this.method = method;
        gson = new Gson();
    }

    private boolean isDefined(String prop) {
        // Both an empty string and the literal text "undefined" count as no callback.
        return !TextUtils.isEmpty(prop) && !"undefined".equals(prop);
    }

    private void initJsCall(String jsCallMethod) {
        // The empty object name makes the callback a bare global call, for example
        // "javascript:onDone()".
        jsCall = JsCallBuilder.create("")
                .method(jsCallMethod);
        hasCallback = isDefined(jsCallMethod);
    }

    private void bindParams(String originParam) throws NativeMethodError {
        Class<?>[] params = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        // the last parameter takes the callback when one is defined
        int length = params.length;
        args = new Object[length];
        // For a method (String a, JsCallBuilder cb) with callback "onDone", args[1] is the builder
        // and length drops to 1. Only a is then bound from the JSON.
        if (hasCallback) {
            args[length - 1] = jsCall;
            length -= 1;
        }
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Class<?> paramType = params[i];
                Annotation[] paramAnnotations = annotations[i];
                if (paramAnnotations == null || paramAnnotations.length == 0) {
                    // A parameter with no annotation receives the whole raw JSON string.
                    args[i] = originParam;
                } else {
                    for (Annotation annotation : paramAnnotations) {
                        if (annotation == null) {
                            throw new NativeParseError("The Annotation Type of the Parameter required!");
                        }
                        Class<?> annotationType = annotation.annotationType();
                        if (annotationType == JsParam.class) {
                            String key = ((JsParam) annotation).value();
                            JsonObject jsonObject;
                            try {
                                // The JSON is parsed again for each annotated parameter. Each
                                // parameter reads only its own key.
                                jsonObject = gson.fromJson(originParam, JsonObject.class);
                                if (paramType == String.class) {
                                    // With originParam {"event":"x"}, a parameter marked
                                    // @JsParam("event") of type String receives "x". A missing key
                                    // makes get return null. The resulting exception is handled in
                                    // the catch below.
                                    args[i] = jsonObject.get(key).getAsString();
                                } else if (paramType == boolean.class) {
                                    args[i] = jsonObject.get(key).getAsBoolean();
                                } else if (paramType == int.class) {
                                    args[i] = jsonObject.get(key).getAsInt();
                                } else if (paramType == long.class) {
                                    args[i] = jsonObject.get(key).getAsLong();
                                } else if (paramType == float.class) {
                                    args[i] = jsonObject.get(key).getAsFloat();
                                } else if (paramType == double.class) {
                                    args[i] = jsonObject.get(key).getAsDouble();
                                } else if (paramType == JSONObject.class) {
                                    // JSONObject and JSONArray values are rebuilt from Gson's text
                                    // form so the method receives org.json types. A parameter type
                                    // not listed here leaves args[i] null.
                                    args[i] = new JSONObject(jsonObject.get(key).getAsJsonObject().toString());
                                } else if (paramType == JSONArray.class) {
                                    args[i] = new JSONArray(jsonObject.get(key).getAsJsonArray().toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A primitive cannot hold null, so a failure aborts the call
                                // instead. @JsParam("count") int with {"count":"abc"} throws "The
                                // Parameter count can't be parsed as int". Reference types simply
                                // receive null.
                                if (paramType.isPrimitive()) {
                                    throw new NativeParseError("The Parameter " + key + " can't be parsed as " + paramType.getSimpleName());
                                }
                                args[i] = null;
                            }
                        } else if (annotationType == JsRaw.class) {
                            // @JsRaw behaves like an unannotated parameter and receives the full
                            // JSON string.
                            args[i] = originParam;
                        } else { // 其他异常抛出
                            throw new NativeParseError("The Annotation Type of the Parameter can't be " + annotationType.getSimpleName());
                        }
                    }
                }
            }
        }
    }

    public JsResult invoke(String param, String jsCallMethod) throws NativeMethodError {
        initJsCall(jsCallMethod);
        bindParams(param);
        Object result;
        try {
            // args is always allocated by bindParams, so a method with no parameters reaches the
            // no-argument invoke form.
            if (args == null || args.length == 0) {
                result = method.invoke(target);
            } else {
                result = method.invoke(target, args);
            }
            // void methods, and methods returning anything other than a JsResult, make invoke
            // return null. An exception thrown inside the bridge method arrives wrapped as the
            // cause of an InvocationTargetException.
            if (result instanceof JsResult) {
                return (JsResult) result;
            }
        } catch (IllegalAccessException e) {
            throw new NativeMethodError(e);
        } catch (InvocationTargetException e) {
            throw new NativeMethodError(e);
        }
        return null;
    }

}
