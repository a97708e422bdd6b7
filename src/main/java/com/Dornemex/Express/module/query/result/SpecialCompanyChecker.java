/*
 * Reports whether a company code contains either of two fixed substrings. A null code gives false,
 * and the match is case-sensitive and partial.
 */
package com.Dornemex.Express.module.query.result;

/**
 * 工具类，判断是否是顺丰快递
 */
public class SpecialCompanyChecker {
    public static boolean isSpecialCompany(String companyNumber) {
        if (companyNumber == null) return false;
        return companyNumber.contains("shunfeng") || companyNumber.contains("fengwang");
    }
}
