package com.Dornemex.Express.module.dispatch.model;

/**
 * 需要加注解的参数
 */
public @interface SupportPayway {
	//支持全部支付方式
	public static final int PAY_ALL = 0;
	//支持线下支付
	public static final int PAY_OFFLINE = 1;

	//只支持微信支付分支付
	public static final int PAY_BY_WECHAT_SCORE_ONLY = 3;
}
