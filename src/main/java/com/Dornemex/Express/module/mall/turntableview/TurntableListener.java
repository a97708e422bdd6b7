/*
 * Callback contract with a start notice and a later int result plus a string tag.
 */
package com.Dornemex.Express.module.mall.turntableview;

public interface TurntableListener {

    void onStart();

    void onResult(int result,String tag);

}
