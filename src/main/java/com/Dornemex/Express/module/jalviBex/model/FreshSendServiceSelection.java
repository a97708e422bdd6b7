/*
 * Pairs the chosen carrier entry with its chosen service type. The order model needs the carrier
 * alone for sign and pay-after checks, and both together for service-type fields in requests.
 */
package com.Dornemex.Express.module.jalviBex.model;

import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ServiceTypesRsp;

public class FreshSendServiceSelection {
    private CompanyListRsp companyList;
    private ServiceTypesRsp serviceTypes;

    public CompanyListRsp getCompanyList() {
        return companyList;
    }

    public void setCompanyList(CompanyListRsp companyList) {
        this.companyList = companyList;
    }

    public ServiceTypesRsp getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(ServiceTypesRsp serviceTypes) {
        this.serviceTypes = serviceTypes;
    }
}
