/*
 * Static helpers over three address models: AddressBook records, CitySendAddress and
 * GlobalAddressBook. Most parsing works on the comma-separated region string from getXzqName(),
 * reading segment 0 as province, 1 as city and 2 as district. Helpers split on commas and pick by
 * index, falling back to "" or to the stripped whole string when segments are missing.
 * Completeness checks combine EmptyValidator.validate results over the fields, reading a true
 * result as an empty field. refreshAssociateAddress is the only helper that reads stored records,
 * through AddressBookDao.
 */
package com.Dornemex.Express.module.address;

import android.os.Bundle;
import android.text.TextUtils;

import app.util.StringUtils;
import app.validate.EmptyValidator;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.xzq.CityWheel;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;
import com.eltara.utils.date.DateUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址工具类
 */
public class AddressUtils {

    /**
     * 判断两个地址是否为同一个地址
     */
    public static boolean isSameSendAddress(CitySendAddress sendAddre, CitySendAddress address) {
        if (sendAddre == null || address == null) {
            return false;
        }

        //先比较行政区
        if (!StringUtils.nullToEmpty(sendAddre.getXzqName()).equalsIgnoreCase(address.getXzqName())) {
            return false;
        }
        //再比较栋单元等信息
        if (!StringUtils.nullToEmpty(sendAddre.getBuilding()).equalsIgnoreCase(address.getBuilding())) {
            return false;
        }


        return true;
    }

    /**
     * 地址是否经过脱敏
     */
    public static boolean isAddressDesensitized(IAddress address) {
        if (address != null) {
            return address.isDataDesensitized();
        } else {
            return false;
        }
    }

    /**
     * 判断全球寄使用的地址信息是否全部为空
     *
     * @param address 全球寄使用的地址
     */
    public static boolean isGlobalBookInvalid(GlobalAddressBook address) {
        if (address == null) {
            return true;
        }
        // Returns false as soon as any field gets false from validate, so true means every checked
        // field was judged empty.
        EmptyValidator emptyValidator = new EmptyValidator();
        if (!emptyValidator.validate(address.getName())) {
            return false;
        }

        if (!emptyValidator.validate(address.getPhone())) {
            return false;
        }

        if (!emptyValidator.validate(address.getAddress())) {
            return false;
        }

        if (!emptyValidator.validate(address.getPostcode())) {
            return false;
        }

        if (!emptyValidator.validate(address.getCountry())) {
            return false;
        }

        if (!emptyValidator.validate(address.getAddress())) {
            return false;
        }

        return true;
    }


    /**
     * True when the book already holds an address (a region or a detail address), i.e. the page
     * edits it instead of adding a new one.
     */
    public static boolean hasAddress(AddressBook book) {
        return book != null
                && (StringUtils.isNotEmpty(book.getXzqName()) || StringUtils.isNotEmpty(book.getAddress()));
    }

    /**
     * Writes the region and the detail address of the form into the book.
     */
    public static void fillAddress(AddressBook book, String xzqName, String address) {
        if (book == null) {
            return;
        }
        book.setXzqName(xzqName);
        book.setAddress(address);
    }

    /**
     * 是否需要更新经纬度信息
     *
     * @param timeStamp 传入的上次更新时间
     * @param book      本地地址
     */
    public static boolean needsLocationUpdate(long timeStamp, AddressBook book) {
        // The cutoff comes from a fixed literal. If parsing yields null, the current time is used
        // instead, so any timestamp earlier than the call counts as stale.
        Date timeLimite = DateUtils.parseDate("2019-05-30 23:59:59", "yyyy-MM-dd HH:mm:ss");
        long upLimiteTime = timeLimite != null ? timeLimite.getTime() : System.currentTimeMillis();
        // Also true when either coordinate is missing or not positive, so a book with latitude 0
        // needs an update whatever timeStamp is. book must be non-null here.
        return timeStamp < upLimiteTime
                || book.getLatitude() == null
                || book.getLatitude() <= 0
                || book.getLongitude() == null
                || book.getLongitude() <= 0;
    }

    /**
     * True when the region starts with one of the four listed prefixes. A null region is treated
     * as "" and never matches.
     */
    public static boolean isOverseasBook(AddressBook book) {
        if (book == null) {
            return false;
        }

        String[] overseas = new String[]{"台湾", "香港", "澳门", "境外地址"};
        boolean isOverseas = false;
        // isOverseas is overwritten on each pass, so the break on the first match is what keeps a
        // true result; without it a later non-matching prefix would reset it.
        for (String s : overseas) {
            isOverseas = StringUtils.nullToEmpty(book.getXzqName()).startsWith(s);
            if (isOverseas) {
                break;
            }
        }
        return isOverseas;
    }

