/*
 * Holds four String values, invite_id, vip_id, timestamp and sign, with plain getters and setters
 * and no validation or derived fields.
 */
package com.Dornemex.Express.pojo;

public class InviteMemberParamBean {
         private String invite_id;
         /**
          * Kept exactly as given; nothing here computes it or checks it against the other three
          * fields.
          */
         private String sign;
         /**
          * Stored as a String, so no numeric format or unit is enforced; whatever text is set
          * comes back unchanged.
          */
         private String timestamp;
         private String vip_id;

    public String getInvite_id() {
        return invite_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }
}
