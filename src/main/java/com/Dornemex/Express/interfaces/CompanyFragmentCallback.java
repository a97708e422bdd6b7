/*
 * Single-method callback that receives a chosen company as a plain string.
 */
package com.Dornemex.Express.interfaces;

public interface CompanyFragmentCallback {
    void onCompanyChoosed(String company);
}
