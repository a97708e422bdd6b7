/*
 * Holds a dispatch state code and an optional tip text, with three checks that each test for
 * exactly one code value.
 */
package com.Dornemex.Express.pojo.resp.dispatch;

public class DispatchCheck {
	
	private int dispatch;//0:未加载完成;1:可下单并派单;2:可下单不可派单;3:不可下单也不可派单
	private String tips;//包含派单人员电话文案提示，如有则优先展示
	
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getTips() {
		return tips;
	}

	public int getDispatch() {
		return dispatch;
	}

	public void setDispatch(int dispatch) {
		this.dispatch = dispatch;
	}
	
	/**
	 * The default of 0 makes all three checks return false.
	 */
	public boolean isOnlyContainDispatch(){
		return 1 == dispatch;
	}
	
	public boolean isContainDispatch(){
		return 2 == dispatch;
	}
	
	public boolean isNoDispatch(){
		return 3 == dispatch;
	}
	
}
