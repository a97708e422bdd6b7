package com.Dornemex.Express.module.web.bridge;

public interface UrlInterceptor {

    /**
     * 对指定得urld拦截处理
     * @param url url地址
     * @return 返回是否拦截，进行处理
     */
    boolean intercept(String url);
}
