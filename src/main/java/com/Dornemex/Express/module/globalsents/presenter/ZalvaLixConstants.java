package com.Dornemex.Express.module.globalsents.presenter;

/**
 * 国际寄件常量
 */
public final class ZalvaLixConstants {

    /**
     * idxChar (company code) of the China Post EUB line, which the brand list names "星桥专线 中邮EUB"
     * and always shows as recommended.
     */
    public static final String EUB_IDX_CHAR = "eub";

    private ZalvaLixConstants() {
    }
}
