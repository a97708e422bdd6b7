package com.Dornemex.Express.event;

/**
 * EventBus event with the total of insured parcels.
 */
public class InsureTotalEvent {
    private long insureTotal;

    public long getInsureTotal() {
        return insureTotal;
    }

    public void setInsureTotal(long insureTotal) {
        this.insureTotal = insureTotal;
    }
}
