/*
 * Deep-copies a list by writing it with Java serialization and reading it back, so every element
 * and everything it references must be Serializable.
 */
package com.quarenia.trade.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class DeepCopyUtils {

    public static <T> List<T> deepCopy(List<T> objList) throws IOException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
        // Throws NotSerializableException if any reachable object is not Serializable.
        objOut.writeObject(objList);

        // 从流里读出来
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream objIn = new ObjectInputStream(byteIn);
        return (List<T>)objIn.readObject();
    }
}
