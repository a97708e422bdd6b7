/*
 * Annotation type grouping string constants used as registration source tags, each a distinct
 * lowercase value prefixed with source_.
 */
package com.Dornemex.Express.module.login;

public @interface RegisterSource {
    //首页 用户登录注册
    String homeRegisterSource = "source_home_register";
    String homeFwRegisterSource = "source_home_fw_register";
    String searchRegisterSource = "source_search_register";
    String resultRegisterSource = "source_result_register";
    //首页海报登录注册
    String homePosterRegisterSource = "source_home_poster_register";
}
