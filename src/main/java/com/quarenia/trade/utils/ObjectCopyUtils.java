package com.quarenia.trade.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies of lists and maps taken before they change, so a diff can compare old values with new.
 */
public final class ObjectCopyUtils {

    private ObjectCopyUtils() {
    }

    /**
     * A deep copy through Java serialization: every item must be Serializable, else
     * NotSerializableException (an IOException). A null list gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> source) throws IOException, ClassNotFoundException {
        if (source == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(source));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (List<T>) in.readObject();
        }
    }

    /** The same deep copy as deepCopy. */
    public static <T> List<T> copyList(List<T> source) throws IOException, ClassNotFoundException {
        return deepCopy(source);
    }

    /** A new map with the same entries (the values are shared); null for a null map. */
    public static <K, V> HashMap<K, V> copyMap(Map<K, V> source) {
        return source == null ? null : new HashMap<>(source);
    }

    /**
     * A deep copy of one object through Java serialization, so later changes to the copy leave
     * the source alone. A null source gives null; a part that is not Serializable throws
     * IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends java.io.Serializable> T copyObject(T source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(source);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