    /**
     * Same prefix test as isOverseasBook, applied to a raw region string; null becomes "" and
     * gives false.
     */
    public static boolean isOverseasArea(String area) {

        String[] overseas = new String[]{"台湾", "香港", "澳门", "境外地址"};
        boolean isOverseas = false;
        for (String s : overseas) {
            isOverseas = StringUtils.nullToEmpty(area).startsWith(s);
            if (isOverseas) {
                break;
            }
        }
        return isOverseas;
    }


    /**
     * 判断两个地址的行政区及详细地址是否不一致
     */
    public static boolean isAddressChanged(AddressBook local, AddressBook remote) {
        if (local == null || remote == null) {
            return false;
        }

        // Concatenation turns a null field into the text "null", so two books with equal regions
        // and both addresses null still compare equal.
        String localAdress = local.getXzqName() + local.getAddress();
        String remoteAddress = remote.getXzqName() + remote.getAddress();

        return isDifferent(localAdress, remoteAddress);
    }

    /**
     * Asymmetric on blanks: a blank city1 gives false but a blank city2 gives true. Otherwise the
     * first two segments of each side are joined and every "省" and "市" is removed. For example,
     * "广东省,深圳市,南山区" and "广东,深圳" both become "广东深圳" and match.
     */
    public static boolean isSameCity(String city1, String city2) {
        if (StringUtils.isBlank(city1)) {
            return false;
        }
        if (StringUtils.isBlank(city2)) {
            return true;
        }
        String s1 = null;
        String[] strings = StringUtils.nullToEmpty(city1).split(",");
        if (strings.length >= 2) {
            s1 = strings[0] + strings[1];
            //过滤掉省以及市关键字
            s1 = s1.replaceAll("省", "").replaceAll("市", "");
        }


        String s2 = null;
        String[] strings2 = StringUtils.nullToEmpty(city2).split(",");
        if (strings2.length >= 2) {
            s2 = strings2[0] + strings2[1];
            s2 = s2.replaceAll("省", "").replaceAll("市", "");
        }


        // A side with fewer than two segments leaves its value null. A null s1 gives false here,
        // and a null s2 makes equals return false.
        if (s1 == null) {
            return false;
        }

        return s1.equals(s2);
    }

    /**
     * Requires the same city, then compares the third segments. With a blank city2, isSameCity
     * passes but its district parses to "", so a city1 that has a district returns false.
     */
    public static boolean isSameDistrict(String city1, String city2) {
        if (!isSameCity(city1, city2)) {
            return false;
        }

        String originDist = parseDistrict(city1);
        String destDist = parseDistrict(city2);
        if (originDist == null) {
            return false;
        }
        return originDist.equals(destDist);
    }

