/*
 * Static, stateless helpers that read three kinds of address record (the local address book, the
 * global one and the same-city delivery one) and the comma-separated region string they carry.
 * Region strings are split on commas: the first segment is read as province, the second as city
 * and the third as county. For display, '#' and spaces are stripped, or '#' and commas become
 * spaces. The completeness tests build a fresh EmptyChecker on each call and treat a true check as
 * a blank field, matching how the empty test uses it. The global partial-fill test builds on the
 * global empty test. Most methods guard against null input and return a neutral value rather than
 * throwing.
 */
package com.Dornemex.Express.module.address;

import android.os.Bundle;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.xzq.CityWheel;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;
import com.eltara.session.EmptyChecker;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;

import java.util.Date;

/**
 * 行政区地址信息转换等通用类
 */
public class AddressHelper {

    /**
     * 行政区地址信息转换为城市选择参数
     *
     * @param xzqAddress 行政区地址信息
     */
    public static Bundle toCityBundle(String xzqAddress) {
        // A null string gives an empty Bundle. An empty string still reaches CityWheel, because
        // splitting "" yields one empty element, so the call becomes createArgs("", null, null).
        if (xzqAddress == null) return new Bundle();
        String[] address = StringUtils.nullToEmpty(xzqAddress).split(",");
        // 把地址切成三段式
        Bundle cityBundle = new Bundle();
        // Missing trailing parts are passed as null, so "A,B" gives createArgs("A", "B", null).
        // Segments beyond the third are ignored. A string made only of commas splits to zero
        // elements, skips every branch and returns the empty Bundle.
        if (address.length >= 3) {
            cityBundle = CityWheel.createArgs(address[0], address[1], address[2]);
        } else if (address.length >= 2) {
            cityBundle = CityWheel.createArgs(address[0], address[1], null);
        } else if (address.length >= 1) {
            cityBundle = CityWheel.createArgs(address[0], null, null);
        }
        return cityBundle;
    }

    /**
     * 地址簿信息是否完整
     *
     * @param address 地址簿信息的值对象
     * @return 返回true表示地址簿信息完整
     */
    public static boolean isAddressBookComplete(AddressBook address) {
        if (address == null) return false;
        EmptyChecker checker = new EmptyChecker();
        // Complete means name, detail address and region are non-blank and at least one of mobile
        // or fixed phone is present. The inner && is true only when both phones are blank.
        return !checker.check(address.getName()) &&
                !(checker.check(address.getPhone()) &&
                        checker.check(address.getFixedPhone())) &&
                !checker.check(address.getAddress()) &&
                !checker.check(address.getXzqName());
    }

    /**
     * 地址簿信息是否完善
     *
     * @param address 地址簿信息的值对象
     * @return 返回true表示地址簿信息完整
     */
    public static boolean isGlobalAddressComplete(GlobalAddressBook address) {
        if (address == null) return false;
        EmptyChecker checker = new EmptyChecker();
        // Unlike the local check, only the mobile phone field counts here, and province is not
        // required.
        return !checker.check(address.getName()) &&
                !checker.check(address.getPhone()) &&
                !checker.check(address.getCountry()) &&
                !checker.check(address.getCity()) &&
                !checker.check(address.getAddress()) &&
                !checker.check(address.getCountry());
    }

    /**
     * 地址簿信息是否不完整
     *
     * @param address 地址簿信息的值对象
     * @return 返回true表示地址簿信息已部分填写但不完整
     */
    public static boolean isGlobalAddressPartiallyFilled(GlobalAddressBook address) {
        if (address == null) return false;
        EmptyChecker checker = new EmptyChecker();
        // True when at least one checked field has a value, so the record is not empty, yet at
        // least one is blank. A fully filled record and a fully blank one both give false.
        return !isGlobalAddressEmpty(address) && (
                checker.check(address.getName()) ||
                        checker.check(address.getPhone()) ||
                        checker.check(address.getCountry()) ||
                        checker.check(address.getCity()) ||
                        checker.check(address.getAddress()) ||
                        checker.check(address.getCountry())
        );
    }

    /**
     * 地址簿信息是否为空
     *
     * @param address 地址簿信息的值对象
     * @return 返回true表示地址簿信息为空
     */
    public static boolean isGlobalAddressEmpty(GlobalAddressBook address) {
        // Null counts as empty here, whereas the completeness tests treat null as incomplete.
        if (address == null) return true;
        EmptyChecker checker = new EmptyChecker();
        return checker.check(address.getName()) &&
                checker.check(address.getPhone()) &&
                checker.check(address.getCountry()) &&
                checker.check(address.getCity()) &&
                checker.check(address.getAddress()) &&
                checker.check(address.getCountry());
    }

