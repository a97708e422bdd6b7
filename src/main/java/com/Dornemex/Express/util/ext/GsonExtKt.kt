/*
 * Kotlin extensions that convert objects to JSON and back with a new Gson instance per call. Null
 * input and any exception thrown by Gson both give null, after the stack trace is printed.
 */
package com.Dornemex.Express.util.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 对象转换成json字符串
 */
fun Any?.toJson(): String? {
    if (this != null) {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    return null
}

/**
 * json字符串 转换成 对象
 * @param clazz 希望转换成的实体类类型
 */
fun <T> String?.fromJson(clazz: Class<T>): T? {
    if (this != null) {
        return try {
            Gson().fromJson(this, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    return null
}

/**
 * json字符串 转换成 对象
 * @param typeToken 希望转换成的对象的类型
 */
fun <T> String?.fromJson(typeToken: TypeToken<T>): T? {
    if (this != null) {
        return try {
            // typeToken.type keeps the full generic type, so a token for List<Foo> yields Foo
            // elements, which the Class overload cannot express.
            Gson().fromJson(this, typeToken.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    return null
}
