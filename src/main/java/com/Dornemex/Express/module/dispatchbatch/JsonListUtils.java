/*
 * Gson helpers that turn a JSON array into a List of a class given at runtime, and a list back
 * into JSON; ListTypeToken gives Gson the List type with that element class.
 */
package com.Dornemex.Express.module.dispatchbatch;

import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonListUtils {

    /**
     * Builds a new Gson for each call; any parse failure is printed and null is returned, so
     * callers must handle null.
     */
    public static <T> List<T> fromJsonList(String json, Class cls) {
        try {
            ListTypeToken type = new ListTypeToken(cls);
            return new GsonBuilder().create().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes with a default Gson; element types are taken from the runtime objects.
     */
    public static String toJsonList(List t) {
        return new GsonBuilder().create().toJson(t);
    }

    /**
     * A hand-built ParameterizedType for List of the given class with no owner type, so Gson knows
     * what type to create for each array element.
     */
    private static class ListTypeToken implements java.lang.reflect.ParameterizedType {
        Class elementType = null;

        public ListTypeToken(Class elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            Type[] types = new Type[1];
            types[0] = elementType;
            return types;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

}
