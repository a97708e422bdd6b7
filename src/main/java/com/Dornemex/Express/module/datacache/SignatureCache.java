/*
 * Keeps an SMS signature and a changed flag in an ACache store named MessageSignatureCache,
 * reached through one shared instance.
 */
package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;

/**
 * @Description 短信签名的本地缓存
 */
public class SignatureCache {
    private static volatile SignatureCache instance;
    private static final String SIGNATURE_KEY = "signature";
    private ACache cache;

    private SignatureCache() {
        cache = ACache.get(ExpressApplication.getAppContext(), "MessageSignatureCache");
    }

    public static SignatureCache getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // mean that only the first thread through the lock creates the instance.
        if (instance == null) {
            synchronized (SignatureCache.class) {
                if (instance == null) {
                    instance = new SignatureCache();
                }
            }
        }
        return instance;
    }

    public boolean isSignatureChanged() {
        // Only the exact string YES counts as changed, and a flag that was never written reads as
        // null and gives false. Nothing in this class clears the flag once it is set.
        if("YES".equals(cache.getAsString("isChangedSignature")))
            return true;
        else
            return false;
    }

    public String getSignature() {
        return cache.getAsString(SIGNATURE_KEY);
    }

    public void saveSignature(String signature) {
        cache.put(SIGNATURE_KEY, signature);
    }

    public void markSignatureChanged() {
        cache.put("isChangedSignature", "YES");
    }
}
