/*
 * Holds one goods-classification result: its category, the couriers that can and cannot carry it,
 * its restriction level, the package size string, and the volume-weight inputs. The derived checks
 * read the current fields on each call, so no setter order matters. isProhibitedItems compares the
 * restriction level with one fixed label. isPackageVolumeComplete and getPackageVolumeListValue
 * both parse the size string. isVolumeCalculate is true when a big-item category is set or when
 * the condition checked by isUserOpenVolumeWeightShowDialog holds. The class is Serializable so it
 * can travel whole, for example inside GoodsNameAndAssociateGoodsBean.
 */
package com.Dornemex.Express.pojo.resp.order.dispatch;

import java.io.Serializable;

import com.eltara.utils.string.StringUtils;

public class AiGoodsBean implements Serializable {

    private String category;
    private String id;
    private String item_name;
    //可以寄的公司
    private String able_coms;
    // 包裹尺寸，例如50*50*40
    private String package_volume;
    // 不可寄物品的公司
    private String unable_coms;
    private String delivery_requirements;
    private String spec_weight;
    private String original_name;
    private String restriction_level;
    //大件物品参数
    private String volume_weight_category;
    /**
     * Stored and returned only through its own accessors; no check in this class reads it.
     */
    private double bigVolumeWeight;
    /**
     * Written by setUserOpenVolumeWeight but read back through isUserOpenBigVolumeWeight, so code
     * that looks up this property by method name must use those two exact names.
     */
    private boolean isUserOpenVolumeWeight;
    //大件物品参数 end
    //用户APP上选择的宽高体积重码
    private String appHeight;
    private String appWidth;
    private String appLength;
    private String pic_url;

    public double getBigVolumeWeight() {
        return bigVolumeWeight;
    }

    public void setBigVolumeWeight(double bigVolumeWeight) {
        this.bigVolumeWeight = bigVolumeWeight;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getAble_coms() {
        return able_coms;
    }

    public String getPackage_volume() {
        return package_volume;
    }

    public String getUnable_coms() {
        return unable_coms;
    }

    public String getDelivery_requirements() {
        return delivery_requirements;
    }

    public String getSpec_weight() {
        return spec_weight;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setAble_coms(String able_coms) {
        this.able_coms = able_coms;
    }

    public void setPackage_volume(String package_volume) {
        this.package_volume = package_volume;
    }

    public void setUnable_coms(String unable_coms) {
        this.unable_coms = unable_coms;
    }

    public void setDelivery_requirements(String delivery_requirements) {
        this.delivery_requirements = delivery_requirements;
    }

    public void setSpec_weight(String spec_weight) {
        this.spec_weight = spec_weight;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    /**
     * 禁运品则返回true
     */
    public boolean isProhibitedItems() {
        // The emptiness guard runs before equals; the match is exact and case-sensitive, and any
        // other level gives false.
        return StringUtils.isNotEmpty(restriction_level) && restriction_level.equals("禁运品");
    }

    // 包裹尺寸须为 长*宽*高 三段
    public boolean isPackageVolumeComplete() {
        // Example: "50*50*40" splits into three parts, giving true; "50*50" gives two and
        // "50*50*40*1" gives four, both false. Because String.split drops trailing empty strings,
        // "50*50*" yields two parts and is false. "*50*40" yields three parts, one of them empty,
        // and is true.
        return StringUtils.isNotEmpty(package_volume) && package_volume.contains("*") && package_volume.split("\\*").length == 3;
    }

    public String[] getPackageVolumeListValue() {
        // Returns an empty array rather than null when the size is incomplete, so callers can test
        // the length; otherwise the string is split again into exactly three parts in length,
        // width, height order.
        if (! isPackageVolumeComplete()) {
            return new String[0];
        }
        return package_volume.split("\\*");
    }

    /**
     * 是否为大件商品
     */
    public boolean isShowVolumeWeight() {
        // True as soon as a category string is set; the user switch and the app dimensions are not
        // consulted.
        return StringUtils.isNotEmpty(volume_weight_category);
    }

    /**
     * 体积重
     *
     * @param volume_weight_category
     */
    public void setVolume_weight_category(String volume_weight_category) {
        this.volume_weight_category = volume_weight_category;
    }

    /**
     * 体积重
     */
    public String getVolume_weight_category() {
        return volume_weight_category;
    }

    public void setUserOpenVolumeWeight(boolean userOpenVolumeWeight) {
        isUserOpenVolumeWeight = userOpenVolumeWeight;
    }

    /**
     * 用户是否打开体积重算规则开关
     */
    public boolean isUserOpenBigVolumeWeight() {
        return isUserOpenVolumeWeight;
    }

    public boolean isUserOpenVolumeWeightShowDialog() {
        // All four conditions must hold. For example, with the switch on and a length and width
        // entered but the height empty, the result is false.
        return isUserOpenVolumeWeight && StringUtils.isNotEmpty(appLength)
                && StringUtils.isNotEmpty(appWidth)
                && StringUtils.isNotEmpty(appHeight);
    }

    public String getAppHeight() {
        return appHeight;
    }

    public void setAppHeight(String appHeight) {
        this.appHeight = appHeight;
    }

    public String getAppWidth() {
        return appWidth;
    }

    public void setAppWidth(String appWidth) {
        this.appWidth = appWidth;
    }

    public String getAppLength() {
        return appLength;
    }

    public void setAppLength(String appLength) {
        this.appLength = appLength;
    }

    public String getRestriction_level() {
        return restriction_level;
    }

    public void setRestriction_level(String restriction_level) {
        this.restriction_level = restriction_level;
    }

    public boolean isVolumeCalculate() {
        // The first operand is the same test as isShowVolumeWeight and the second repeats
        // isUserOpenVolumeWeightShowDialog. With no category and the switch off, the result is
        // false whatever dimensions were entered.
        return StringUtils.isNotEmpty(volume_weight_category)
                || (isUserOpenVolumeWeight && StringUtils.isNotEmpty(appLength) && StringUtils.isNotEmpty(appWidth) && StringUtils.isNotEmpty(appHeight));
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
