/*
 * Keeps the SMS signature text and a marker that the user has set it in an ACache named
 * "MessageSignatureCache", reached through a double-checked, volatile singleton. Both values are
 * plain strings under fixed keys.
 */
package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;

public class MessageSignatureCache {
    private static volatile MessageSignatureCache instance;
    private ACache mAcache;

    private MessageSignatureCache() {
        mAcache = ACache.get(ExpressApplication.getAppContext(), "MessageSignatureCache");
    }

    public static MessageSignatureCache getInstance() {
        if (instance == null) {
            synchronized (MessageSignatureCache.class) {
                if (instance == null) {
                    instance = new MessageSignatureCache();
                }
            }
        }
        return instance;
    }

    

    //签名key
    private static final String KEY_SIGNATURE = "signature";

    /**
     * 缓存短信签名
     *
     * @param signatureContent 短信签名内容
     */
    public void saveSignature(String signatureContent) {
        // Overwrites any earlier signature under the single "signature" key.
        mAcache.put(KEY_SIGNATURE, signatureContent);
    }

    /**
     * 获取短信签名
     *
     * @return 短信签名内容
     */
    public String getSignature() {
        return mAcache.getAsString(KEY_SIGNATURE);
    }

    //签名改变key
    private static final String KEY_CHANGED_SIGNATURE = "isChangedSignature";

    /**
     * 判断短信签名是否是用户设置过的
     */
    public boolean getIsChangedSignature() {
        String isChangedSignature = mAcache.getAsString(KEY_CHANGED_SIGNATURE);

        // Case-sensitive match on "YES", the exact value setChangedSignature writes; a missing
        // entry or any other text means false.
        if ("YES".equals(isChangedSignature)) {
            return true;
        }
        return false;
    }


    /**
     * 设置已更改签名
     */
    public void setChangedSignature() {
        mAcache.put(KEY_CHANGED_SIGNATURE, "YES");
    }
}
