/*
 * Holds game data read by Gson, mapping the JSON keys name and adconfig onto fields. Only the
 * first ad config is exposed, and its code string carries an app id and an optional sub id
 * separated by a slash, which the nested class splits on demand.
 */
package com.Dornemex.Express.module.web.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameDataBean {

    @SerializedName("name")
    private String name;

    @SerializedName("adconfig")
    private List<AdConfig> adConfigs;

    /**
     * Returns null when the list was absent from the JSON or empty; otherwise only element 0 is
     * used and later entries are ignored.
     */
    public AdConfig getAdConfig() {
        if (adConfigs == null || adConfigs.isEmpty()) {
            return null;
        }
        return adConfigs.get(0);
    }

    /**
     * Yields null when there is no first ad config, so callers need no separate check.
     */
    public String getAdSubType() {
        AdConfig adConfig = getAdConfig();
        if (adConfig == null) {
            return null;
        }
        return adConfig.getSubType();
    }

    public void setAdConfigs(List<AdConfig> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class AdConfig {

        @SerializedName("type")
        private String type;

        @SerializedName("sub_type")
        private String subType;

        @SerializedName("code")
        private String code;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Takes the text before the first slash, so code "123/456" gives "123" and code "123"
         * gives the whole string; a null code throws rather than returning null.
         */
        public String getAppId() throws NullPointerException {
            if (code == null) {
                throw new NullPointerException("appid is null");
            }
            return code.split("/")[0];
        }

        public String getAppSubId() throws NullPointerException {
            if (code == null) {
                throw new NullPointerException("appid is null");
            }
            String[] results = code.split("/");
            // split drops trailing empty parts, so "123/" yields one element and returns null
            // here, as "123" does.
            if (results.length > 1) {
                return results[1];
            } else {
                return null;
            }
        }
    }


    public @interface AdsType {
        String FULLVIDEO = "T_FULLVIDEO";
        String INSPIRE = "T_INSPIRE";
    }
}
