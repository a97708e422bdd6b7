/*
 * Keeps a signature string and a changed marker in the ACache store named "MessageSignatureCache".
 * Access goes through one instance created with double-checked locking.
 */
package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;

/**
 * @Description 签名缓存
 */

public class SignatureCacheManager {

    private static volatile SignatureCacheManager instance;

    private ACache cache;

    private SignatureCacheManager() {
        cache = ACache.open(ExpressApplication.getAppContext(), "MessageSignatureCache");
    }

    public static SignatureCacheManager getInstance() {
        if (instance == null) {
            synchronized (SignatureCacheManager.class) {
                if (instance == null) {
                    instance = new SignatureCacheManager();
                }
            }
        }
        return instance;
    }

    private static final String SIGNATURE_KEY = "signature";

    public void saveSignature(String signature) {
        // Replaces any previously saved signature.
        cache.put(SIGNATURE_KEY, signature);
    }

    public String getSignature() {
        return cache.getString(SIGNATURE_KEY);
    }

    /**
     * True only when the stored marker equals "YES" exactly. A missing value fails the equals
     * check and gives false.
     */
    public boolean isSignatureChanged() {
        String isChangedSignatureKey = "isChangedSignature";
        boolean flag = false;
        if ("YES".equals(cache.getString(isChangedSignatureKey))) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public void markSignatureChanged() {
        // Within this class the marker is only ever set to "YES", so once marked,
        // isSignatureChanged keeps returning true.
        cache.put("isChangedSignature", "YES");
    }

}