    public static boolean hasValidPhone(AddressBook local) {
        if (local == null) {
            return false;
        }
        // Only the mobile field counts; a book with just a fixed phone returns false.
        if (StringUtils.notBlank(local.getPhone())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 全球寄地址部分字段为空时返回true，香港地址不要求邮编
     */
    public static boolean isOverseasGlobalBook(GlobalAddressBook book) {
        if (book == null) {
            return false;
        }
        EmptyValidator emptyValidator = new EmptyValidator();
        // An all-empty book returns false here, so true is reported only for partly filled books.
        boolean isAllEmpty = isGlobalBookInvalid(book);
        if (isAllEmpty) {
            return false;
        }

        // Because && binds tighter than ||, an empty postcode counts only when the country is not
        // exactly "Hong Kong,China". Any other checked field that validate reports as empty makes
        // the result true.
        boolean isInvalid = emptyValidator.validate(book.getName())
                || emptyValidator.validate(book.getPhone())
                || emptyValidator.validate(book.getAddress())
                || emptyValidator.validate(book.getPostcode())
                && !"Hong Kong,China".equals(book.getCountry())
                || emptyValidator.validate(book.getCountry())
                || emptyValidator.validate(book.getAddress());

        return isInvalid;

    }

    /**
     * 判断地址信息是否包含了区县信息
     */
    public static boolean hasFullDistrict(JSONObject jsonObject) {
        // Reads data[0].xzq.fullName from a recognition response. True only when fullName splits
        // into at least three comma segments: "广东省,深圳市,南山区" passes, "广东省,深圳市" does not. A missing
        // or empty data array, a missing xzq or an empty fullName all give false.
        JSONArray dataJsonArray = jsonObject.optJSONArray("data");
        if (dataJsonArray != null && dataJsonArray.length() > 0) {
            JSONObject dataObject = dataJsonArray.optJSONObject(0);
            JSONObject xzq = dataObject.optJSONObject("xzq");
            if (xzq != null) {
                String fullName = xzq.optString("fullName");
                if (TextUtils.isEmpty(fullName)) {
                    return false;
                } else {

                    String[] split = fullName.split(",");
                    if (split.length < 3) {
                        return false;
                    } else {
                        return true;
                    }
                }

            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * 地址修改后，要刷新定位
     */
    public static void refreshAssociateAddress(AddressBook newBook, String xzqName, String address) {
        if (newBook == null) {
            return;
        }
        // Only books already located are checked. The stored copy is loaded by guid for the
        // current user, and nothing is cleared if none is stored.
        if (newBook.isLocated()) {
            AddressBook oldBook = AddressBookDao.getInstance().getAddressByGuid(Account.getUserId(), newBook.getGuid());
            if (oldBook != null) {
                // Associated address data is cleared when the new region is in another district or
                // the new detail text differs from the stored one; both checks run and both may
                // clear.
                boolean isSameDist = isSameDistrict(oldBook.getXzqName(), xzqName);
                if (!isSameDist) {
                    newBook.clearAssociateAddress();
                }
                boolean isSameStreet = address.equals(oldBook.getAddress());
                if (!isSameStreet) {
                    newBook.clearAssociateAddress();
                }
            }
        }
    }

    /**
     * 本地地址到全球寄地址的转换
     */
    public static GlobalAddressBook toGlobalAddressBook(AddressBook addressBook) {
        if (addressBook == null) {
            return null;
        }
        GlobalAddressBook globalAddressBook = new GlobalAddressBook();
        globalAddressBook.setName(addressBook.getName());
        // Every occurrence of the prefix is removed from the detail address, not only a leading
        // one.
        String tagPrefix = "境外地址";
        String address = StringUtils.nullToEmpty(addressBook.getAddress()).replace(tagPrefix, "");
        globalAddressBook.setAddress(address);
        // The phone prefers the mobile, then the fixed phone; with neither, the global phone stays
        // unset. Region is not carried over.
        if (StringUtils.notBlank(addressBook.getPhone())) {
            globalAddressBook.setPhone(addressBook.getPhone());
        } else if (StringUtils.notBlank(addressBook.getFixedPhone())) {
            globalAddressBook.setPhone(addressBook.getFixedPhone());
        }
        return globalAddressBook;
    }

    /**
     * 格式化全球寄地址信息
     */
    public static String formatGlobalAddress(GlobalAddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        // Parts are joined by single spaces: address "1 Main St", city "Sydney" and country
        // "Australia" give "1 Main St Sydney Australia". A blank city is left out together with
        // its space.
        if (StringUtils.isBlank(addressBook.getCity())) {
            return StringUtils.nullToEmpty(StringUtils.nullToEmpty(addressBook.getAddress()) +
                    " " + StringUtils.nullToEmpty(addressBook.getCountry()));
        }
        return StringUtils.nullToEmpty(StringUtils.nullToEmpty(addressBook.getAddress()) +
                " " + StringUtils.nullToEmpty(addressBook.getCity()) +
                " " + StringUtils.nullToEmpty(addressBook.getCountry()));
    }

    /**
     * 格式化寄件地址格式
     */
    public static String formatSendAddress(CitySendAddress sendAddre) {
        if (sendAddre == null) {
            return "";
        }

        // Commas and '#' in the region become spaces, then building and house are appended with no
        // separator. So "广东省,深圳市" with building "A栋" gives "广东省 深圳市A栋".
        String xzqName = StringUtils.nullToEmpty(sendAddre.getXzqName()).replaceAll(",", " ").replaceAll("#", " ");

        return xzqName
                + StringUtils.nullToEmpty(sendAddre.getBuilding())
                + StringUtils.nullToEmpty(sendAddre.getHouse());
    }

    /**
     * 格式化普通地址格式
     */
    public static String formatAddress(AddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        // Same region formatting as formatSendAddress, followed directly by the detail address.
        return StringUtils.nullToEmpty(addressBook.getXzqName()).replaceAll(",", " ").replaceAll("#", " ") + StringUtils.nullToEmpty(addressBook.getAddress());
    }


    /**
     * 获取区县信息
     */
    public static String getDistrict(AddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        return parseDistrict(addressBook.getXzqName());
    }

    /**
     * Returns the third comma segment, or "" when there are fewer segments or the input is null.
     */
    public static String parseDistrict(String area) {
        if (area == null) {
            return "";
        }
        String[] cityOfBook = StringUtils.nullToEmpty(area).split(",");
        return cityOfBook.length >= 3 ? cityOfBook[2] : "";
    }

    public static Bundle toCityBundle(String rawCity) {
        if (rawCity == null) {
            return new Bundle();
        }
        // String.split drops trailing empty segments, so "广东省,深圳市," yields two parts and a null
        // district. A string of only commas yields no parts and an empty Bundle, while "" yields
        // one empty part.
        String[] cityOfBook = StringUtils.nullToEmpty(rawCity).split(",");
        Bundle cityBundle = new Bundle();
        if (cityOfBook.length >= 3) {
            cityBundle = CityWheel.createArgs(cityOfBook[0], cityOfBook[1], cityOfBook[2]);
        } else if (cityOfBook.length >= 2) {
            cityBundle = CityWheel.createArgs(cityOfBook[0], cityOfBook[1], null);
        } else if (cityOfBook.length >= 1) {
            cityBundle = CityWheel.createArgs(cityOfBook[0], null, null);
        }
        return cityBundle;
    }

    public static Bundle toNormalizedCityBundle(String rawCity) {
        if (rawCity == null) {
            return new Bundle();
        }
        String[] cityOfBook = StringUtils.nullToEmpty(rawCity).split(",");
        Bundle cityBundle = new Bundle();
        if (cityOfBook.length >= 3) {
            // Only the province segment loses "省" and "市"; city and district are passed on
            // unchanged.
            cityBundle = CityWheel.createArgs(cityOfBook[0].replace("省", "").replaceAll("市", ""),
                    cityOfBook[1],
                    cityOfBook[2]);
        } else if (cityOfBook.length >= 2) {
            cityBundle = CityWheel.createArgs(cityOfBook[0].replace("省", "").replaceAll("市", ""),
                    cityOfBook[1],
                    null);
        } else if (cityOfBook.length >= 1) {
            cityBundle = CityWheel.createArgs(cityOfBook[0].replace("省", "").replaceAll("市", ""),
                    null,
                    null);
        }
        return cityBundle;
    }


    /**
     * 获取地址中城市信息
     */
    public static String getCity(AddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        // With at least two segments the second is returned. Otherwise the whole string comes back
        // with '#' and spaces removed, so a lone "北京" returns "北京".
        String[] cityOfBook = StringUtils.nullToEmpty(addressBook.getXzqName()).split(",");
        if (cityOfBook.length >= 2) {
            return cityOfBook[1];
        } else {
            return StringUtils.nullToEmpty(addressBook.getXzqName()).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * String counterpart of getCity, with the same fallback.
     */
    public static String parseCity(String city) {
        if (city == null) {
            return "";
        }
        String[] cityOfBook = StringUtils.nullToEmpty(city).split(",");
        if (cityOfBook.length >= 2) {
            return cityOfBook[1];
        } else {
            return StringUtils.nullToEmpty(city).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    public static String getSendCity(CitySendAddress sendAddress) {
        // Returns "" unless isSendAddressComplete passes, which checks the region with the
        // validator before it is split. Unlike getCity, a region with fewer than two segments
        // gives "" rather than the whole string.
        if (!isSendAddressComplete(sendAddress)) {
            return "";
        }
        String[] cityOfBook = sendAddress.getXzqName().split(",");

        if (cityOfBook.length >= 2) {
            return cityOfBook[1];
        } else {
            return "";
        }
    }

    public static String getSendProvince(CitySendAddress sendAddress) {
        if (!isSendAddressComplete(sendAddress)) {
            return "";
        }
        // Takes the first segment under the same guard and with the same "" fallback as
        // getSendCity.
        String[] cityOfBook = sendAddress.getXzqName().split(",");

        if (cityOfBook.length >= 2) {
            return cityOfBook[0];
        } else {
            return "";
        }
    }

    public static String formatCity(String city) {
        if (city == null) {
            return "";
        }
        String[] cityOfBook = StringUtils.nullToEmpty(city).split(",");
        if (cityOfBook.length >= 2) {
            // A second segment containing "昌江" under a first segment containing "海南" is replaced
            // by a fixed full county name. Other inputs follow parseCity's rules.
            if (cityOfBook[0].contains("海南") && cityOfBook[1].contains("昌江")) {
                return "昌江黎族自治县";
            } else {
                return cityOfBook[1];
            }
        } else {
            return StringUtils.nullToEmpty(city).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * 获取全球地址中的联系人名字
     */
    public static String getGlobalName(GlobalAddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        return StringUtils.nullToEmpty(addressBook.getName());
    }

    /**
     * 获取寄件中的联系人名字
     */
    public static String getSendName(CitySendAddress addressBook) {
        if (addressBook == null) {
            return "";
        }
        return StringUtils.nullToEmpty(addressBook.getName());
    }


    /**
     * 获取地址中的联系人名字
     */
    public static String getBookName(AddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        return StringUtils.nullToEmpty(addressBook.getName());
    }

    /**
     * 获取全球地址中的联系人电话
     */
    public static String getGlobalPhone(GlobalAddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        return StringUtils.nullToEmpty(addressBook.getPhone());
    }

    /**
     * 获取寄件中的联系人电话
     */
    public static String getSendPhone(CitySendAddress addressBook) {
        if (addressBook == null) {
            return "";
        }
        return StringUtils.nullToEmpty(addressBook.getPhone());
    }


    /**
     * 获取地址中的联系人电话
     */
    public static String getAvailablePhone(AddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        if (StringUtils.notBlank(addressBook.getPhone())) {
            return addressBook.getPhone();
        } else if (StringUtils.notBlank(addressBook.getFixedPhone())) {
            return addressBook.getFixedPhone();
        }
        return "";
    }

    /**
     * Returns the first segment, or the whole region with '#' and spaces removed when there are
     * fewer than two.
     */
    public static String getProvince(AddressBook addressBook) {
        if (addressBook == null) {
            return "";
        }
        String[] cityOfBook = StringUtils.nullToEmpty(addressBook.getXzqName()).split(",");
        if (cityOfBook.length >= 2) {
            return cityOfBook[0];
        } else {
            return StringUtils.nullToEmpty(addressBook.getXzqName()).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * 解析省名字
     */
    public static String parseProvince(String xzqName) {
        if (xzqName == null) {
            return "";
        }
        String[] cityOfBook = StringUtils.nullToEmpty(xzqName).split(",");
        if (cityOfBook.length >= 2) {
            return cityOfBook[0];
        } else {
            return StringUtils.nullToEmpty(xzqName).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * 判断全球寄地址是否是完整的
     */
    public static boolean isGlobalBookComplete(GlobalAddressBook addressBook) {
        if (addressBook == null) {
            return false;
        }
        EmptyValidator emptyValidator = new EmptyValidator();
        // Complete only when validate is false for each of name, phone, address, postcode and
        // country. Unlike isOverseasGlobalBook, there is no postcode exception here.
        boolean isInComplete = emptyValidator.validate(addressBook.getName()) ||
                emptyValidator.validate(addressBook.getPhone()) ||
                emptyValidator.validate(addressBook.getAddress()) ||
                emptyValidator.validate(addressBook.getPostcode()) ||
                emptyValidator.validate(addressBook.getCountry()) ||
                emptyValidator.validate(addressBook.getAddress());
        return !isInComplete;
    }

    /**
     * 判断寄件地址是否是完整的
     */
    public static boolean isSendAddressComplete(CitySendAddress addressBook) {
        if (addressBook == null) {
            return false;
        }
        EmptyValidator emptyValidator = new EmptyValidator();
        // && binds tighter than ||, so a missing phone counts only if the fixed phone is also
        // missing. Name, building and region must each pass on their own; house is not checked.
        boolean isInComplete = emptyValidator.validate(addressBook.getName()) ||
                emptyValidator.validate(addressBook.getPhone()) &&
                        emptyValidator.validate(addressBook.getFixedPhone()) ||
                emptyValidator.validate(addressBook.getBuilding()) ||
                        emptyValidator.validate(addressBook.getXzqName());
        return !isInComplete;
    }

    /**
     * 判断普通地址是否是完整的
     */
    public static boolean isAddressBookComplete(AddressBook addressBook) {
        if (addressBook == null) {
            return false;
        }
        EmptyValidator emptyValidator = new EmptyValidator();
        // Same rule as isSendAddressComplete, with the detail address in place of the building.
        boolean isInComplete = emptyValidator.validate(addressBook.getName()) ||
                emptyValidator.validate(addressBook.getPhone()) &&
                        emptyValidator.validate(addressBook.getFixedPhone()) ||
                emptyValidator.validate(addressBook.getAddress()) ||
                        emptyValidator.validate(addressBook.getXzqName());
        return !isInComplete;
    }

    /**
     * Either argument null counts as different, even when both are null.
     */
    public static boolean isDifferent(String realName, String nickName) {
        if (realName == null || nickName == null) {
            return true;
        }
        return !realName.equals(nickName);
    }
}