    /**
     * 地址簿信息是否完整
     *
     * @param address 地址簿信息的值对象
     * @return 返回true表示地址簿信息完整
     */
    public static boolean isCitySendAddressComplete(CitySendAddress address) {
        if (address == null) return false;
        EmptyChecker checker = new EmptyChecker();
        // Same rule as isAddressBookComplete, with the building field standing in for the detail
        // address. The house field is not required.
        return !checker.check(address.getName()) &&
                !(checker.check(address.getPhone()) &&
                        checker.check(address.getFixedPhone())) &&
                !checker.check(address.getBuilding()) &&
                !checker.check(address.getXzqName());
    }

    /**
     * 安全地拿到地址簿的名字，避免空指针
     *
     * @param address 地址簿信息的值对象
     * @return 地址簿的名字，若为null的话返回空字符串
     */
    public static String getSafeName(AddressBook address) {
        return address == null ? "" : StringUtils.nullToEmpty(address.getName());
    }

    /**
     * 安全地拿到地址簿的名字，避免空指针
     *
     * @param address 地址簿信息的值对象
     * @return 地址簿的名字，若为null的话返回空字符串
     */
    public static String getGlobalName(GlobalAddressBook address) {
        return address == null ? "" : StringUtils.nullToEmpty(address.getName());
    }

    /**
     * 安全地拿到地址簿的名字，避免空指针
     *
     * @param address 地址簿信息的值对象
     * @return 地址簿的名字，若为null的话返回空字符串
     */
    public static String getCitySendName(CitySendAddress address) {
        return address == null ? "" : StringUtils.nullToEmpty(address.getName());
    }

    /**
     * 安全地拿到地址簿的电话，避免空指针
     *
     * @param address 地址簿信息的值对象
     * @return 手机号，没有则为座机号，都没有返回空字符串
     */
    public static String getAvailablePhone(AddressBook address) {
        if (address == null) return "";
        // Mobile takes priority over fixed phone. For example, phone "" with fixed phone "123"
        // returns "123", and both empty returns "".
        if (StringUtils.isNotEmpty(address.getPhone())) return address.getPhone();
        if (StringUtils.isNotEmpty(address.getFixedPhone())) return address.getFixedPhone();
        return "";
    }

    /**
     * 安全地拿到地址簿的电话，避免空指针
     *
     * @param address 地址簿信息的值对象
     * @return 电话，若为null的话返回空字符串
     */
    public static String getGlobalPhone(GlobalAddressBook address) {
        return address == null ? "" : StringUtils.nullToEmpty(address.getPhone());
    }

    /**
     * 安全地拿到地址簿的电话，避免空指针
     *
     * @param address 地址簿信息的值对象
     * @return 电话，若为null的话返回空字符串
     */
    public static String getCitySendPhone(CitySendAddress address) {
        return address == null ? "" : StringUtils.nullToEmpty(address.getPhone());
    }

    /**
     * 获得完整的地址，由行政区和详细地址拼凑出来
     *
     * @param address 地址簿信息的值对象
     * @return 完整的地址
     */
    public static String getFullAddress(AddressBook address) {
        if (address == null) return "";
        // Commas and '#' in the region become spaces, and the detail address is appended with no
        // separator. For example, region "P,C,D" with address "X" gives "P C DX".
        return StringUtils.nullToEmpty(address.getXzqName())
                .replaceAll(",", " ")
                .replaceAll("#", " ") +
                StringUtils.nullToEmpty(address.getAddress());
    }

    /**
     * 获得完整的地址，由行政区和详细地址拼凑出来
     *
     * @param address 同城送地址簿信息的值对象
     * @return 完整的地址
     */
    public static String getCitySendFullAddress(CitySendAddress address) {
        if (address == null) return "";
        // Building and then house are appended after the spaced region, again with no separators
        // between them.
        return StringUtils.nullToEmpty(address.getXzqName())
                .replaceAll(",", " ")
                .replaceAll("#", " ") +
                StringUtils.nullToEmpty(address.getBuilding()) +
                StringUtils.nullToEmpty(address.getHouse());
    }

    /**
     * 获得完整的地址，由行政区和详细地址拼凑出来
     *
     * @param address 地址簿信息的值对象
     * @return 完整的地址
     */
    public static String getGlobalFullAddress(GlobalAddressBook address) {
        if (address == null) return "";
        // Country, province and address are joined by single spaces. Province and its space are
        // left out when province is null or empty, so country "C", empty province and address "A"
        // give "C A".
        return StringUtils.isNullOrEmpty(address.getProvince())
                ? StringUtils.nullToEmpty(StringUtils.nullToEmpty(address.getCountry()) + " " + StringUtils.nullToEmpty(address.getAddress()))
                : StringUtils.nullToEmpty(StringUtils.nullToEmpty(address.getCountry()) + " " + StringUtils.nullToEmpty(address.getProvince()) + " " + StringUtils.nullToEmpty(address.getAddress()));
    }

