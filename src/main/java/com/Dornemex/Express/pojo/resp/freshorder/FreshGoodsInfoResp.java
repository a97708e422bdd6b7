/*
 * Bundles the option lists for a fresh-goods order: cargos, temperature ranges and valins pay
 * configs. Each list is null until set, and the setters keep the caller's own list, not a copy.
 */
package com.Dornemex.Express.pojo.resp.freshorder;

import java.util.List;

public class FreshGoodsInfoResp {
    private List<CargosRsp> cargos;
    private List<TempRangesRsp> tempRanges;
    private List<ValinsPayConfigsRsp> valinsPayConfigs;

    public List<CargosRsp> getCargos() {
        return cargos;
    }

    public List<TempRangesRsp> getTempRanges() {
        return tempRanges;
    }

    public List<ValinsPayConfigsRsp> getValinsPayConfigs() {
        return valinsPayConfigs;
    }

    public void setCargos(List<CargosRsp> cargos) {
        this.cargos = cargos;
    }

    public void setTempRanges(List<TempRangesRsp> tempRanges) {
        this.tempRanges = tempRanges;
    }

    public void setValinsPayConfigs(List<ValinsPayConfigsRsp> valinsPayConfigs) {
        this.valinsPayConfigs = valinsPayConfigs;
    }
}
