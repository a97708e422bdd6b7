/*
 * Mutable holder that pairs a company list response with a service types response; each field
 * stays null until its setter stores the given reference as is.
 */
package com.Dornemex.Express.module.jalviBex.model;

import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ServiceTypesRsp;

public class FreshServiceSelection {

    /**
     * The two fields are independent, so a getter can return null while the other field is already
     * set.
     */
    private CompanyListRsp companyList;
    private ServiceTypesRsp serviceTypes;

    public CompanyListRsp getCompanyList() {
        return companyList;
    }

    public ServiceTypesRsp getServiceTypes() {
        return serviceTypes;
    }

    public void setCompanyList(CompanyListRsp companyList) {
        this.companyList = companyList;
    }

    public void setServiceTypes(ServiceTypesRsp serviceTypes) {
        this.serviceTypes = serviceTypes;
    }
}
