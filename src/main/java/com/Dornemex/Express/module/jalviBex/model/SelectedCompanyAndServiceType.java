/*
 * Pairs the chosen company entry with its chosen service type. JalviBexModel sends the service
 * keys only when both parts are set, while sign needs just the company.
 */
package com.Dornemex.Express.module.jalviBex.model;

import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ServiceTypesRsp;

public class SelectedCompanyAndServiceType {
    private CompanyListRsp companyListRsp;
    private ServiceTypesRsp serviceTypesRsp;

    public CompanyListRsp getCompanyListRsp() {
        return companyListRsp;
    }

    public void setCompanyListRsp(CompanyListRsp companyListRsp) {
        this.companyListRsp = companyListRsp;
    }

    public ServiceTypesRsp getServiceTypesRsp() {
        return serviceTypesRsp;
    }

    public void setServiceTypesRsp(ServiceTypesRsp serviceTypesRsp) {
        this.serviceTypesRsp = serviceTypesRsp;
    }
}
