/*
 * Holds a company string and a beta flag read through isBeta, which reads false when never
 * assigned.
 */
package com.Dornemex.Express.pojo.resp.phoenquery;

public class PhoneQueryConfig {

    private String company;
    private boolean beta;

    public String getCompany() {
        return company;
    }

    public boolean isBeta() {
        return beta;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
