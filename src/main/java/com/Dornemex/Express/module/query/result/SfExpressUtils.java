/*
 * True when the company number contains "shunfeng" or "fengwang"; null gives false.
 */
package com.Dornemex.Express.module.query.result;

public class SfExpressUtils {
    public static boolean isSfExpress(String companyNumber){
        return companyNumber != null && (companyNumber.contains("shunfeng") || companyNumber.contains("fengwang"));
    }
}
