/*
 * Annotation type that only holds five String action names as constants.
 */
package com.Dornemex.Express.module.home.twolevel;

public @interface TwoLevelActionType {
    String ACTION_SHOW = "show";
    String ACTION_SHARE = "share";
    String ACTION_LIKE = "like";
    String ACTION_UNLIKE = "unlike";
    String ACTION_SAVE = "save";
}
