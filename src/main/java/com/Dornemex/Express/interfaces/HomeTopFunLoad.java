/*
 * Declares one no-argument method, reloadConfigData, for implementers to provide.
 */
package com.Dornemex.Express.interfaces;

public interface HomeTopFunLoad {

    void reloadConfigData();

}
