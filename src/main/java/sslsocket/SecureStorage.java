/*
 * A static facade that forwards every call, with the same arguments, to SecureStore, so all
 * behaviour lives there. It is abstract and has only static members, so it is used without
 * creating instances.
 */
package sslsocket;

import android.content.Context;

import securestore.SecureStore;

@Deprecated
public abstract class SecureStorage {
    @Deprecated
    public static boolean putEncrypted(Context context, String id, String password, String value) {
        return SecureStore.putEncrypted(context, id, password, value);
    }

    @Deprecated
    public static boolean hasEncrypted(Context context, String id, String password) {
        return SecureStore.hasEncrypted(context, id, password);
    }

    @Deprecated
    public static byte[] getEncryptedBytes(Context context, String id) {
        return SecureStore.getEncryptedBytes(context, id);
    }

    @Deprecated
    public static String getEncryptedString(Context context, String id) {
        return SecureStore.getEncryptedString(context, id);
    }

    /**
     * The two decrypt methods take a password but no id, unlike putEncrypted and hasEncrypted,
     * which take both.
     */
    @Deprecated
    public static byte[] getDecryptedBytes(Context context, String password) {
        return SecureStore.getDecryptedBytes(context, password);
    }

    @Deprecated
    public static String getDecryptedString(Context context, String password) {
        return SecureStore.getDecryptedString(context, password);
    }
}
