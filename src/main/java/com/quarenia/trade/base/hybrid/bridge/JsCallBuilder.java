/*
 * Builds a "javascript:" URL string that calls a page function, optionally prefixed by an object
 * name, with any arguments joined by commas inside the parentheses.
 */
package com.quarenia.trade.base.hybrid.bridge;

import android.text.TextUtils;

import java.util.ArrayList;

public class JsCallBuilder {
    private final String objectName;
    private String methodName;
    private ArrayList<String> arguments;

    private JsCallBuilder(String objectName) {
        this.objectName = objectName;
    }

    public static JsCallBuilder create(String objectName) {
        return new JsCallBuilder(objectName);
    }

    public JsCallBuilder method(String methodName) {
        this.methodName = methodName;
        return this;
    }

    @Override
    public String toString() {
        // With object name "" and method "onDone", the result is "javascript:onDone()". With
        // object name "app", the result is "javascript:app.onDone()".
        StringBuilder builder = new StringBuilder("javascript:");
        if (!TextUtils.isEmpty(objectName)) {
            builder.append(objectName + ".");
        }
        if (!TextUtils.isEmpty(methodName)) {
            builder.append(methodName + "(");
        } else {
            // A call needs a function name, so toString throws here when method() was never called
            // or was given an empty string.
            throw new IllegalArgumentException("js method required!");
        }
        if (arguments != null) {
            int length = arguments.size();
            for (int i = 0; i < length; i++) {
                builder.append(arguments.get(i));
                if (i < length - 1) {
                    builder.append(",");
                }
            }
        }
        builder.append(")");
        return builder.toString();
    }
}
