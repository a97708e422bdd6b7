package com.Dornemex.Express.event;

/**
 * EventBus event carrying the pay mode chosen for a market order: who pays (sentunit PERSONAL/COMPANY, payment SHIPPER/CONSIGNEE/MONTHLY) and the company account.
 */
public class MarketOrderPayEvent {
    public String sentunit;
    public String payment;
    public String sendCompany;
    public String sendDepartment;
    public String payaccount;
}
