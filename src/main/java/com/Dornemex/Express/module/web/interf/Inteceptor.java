/*
 * Contract for deciding whether the app itself handles a page URL.
 */
package com.Dornemex.Express.module.web.interf;

/**
 * 在H5拦截层做一些特殊的个性化处理
 *
 */

public interface Inteceptor {
    boolean inteceptor(String url);
}
