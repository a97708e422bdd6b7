/*
 * Adds to BindPresenter a setter for the bean to set before start, as ThirdLoginHelper does.
 */
package com.Dornemex.Express.module.login.auth;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

/**
 * 使用第三方登录的 Presenter
 *
 */
public interface ThirdLoginPresenter extends BindPresenter {

    void setPlatformBean(ThirdPlatformBean platformBean);
}
