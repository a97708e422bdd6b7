package com.Dornemex.Express.module.query.result;

/**
 * Content of the no-result row: whether the company's interface failed, and the company's short
 * name and contact phone offered to the user.
 */
public class QueryResultNoData {

    private boolean apiError;
    private String companyName;
    private String contactPhone;

    public boolean isAPIError() {
        return apiError;
    }

    public void setAPIError(boolean apiError) {
        this.apiError = apiError;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
