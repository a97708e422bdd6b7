/*
 * Holds one invoice-list row as nine fields, each with a plain getter and setter named after the
 * upper-case field; no value is checked or converted.
 */
package com.Dornemex.Express.pojo.resp.invoice;

public class InvoiceListBean {
    private String FRECNAME;
    private String FSENDNAME;
    /**
     * FEXPID and RID are primitive longs, so an unset value reads as 0 rather than null; the other
     * seven fields are strings and read as null when unset.
     */
    private long FEXPID;
    private String FRECXZQ;
    private String FKUAIDICOM;
    private long RID;
    private String FSENDXZQ;
    /**
     * FPRICE is text, so any arithmetic on it needs parsing first.
     */
    private String FPRICE;
    private String FLASTUPDATE;

    public String getFRECNAME() {
        return FRECNAME;
    }

    public void setFRECNAME(String FRECNAME) {
        this.FRECNAME = FRECNAME;
    }

    public String getFSENDNAME() {
        return FSENDNAME;
    }

    public void setFSENDNAME(String FSENDNAME) {
        this.FSENDNAME = FSENDNAME;
    }

    public long getFEXPID() {
        return FEXPID;
    }

    public void setFEXPID(long FEXPID) {
        this.FEXPID = FEXPID;
    }

    public String getFRECXZQ() {
        return FRECXZQ;
    }

    public void setFRECXZQ(String FRECXZQ) {
        this.FRECXZQ = FRECXZQ;
    }

    public String getFKUAIDICOM() {
        return FKUAIDICOM;
    }

    public void setFKUAIDICOM(String FKUAIDICOM) {
        this.FKUAIDICOM = FKUAIDICOM;
    }

    public long getRID() {
        return RID;
    }

    public void setRID(long RID) {
        this.RID = RID;
    }

    public String getFSENDXZQ() {
        return FSENDXZQ;
    }

    public void setFSENDXZQ(String FSENDXZQ) {
        this.FSENDXZQ = FSENDXZQ;
    }

    public String getFPRICE() {
        return FPRICE;
    }

    public void setFPRICE(String FPRICE) {
        this.FPRICE = FPRICE;
    }

    public String getFLASTUPDATE() {
        return FLASTUPDATE;
    }

    public void setFLASTUPDATE(String FLASTUPDATE) {
        this.FLASTUPDATE = FLASTUPDATE;
    }


}
