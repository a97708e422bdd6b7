package insurance;

import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;

/**
 * Holds the insured-value (valins) part of a parcel-locker order while the form is open; empty
 * until an insured value is chosen.
 */
public class InsuranceHolder {

    private MarketOrderPayInfo insuranceInfo;

    public MarketOrderPayInfo getInsuranceInfo() {
        return insuranceInfo;
    }
}
