/*
 * Annotation type whose body only declares five string constants, each a source tag for
 * registration.
 */
package com.Dornemex.Express.module.login;

public @interface LoginSource {

    String SOURCE_HOME_REGISTER = "source_home_register";
    String SOURCE_SEARCH_REGISTER = "source_search_register";
    String SOURCE_HOME_POSTER_REGISTER = "source_home_poster_register";
    String SOURCE_RESULT_REGISTER = "source_result_register";
    String SOURCE_HOME_FW_REGISTER = "source_home_fw_register";

}
