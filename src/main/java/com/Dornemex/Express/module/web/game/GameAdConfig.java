/*
 * Gson-mapped game ad configuration: a name plus a list of items under "adconfig", each holding a
 * code, a type and a sub_type. Callers read only the first item through getFirstAdConfig and
 * getFirstSubType, and both return null when the list is null or empty. An item's code packs an
 * appid and a path separated by '/', which getAppId and getPath pull apart. AdTypes holds two type
 * name constants.
 */
package com.Dornemex.Express.module.web.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameAdConfig {

    @SerializedName("adconfig")
    private List<AdConfigItem> adConfigs;


    @SerializedName("name")
    private String configName;

    /**
     * Returns null for a missing or empty list and otherwise index 0; later items are never read
     * here.
     */
    public AdConfigItem getFirstAdConfig() {
        if (adConfigs == null || adConfigs.isEmpty()) {
            return null;
        }
        return adConfigs.get(0);
    }

    public String getConfigName() {
        return configName;
    }

    /**
     * A null result can mean either that there is no first item or that its sub_type is absent.
     */
    public String getFirstSubType() {
        AdConfigItem firstAdConfig = getFirstAdConfig();
        if (firstAdConfig == null)
            return null;
        return firstAdConfig.getSubType();
    }

    public void setAdConfigs(List<AdConfigItem> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public static class AdConfigItem {

        /**
         * 配置项类型获取
         */
        public String getType() {
            return type;
        }

        /**
         * 配置项code中 '/' 之后的路径部分
         *
         * @return 路径, 没有 '/' 时为 null
         * @throws NullPointerException code 为空时
         */
        public String getPath() throws NullPointerException {
            String appid = this.getCode();

            if (appid == null)
                throw new NullPointerException("appid is null");
            // Examples: "wx1/pages" yields ["wx1","pages"] and returns "pages"; "wx1" returns
            // null; "wx1/a/b" returns only "a", dropping "b".
            String[] ss = appid.split("/");
            return ss.length > 1 ? ss[1] : null;
        }

        /**
         * 配置项code中 '/' 之前的 appid 部分
         *
         * @throws NullPointerException code 为空时
         */
        public String getAppId() throws NullPointerException {
            String appid = this.getCode();
            if (appid == null)
                throw new NullPointerException("appid is null");

            // Examples: "wx1/pages" gives "wx1", a code without '/' is returned whole, and
            // "/pages" gives "" because split keeps a leading empty piece.
            return appid.split("/")[0];
        }

        /**
         * 广告配置项code, 格式: appid/path
         */
        @SerializedName("code")
        private String appCode;

        /**
         * 广告配置项类型
         */
        @SerializedName("type")
        private String type;

        public String getCode() {
            return appCode;
        }

        public String getSubType() {
            return subType;
        }

        @SerializedName("sub_type")
        private String subType;

        public void setCode(String code) {
            this.appCode = code;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public @interface AdTypes {
        String T_INSPIRE = "T_INSPIRE";
        String T_FULLVIDEO = "T_FULLVIDEO";
    }


}