    /**
     * 取得地址簿的地区信息
     *
     * @param address 地址簿信息的值对象
     * @return 市地区信息
     */
    public static String getDistrictName(AddressBook address) {
        if (address == null) return "";
        // With two or more segments this returns the second one, the same result getCityPart gives
        // for this region. Otherwise the whole region comes back with '#' and spaces removed, so
        // "P" gives "P".
        String[] xzq = StringUtils.nullToEmpty(address.getXzqName()).split(",");
        if (xzq.length >= 2) {
            return xzq[1];
        } else {
            return StringUtils.nullToEmpty(address.getXzqName()).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * 取得地址簿的省信息
     *
     * @param address 地址簿信息的值对象
     * @return 省信息
     */
    public static String getProvinceName(AddressBook address) {
        if (address == null) return "";
        // Returns the first segment when at least two exist. A single-segment region is returned
        // whole with '#' and spaces removed, so "P#1" gives "P1".
        String[] xzq = StringUtils.nullToEmpty(address.getXzqName()).split(",");
        if (xzq.length >= 2) {
            return xzq[0];
        } else {
            return StringUtils.nullToEmpty(address.getXzqName()).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * 获得城市信息，由xzqName拆分得到
     *
     * @param xzqName xzqName拆分前的值
     * @return 城市值
     */
    public static String getCityPart(String xzqName) {
        if (xzqName == null) return "";
        String[] xzq = StringUtils.nullToEmpty(xzqName).split(",");
        if (xzq.length >= 2) {
            return xzq[1];
        } else {
            return StringUtils.nullToEmpty(xzqName).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * 取得地址簿的区县信息
     *
     * @param address 地址簿信息的值对象
     * @return 区县信息
     */
    public static String getCountyName(AddressBook address) {
        if (address == null) return "";
        return getCountyPart(address.getXzqName());
    }

    /**
     * 拆分行政区地址信息并获得其中的区域信息
     *
     * @param xzqName 行政区地址信息
     * @return 区县信息
     */
    public static String getCountyPart(String xzqName) {
        if (xzqName == null) return "";
        String[] xzq = StringUtils.nullToEmpty(xzqName).split(",");
        // Only a third segment counts. Unlike the province and city readers there is no
        // whole-string fallback, so "P,C" gives "".
        if (xzq.length >= 3) {
            return xzq[2];
        } else {
            return "";
        }
    }

    /**
     * 判断地址簿的经纬度是否需要更新
     *
     * @param curTime 用于判断的时间戳
     * @param address 地址簿信息的值对象
     * @return 返回true表示需要更新地址簿的经纬度
     */
    public static boolean needsLocationUpdate(long curTime, AddressBook address) {
        // The base instant is parsed from a fixed literal on every call. If parsing returns null,
        // the current time is used as the base instead.
        Date baseDate = DateTimeUtils.parseDate("2019-05-30 23:59:59", "yyyy-MM-dd HH:mm:ss");
        long baseTime = baseDate == null ? System.currentTimeMillis() : baseDate.getTime();
        // An update is needed when curTime is before the base instant, or when either coordinate
        // is null or not positive. Address must be non-null, since it is dereferenced without a
        // check.
        return curTime < baseTime
                || address.getLatitude() == null
                || address.getLatitude() <= 0
                || address.getLongitude() == null
                || address.getLongitude() <= 0;
    }

    /**
     * 两个地址信息是否在同一个城市
     *
     * @param sourceAddress source 地址信息
     * @param destAddress   dest 地址信息
     * @return 返回true表示两个地址在同一个城市内
     */
    public static boolean isSameCity(String sourceAddress, String destAddress) {
        // An empty source is never the same city, while an empty destination counts as the same
        // city.
        if (StringUtils.isNullOrEmpty(sourceAddress)) return false;
        if (StringUtils.isNullOrEmpty(destAddress)) return true;
        String sourceAddressTmp = null;
        String[] source = StringUtils.nullToEmpty(sourceAddress).split(",");

        // Only the first two segments are joined, and every 省 and 市 character is removed. So
        // "A省,B市,X" and "A,B,Y" both reduce to "AB" and match.
        if (source.length >= 2) {
            sourceAddressTmp = source[0] + source[1];
            sourceAddressTmp = sourceAddressTmp.replaceAll("省", "").replaceAll("市", "");
        }

        String destAddressTmp = null;
        String[] dest = StringUtils.nullToEmpty(destAddress).split(",");
        if (dest.length >= 2) {
            destAddressTmp = dest[0] + dest[1];
            destAddressTmp = destAddressTmp.replaceAll("省", "").replaceAll("市", "");
        }
        // A source with fewer than two segments leaves its key null and returns false. A
        // destination with fewer than two leaves its key null, which equals never matches.
        return sourceAddressTmp != null && sourceAddressTmp.equals(destAddressTmp);
    }

    /**
     * 地址簿是否填写了手机号
     *
     * @param addressBook 地址簿信息的值对象
     * @return 手机号不为空
     */
    public static boolean hasMobilePhone(AddressBook addressBook) {
        return addressBook != null && StringUtils.isNotEmpty(addressBook.getPhone());
    }

    /**
     * 判断是不是相同同城送的地址信息，注这并不会精确到门牌号的比较
     *
     * @param source 来源地址信息
     * @param dest   目标地址信息
     * @return 两个地址是否相同了
     */
    public static boolean isSameCitySendAddress(CitySendAddress source, CitySendAddress dest) {
        if (source == null || dest == null) return false;
        // The region is compared case-insensitively. A null destination region never matches,
        // because equalsIgnoreCase returns false for null.
        if (!StringUtils.nullToEmpty(source.getXzqName()).equalsIgnoreCase(dest.getXzqName())) return false;
        // Once regions match, the building decides the result. The house field is not compared.
        return (StringUtils.nullToEmpty(source.getBuilding())).equalsIgnoreCase(dest.getBuilding());
    }

    /**
     * 两个字符串是否不相等
     *
     * @param text1 值1
     * @param text2 值2
     * @return 两个变量是否不相等了
     */
    public static boolean isDifferentText(String text1, String text2) {
        // Any null makes the texts count as different, even when both are null.
        if (text1 == null || text2 == null) return true;
        return !text1.equals(text2);
    }

    /**
     * 判断两个地址是不是相同
     *
     * @param source 来源地址信息
     * @param dest   目标地址信息
     * @return 表示两个地址是否相同
     */
    public static boolean isSameAddress(AddressBook source, AddressBook dest) {
        if (source == null || dest == null) return false;
        // Region and detail address are concatenated on each side before the exact comparison. A
        // null part appears as the text "null" inside that concatenation.
        return !isDifferentText(source.getXzqName() + source.getAddress(),
                dest.getXzqName() + dest.getAddress());
    }

    /**
     * 判断是否为境外地址
     *
     * @param addressBook 地址簿信息的值对象
     * @return 表示是否为境外地址信息
     */

    public static boolean isOverseasAddress(AddressBook addressBook) {
        if (addressBook == null) return false;
        String[] overSeaAddress = new String[]{"台湾", "香港", "澳门", "境外地址"};
        boolean isOverseaAddress = false;
        for (String address : overSeaAddress) {
            // Checks the region as a prefix against each listed entry and stops at the first hit.
            // A null region becomes "" and matches none.
            isOverseaAddress = StringUtils.nullToEmpty(addressBook.getXzqName()).startsWith(address);
            if (isOverseaAddress) break;
        }
        return isOverseaAddress;
    }

    /**
     * 切换为是全球下单支持的地址信息
     *
     * @param address 地址簿信息的值对象
     * @return 全球下单支持的地址
     */
    public static GlobalAddressBook toGlobalAddressBook(AddressBook address) {
        if (address == null) return null;
        // Only name, address and phone are copied; region, country and city stay unset, so the
        // result will not pass isGlobalAddressComplete. Every occurrence of the listed marker text
        // is removed from the address.
        GlobalAddressBook globalAddressBook = new GlobalAddressBook();
        globalAddressBook.setName(address.getName());
        globalAddressBook.setAddress(StringUtils.nullToEmpty(address.getAddress()).replace("境外地址", ""));
        // Mobile is preferred, with fixed phone as the fallback. If neither is present, the phone
        // stays unset.
        if (StringUtils.isNotEmpty(address.getPhone())) {
            globalAddressBook.setPhone(address.getPhone());
        } else if (StringUtils.isNotEmpty(address.getFixedPhone())) {
            globalAddressBook.setPhone(address.getFixedPhone());
        }
        return globalAddressBook;
    }

    /**
     * 判断地址是否被脱敏
     *
     * @param address 实现地址接口的类
     * @return 是否脱敏
     */
    public static boolean isDesensitized(IAddress address) {
        return (address != null) && address.isDataDesensitized();
    }

}
