/*
 * Static helpers that read, compare and check address records of three kinds: local address books,
 * global address books and city-send addresses. Most of them work on the comma-separated region
 * string (xzq), where the first part is read as the province, the second as the city and the third
 * as the area; missing parts fall back to empty text or to the whole string. Many methods guard
 * against null and return an empty string or false. The completeness checks test each field with
 * EmptyCheck. clearAssociateAddress reads the stored copy through AddressBookServiceImpl to decide
 * whether a record's location link must be dropped.
 */
package com.Dornemex.Express.module.address;

import android.os.Bundle;
import android.text.TextUtils;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.xzq.CityWheel;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.filter.EmptyCheck;
import com.eltara.utils.string.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressBookUtil {

    /**
     * Splits the region string on commas and passes up to three parts to CityWheel.createArgs,
     * filling absent ones with null; for example "A,B" gives createArgs("A","B",null). Parts after
     * the third are ignored, and a null input returns an empty Bundle.
     */
    public static Bundle getBundle(String xzq){
        if(xzq==null){
            return new Bundle();
        }
        String[] strings = StringUtils.getString(xzq).split(",");
        // This empty Bundle is kept only when split yields no parts; String.split drops trailing
        // empty strings, so text made only of commas gives none, while empty text gives one empty
        // part and reaches the last branch.
        Bundle bundle = new Bundle();
        if(strings.length>=3){
            bundle = CityWheel.createArgs(strings[0],strings[1],strings[2]);
        }else if(strings.length>=2){
            bundle = CityWheel.createArgs(strings[0],strings[1],null);
        }else if(strings.length>=1){
            bundle = CityWheel.createArgs(strings[0],null,null);
        }
        return bundle;
    }

    /**
     * Same as getBundle, except every 省 and 市 is removed from the first part before it is passed
     * on, so "北京市,东城区,X" gives the province "北京". The second and third parts are passed unchanged.
     */
    public static Bundle getBundleWithoutCityAndProvince(String xzq){
        if(xzq==null){
            return new Bundle();
        }
        String[] strings = StringUtils.getString(xzq).split(",");
        Bundle bundle = new Bundle();
        if(strings.length>=3){
            bundle = CityWheel.createArgs(strings[0].replace("省","").replaceAll("市",""),strings[1],strings[2]);
        }else if(strings.length>=2){
            bundle = CityWheel.createArgs(strings[0].replace("省","").replaceAll("市",""),strings[1],null);
        }else if(strings.length>=1){
            bundle = CityWheel.createArgs(strings[0].replace("省","").replaceAll("市",""),null,null);
        }
        return bundle;
    }

    /**
     * 判断地址簿是否有值
     *
     *         姓名   有值
     * 手机号  固话    有一项有值
     *      详细地址   有值
     *        xzq     有值
     *
     */
    public static boolean hasValue(AddressBook addressBook) {
        if (null == addressBook) {
            return false;
        }
        // A field counts as missing when emptyCheck.check returns true for it.
        EmptyCheck emptyCheck = new EmptyCheck();
        //姓名
        if (emptyCheck.check(addressBook.getName())) {
            return false;
        }
        //手机号 固话
        if (emptyCheck.check(addressBook.getPhone()) &&
                emptyCheck.check(addressBook.getFixedPhone())) {
            return false;
        }
        //xzq 地址簿无门牌号
        if (emptyCheck.check(addressBook.getAddress()) || emptyCheck.check(addressBook.getXzqName())) {
            // No house-number field is required for this type, unlike the city-send variant, which
            // requires a building.
            return false;
        }
        return true;
    }

    /**
     * Requires name, phone, address, postcode and country; unlike the local address book there is
     * no fixed-phone fallback, and the city is not checked.
     */
    public static boolean hasValue(GlobalAddressBook addressBook) {
        if (null == addressBook) {
            return false;
        }
        EmptyCheck emptyCheck = new EmptyCheck();
        //姓名
        if (emptyCheck.check(addressBook.getName())) {
            return false;
        }
        //手机号
        if (emptyCheck.check(addressBook.getPhone())) {
            return false;
        }
        //地址 邮编 国家
        if (emptyCheck.check(addressBook.getAddress())
                || emptyCheck.check(addressBook.getPostcode())
                || emptyCheck.check(addressBook.getCountry())
                || emptyCheck.check(addressBook.getAddress())
        ) {
            return false;
        }
        return true;
    }
    /**
     * Reports a partly filled record. It is false for null or for a record whose checked fields
     * are all empty, and true when name, phone, address or country is missing, or when the
     * postcode is missing while the country is not exactly "Hong Kong,China". For example, country
     * "Hong Kong,China" with a blank postcode and every other field filled gives false.
     */
    public static boolean isSomeEmpty(GlobalAddressBook addressBook) {
        if (null == addressBook) {
            return false;
        }
        EmptyCheck emptyCheck = new EmptyCheck();
        //全部为空时不算部分为空
        if (isEmptyAddress(addressBook)) {
            return false;
        }

        if ( emptyCheck.check(addressBook.getName())
                || emptyCheck.check(addressBook.getPhone())
                || emptyCheck.check(addressBook.getAddress())
                || (emptyCheck.check(addressBook.getPostcode()) && !"Hong Kong,China".equals(addressBook.getCountry()))
                || emptyCheck.check(addressBook.getCountry())
                || emptyCheck.check(addressBook.getAddress())
        ) {
            return true;
        }
        return false;
    }
    /**
     * True for null, or when name, phone, address, postcode and country all count as empty; one
     * filled field among them makes it false. The city is not considered, so a record holding only
     * a city counts as empty.
     */
    public static boolean isEmptyAddress(GlobalAddressBook addressBook) {
        if (null == addressBook) {
            return true;
        }
        EmptyCheck emptyCheck = new EmptyCheck();
        //任一项有值即不为空
        if (!emptyCheck.check(addressBook.getName())
                || !emptyCheck.check(addressBook.getPhone())
                || !emptyCheck.check(addressBook.getAddress())
                || !emptyCheck.check(addressBook.getPostcode())
                || !emptyCheck.check(addressBook.getCountry())
                || !emptyCheck.check(addressBook.getAddress())
        ) {
            return false;
        }
        return true;
    }
    /**
     * Requires name, a mobile or fixed phone, the building and the region name; the house field is
     * not required.
     */
    public static boolean hasValue(CitySendAddress sendAddress) {
        if (null == sendAddress) {
            return false;
        }
        EmptyCheck emptyCheck = new EmptyCheck();
        //姓名
        if (emptyCheck.check(sendAddress.getName())) {
            return false;
        }
        //手机号 固话
        if (emptyCheck.check(sendAddress.getPhone()) && emptyCheck.check(sendAddress.getFixedPhone())) {
            return false;
        }
        //门牌号
        if (emptyCheck.check(sendAddress.getBuilding())) {
            return false;
        }
        //xzq
        if (emptyCheck.check(sendAddress.getXzqName())) {
            return false;
        }

        return true;
    }

    /**
     * Returns the first region part only for a record that passes hasValue and whose region name
     * has at least two comma parts; otherwise "". For example "A,B,C" gives "A", while a one-part
     * "A" gives "", unlike getProvince(String), which falls back to the whole text.
     */
    public static String getCityAddressProvince(CitySendAddress address) {
        if (!AddressBookUtil.hasValue(address)) {
            return "";
        }
        String xzqName = address.getXzqName();
        String[] strings = xzqName.split(",");

        if (strings.length >= 2) {
            return strings[0];
        } else {
            return "";
        }
    }

    /**
     * Second region part under the same conditions; "A,B,C" gives "B", and a one-part name gives
     * "".
     */
    public static String getCityAddressCity(CitySendAddress address) {
        if (!AddressBookUtil.hasValue(address)) {
            return "";
        }
        String xzqName = address.getXzqName();
        String[] strings = xzqName.split(",");

        if (strings.length >= 2) {
            return strings[1];
        } else {
            return "";
        }
    }

    public static String getName(AddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        return StringUtils.getString(addressBook.getName());
    }

    public static String getName(GlobalAddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        return StringUtils.getString(addressBook.getName());
    }
    public static String getName(CitySendAddress address) {
        if (null == address) {
            return "";
        }
        return StringUtils.getString(address.getName());
    }

    /**
     * Prefers the mobile number, falls back to the fixed phone, and returns "" when both are
     * empty.
     */
    public static String getPhone(AddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            return addressBook.getPhone();
        } else if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
            return addressBook.getFixedPhone();
        } else {
            return "";
        }
    }

    /**
     * Global records have no fixed-phone fallback.
     */
    public static String getPhone(GlobalAddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
            return StringUtils.getString(addressBook.getPhone());
    }
    public static String getPhone(CitySendAddress address) {
        if (null == address) {
            return "";
        }
        return StringUtils.getString(address.getPhone());
    }

    /**
     * Joins the region name, with every comma and # turned into a space, straight onto the detail
     * address with no separator; region "A,B#C" and address "D" give "A B CD".
     */
    public static String getAddress(AddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        String xzqName = StringUtils.getString(addressBook.getXzqName())
                .replaceAll(",", " ")
                .replaceAll("#", " ");
        return xzqName + StringUtils.getString(addressBook.getAddress());
    }

    /**
     * Same region formatting, followed by building and house with no separators between them.
     */
    public static String getAddress(CitySendAddress address) {
        if (null == address) {
            return "";
        }
        String xzqName = StringUtils.getString(address.getXzqName())
                .replaceAll(",", " ")
                .replaceAll("#", " ");
        return xzqName + StringUtils.getString(address.getBuilding()) + StringUtils.getString(address.getHouse());
    }

    /**
     * Builds address, city and country separated by single spaces; the city and its space are left
     * out when the city is empty, so "1 Main St", empty city and "US" give "1 Main St US".
     */
    public static String getAddress(GlobalAddressBook address) {
        if (null == address) {
            return "";
        }
        if(StringUtils.isEmpty(address.getCity())){
            return StringUtils.getString(StringUtils.getString(address.getAddress()) + " "+StringUtils.getString(address.getCountry()));
        }else {
            return StringUtils.getString( StringUtils.getString(address.getAddress()) + " "+StringUtils.getString(address.getCity())+" "+StringUtils.getString(address.getCountry()));
        }
    }

    /**
     * Second region part when there are at least two; otherwise the whole region name with # and
     * spaces removed, so a one-part "A B" comes back as "AB".
     */
    public static String getCity(AddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        String[] xzqs = StringUtils.getString(addressBook.getXzqName()).split(",");
        if (xzqs.length >=2) {
            return xzqs[1];
        } else {
            return StringUtils.getString(addressBook.getXzqName()).replaceAll("#", "").replaceAll(" ", "");
        }
    }
    /**
     * First region part, with the same one-part fallback as getCity, so a one-part region gives
     * the same text from both methods.
     */
    public static String getProvince(AddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        String[] xzqs = StringUtils.getString(addressBook.getXzqName()).split(",");
        if (xzqs.length >=2) {
            return xzqs[0];
        } else {
            return StringUtils.getString(addressBook.getXzqName()).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * String form of getCity(AddressBook) with the same fallback.
     */
    public static String getCity(String xzq) {
        if (null == xzq) {
            return "";
        }
        String[] xzqs = StringUtils.getString(xzq).split(",");
        if (xzqs.length >=2) {
            return xzqs[1];
        } else {
            return StringUtils.getString(xzq).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * Like getCity(String), but returns the fixed name 昌江黎族自治县 when the first part contains 海南 and
     * the second contains 昌江, whatever the second part holds.
     */
    public static String getFullCity(String xzq) {
        if (null == xzq) {
            return "";
        }
        String[] xzqs = StringUtils.getString(xzq).split(",");
        if (xzqs.length >=2) {
            if (xzqs[0].contains("海南") && xzqs[1].contains("昌江")) {
                return "昌江黎族自治县";
            }
            return xzqs[1];
        } else {
            return StringUtils.getString(xzq).replaceAll("#", "").replaceAll(" ", "");
        }
    }

    /**
     * String form of getProvince(AddressBook) with the same one-part fallback.
     */
    public static String getProvince(String xzq) {
        if (null == xzq) {
            return "";
        }
        String[] xzqs = StringUtils.getString(xzq).split(",");
        if (xzqs.length >=2) {
            return xzqs[0];
        } else {
            return StringUtils.getString(xzq).replaceAll("#", "").replaceAll(" ", "");
        }
    }


    /**
     * Delegates to getArea(String); a null region name also gives "".
     */
    public static String getArea(AddressBook addressBook) {
        if (null == addressBook) {
            return "";
        }
        String area = getArea(addressBook.getXzqName());
        return area;
    }

    /**
     * Third part only when at least three parts exist; otherwise "" with no fallback, so "A,B"
     * gives "".
     */
    public static String getArea(String xzq) {
        if (null == xzq) {
            return "";
        }
        String[] xzqs = StringUtils.getString(xzq).split(",");
        if (xzqs.length >=3) {
            return xzqs[2];
        } else {
            return "";
        }
    }

    /**
     * True when the creation time in milliseconds is earlier than the fixed cutoff parsed here, or
     * when either coordinate is null, zero or negative. If parsing the cutoff returns null, the
     * current time is used instead, so almost any earlier createTime then qualifies. addressBook
     * must be non-null, since it is read without a check.
     */
    public static boolean isNeedLocateOnMap(long createTime, AddressBook addressBook) {
        Date oldVersionUseOverTime = MyDateUtil.parse2Date("2019-05-30 23:59:59", "yyyy-MM-dd HH:mm:ss");
        //在老版本时间内录入，或者没有地图定位信息，需要定位
        return createTime < (oldVersionUseOverTime == null ? System.currentTimeMillis() : oldVersionUseOverTime.getTime())
                || addressBook.getLatitude() == null
                || addressBook.getLatitude() <= 0
                || addressBook.getLongitude() == null
                || addressBook.getLongitude() <= 0;
    }


    /**
     * 判断市级匹配
     */
    public static boolean isSameCity(String e, String addressXzq) {
        // Compares province plus city after removing 省 and 市: "广东省,深圳市,南山区" becomes "广东深圳" and
        // matches "广东,深圳,X". An empty first argument never matches.
        if (StringUtils.isEmpty(e)) {
            return false;
        }
        // An empty candidate region is accepted as a match.
        if (StringUtils.isEmpty(addressXzq)) {
            return true;
        }

        String oldContactCityInfo = null;
        String[] infos = StringUtils.getString(e).split(",");
        if (infos.length >= 2) {
            oldContactCityInfo = (infos[0] + infos[1]).replaceAll("省", "").replaceAll("市", "");
        }
        String[] infosHandleAdd = StringUtils.getString(addressXzq).split(",");
        String newContactCityInfo = null;
        if (infosHandleAdd.length >= 2) {
            newContactCityInfo = (infosHandleAdd[0] + infosHandleAdd[1]).replaceAll("省", "").replaceAll("市", "");
        }

        // A first value with fewer than two parts leaves oldContactCityInfo null, so the result is
        // false; if only the second is short, equals(null) gives false.
        if (oldContactCityInfo != null && oldContactCityInfo.equals(newContactCityInfo)) {
            return true;
        }
        return false;
    }

    /**
     * 判断该寄件地址是否是手机号
     */
    public static boolean isSendContactIsMobile(AddressBook addressBook) {
        if (null == addressBook) {
            return false;
        }
        // Only the mobile field is checked; a record holding just a fixed phone gives false.
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            return true;
        }

        return false;
    }

    /**
     * 判断该寄件地址是否是手机号
     */
    public static boolean isSendContactIsMobile(CitySendAddress sendAddress) {
        if (null == sendAddress) {
            return false;
        }
        if (StringUtils.isNotEmpty(sendAddress.getPhone())) {
            return true;
        }

        return false;
    }


    /**
     * Equal when region name and building match ignoring case; house, name and phone are not
     * compared. A null region or building on b always makes them unequal, because
     * equalsIgnoreCase(null) returns false.
     */
    public static boolean isCitySendAddressEqual(CitySendAddress a, CitySendAddress b) {
        if (a == null || b == null) {
            return false;
        }
        String sendBoxBodyXzqName = a.getXzqName();
        String sendBoxBodyDetail = a.getBuilding();
        String changeBoxBodyXzqName = b.getXzqName();
        String changeBoxBodyDetail = b.getBuilding();

        boolean changeXzqInfo = !StringUtils.getString(sendBoxBodyXzqName).equalsIgnoreCase(changeBoxBodyXzqName);
        boolean changeDetailInfo = !StringUtils.getString(sendBoxBodyDetail).equalsIgnoreCase(changeBoxBodyDetail);
        return !(changeXzqInfo || changeDetailInfo);

    }

    /**
     * 地址信息改变
     */
    public static boolean isAddressDetailChange(String oldAddressInfo, String newAddressInfo) {
        // Either value being null counts as a change, even when both are null; otherwise the
        // comparison is exact and case-sensitive.
        if (oldAddressInfo != null && newAddressInfo != null) {
            if (!oldAddressInfo.equals(newAddressInfo)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 地址信息没有改变
     */
    public static boolean isSameAddress(AddressBook oldAddressBook, AddressBook newAddressBook) {
        // Either record being null gives false.
        if (oldAddressBook == null || newAddressBook == null) {
            return false;
        }
        // String concatenation turns a null field into the text "null", so two records both
        // missing an address still compare equal here.
        String oldAddressInfo = oldAddressBook.getXzqName() + oldAddressBook.getAddress();
        String newAddressInfo = newAddressBook.getXzqName() + newAddressBook.getAddress();
        return !isAddressDetailChange(oldAddressInfo, newAddressInfo);
    }

    /**
     * True when the region name starts with one of the four listed prefixes; only the start is
     * tested, so a prefix appearing later in the name does not count.
     */
    public static boolean isNotSupportArea(AddressBook addressBook) {
        if (null == addressBook) {
            return false;
        }
        String[] hideArea = new String[]{"台湾", "香港", "澳门","境外地址"};
        boolean hasHideArea = false;
        for (String area : hideArea) {
            hasHideArea = StringUtils.getString(addressBook.getXzqName()).startsWith(area);
            // Breaking on the first match is needed, since the next loop pass would overwrite the
            // flag with false.
            if (hasHideArea) {
                break;
            }
        }
        return hasHideArea;
    }
    /**
     * Same prefix test on a raw region name; unlike the AddressBook overload there is no null
     * guard before StringUtils.getString.
     */
    public static boolean isNotSupportArea(String xzqName) {
        String[] hideArea = new String[]{"台湾", "香港", "澳门","境外地址"};
        boolean hasHideArea = false;
        for (String area : hideArea) {
            hasHideArea = StringUtils.getString(xzqName).startsWith(area);
            if (hasHideArea) {
                break;
            }
        }
        return hasHideArea;
    }

    /**
     * 普通地址簿转国际地址簿
     */
    public static GlobalAddressBook convertAddressBook2Global(AddressBook addressBook) {
        if (addressBook == null) {
            return null;
        }
        // Copies only name, address and one phone; region, postcode, country and city stay unset.
        // Every 境外地址 occurrence is removed from the address, and the mobile is preferred over the
        // fixed phone, leaving phone unset when both are empty.
        GlobalAddressBook global = new GlobalAddressBook();
        global.setName(addressBook.getName());
        global.setAddress(StringUtils.getString(addressBook.getAddress()).replace("境外地址", ""));
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            global.setPhone(addressBook.getPhone());
        } else if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
            global.setPhone(addressBook.getFixedPhone());
        }
        return global;
    }

    /**
     * Delegates to the record's own desensitized flag; null gives false.
     */
    public static boolean isDataDesensitized(IAddress iAddress){
        if(iAddress != null){
            return iAddress.isDataDesensitized();
        }
        return false;
    }

    /**
     * 需要判断地址簿的省市区是否变动，地址更新
     */
    public static void clearAssociateAddress(AddressBook currentAddressBook, String xzqName, String address) {
        if (currentAddressBook == null) {
            return;
        }
        //地址簿已经关联uuid时，比较地址簿的省市区是否更改，地址更新
        if (currentAddressBook.isLocated() ) {
            AddressBookServiceImpl addressBookService = AddressBookServiceImpl.getInstance();
            AddressBook addressBookByUUID = addressBookService.getAddressBookByUUID(Account.getUserId(), currentAddressBook.getGuid());
            //地址簿id不为空，判断前后省市区是否一致、
            if (addressBookByUUID != null) {
                // A change of province, city or area clears the link on the passed-in record, not
                // on the stored copy.
                if (!isSameXzq(addressBookByUUID.getXzqName(), xzqName)) {
                    currentAddressBook.clearAssociateAddress();
                }
                // A detail address different from the stored one also clears it; address must be
                // non-null, since equals is called on it.
                if (!address.equals(addressBookByUUID.getAddress())) {
                    currentAddressBook.clearAssociateAddress();
                }
            }
        }
    }

    /**
     * 判断省市区是否相同
     */
    public static boolean isSameXzq(String one, String other) {
        //市级不同，返回 false
        if (!isSameCity(one, other)) {
            return false;
        }
        // After the city match, the third parts must also be equal; getArea gives "" for a region
        // with fewer than three parts, so two two-part regions of the same city count as the same.
        String oneArea = getArea(one);
        String otherArea = getArea(other);
        if (oneArea == null) {
            return false;
        }
        return oneArea.equals(otherArea);
    }
    /**
     * Reads data[0].xzq.fullName from a response object and returns true only when it has at least
     * three comma parts, such as "A,B,C"; "A,B," has only two, since split drops the trailing
     * empty part. Missing or empty data, xzq or fullName gives false.
     */
    public static boolean  isXzqComplete(JSONObject json){
        JSONArray datas = json.optJSONArray("data");
        if (datas != null && datas.length() > 0) {
            JSONObject xzqInfo = datas.optJSONObject(0).optJSONObject("xzq");
            if (xzqInfo != null) {
                String fullName = xzqInfo.optString("fullName");
                boolean isEmpty = TextUtils.isEmpty(fullName);
                if(!isEmpty){
                    String[] split = fullName.split(",");
                    if(split.length >=3){
                        return true;
                    }

                }
            }
        }
       return false;
    }

}
