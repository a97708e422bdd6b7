/*
 * Drives an address add/edit screen for either the sender or the receiver, as the presenter behind
 * a DispatchInnerAddressAddContract view. The constructor registers itself with the view and runs
 * initData, which fills the form from an existing AddressBook, refreshes its phone from a
 * plaintext lookup, and reads addressType to decide sender/receiver behaviour. Form values then
 * come in from several sources: clipboard text, pasted or photographed text sent to the
 * address-parsing API, the map location, the region picker, history addresses and the address
 * book. Sub-screen results return through onActivityResult and are routed by request code. save
 * and addressAssociateSave copy the view's fields into mAddressBook, store it in the local
 * database, and end in ok(), which hands the record back to the calling activity and closes it.
 */
package com.Dornemex.Express.module.dispatch.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.event.EventEditAddressAssociateSuccess;
import com.Dornemex.Express.interfaces.LocationCallBack;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
import com.Dornemex.Express.module.address.add.InnerAddressModel;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressAssociateContract;
import com.Dornemex.Express.module.address.base.AddressPlaintextImp;
import com.Dornemex.Express.module.clipboard.ClipboardCompat;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dispatch.contract.DispatchInnerAddressAddContract;
import com.Dornemex.Express.module.map.LocationService;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.module.permission.takephoto.ImageCallBack;
import com.Dornemex.Express.module.permission.takephoto.TakePhoto;
import com.Dornemex.Express.module.xzq.XzqEntry;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import com.Dornemex.Express.sync.SyncManager;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class DispatchInnerAddressAddPresenter implements DispatchInnerAddressAddContract.Presenter  {

    /**
     * View that every fill, show and navigation call goes through; it also supplies the activity
     * and fragment used to start sub-screens.
     */
    DispatchInnerAddressAddContract.View mView;
    /**
     * Record being edited. It is null when adding and is created by save or addressAssociateSave.
     * The plaintext callback and request code 4 replace it, so ok() always returns the latest
     * instance.
     */
    protected AddressBook mAddressBook;
    /**
     * History addresses from getHisAddressbook's last successful response; showHistoryPhoneList
     * shows nothing until that request has succeeded.
     */
    List<HistoryAddressBean> mHistoryAddressBeanList;

     /**
      * Either "send" or "receiver". It decides the exchange button, the history tag, the
      * pasted-entry type and the saved tag; any other value leaves getAddTag empty and isSend
      * false.
      */
     protected String addressType;
     protected boolean mNeedCheckFixedPhonePattern;

    private String mHttpTag;
    private InnerAddressModel mModel;

    /**
     * Fields are assigned before initData runs because initData reads addressType and mAddressBook
     * and already calls into the view, so the view must accept fill calls during construction.
     */
    public DispatchInnerAddressAddPresenter(DispatchInnerAddressAddContract.View view, AddressBook addressBook, String addressType, boolean checkFixedPhonePattern, String httpTag) {
        mView = view;
        mAddressBook = addressBook;
        mView.setPresenter(this);
        mHttpTag = httpTag;
        mModel = new InnerAddressModel();
        this.addressType = addressType;
        this.mNeedCheckFixedPhonePattern = checkFixedPhonePattern;
        initData();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void initData() {

        // Only the receiver form gets the button that swaps sender and receiver; for any other
        // type neither branch runs and the button is left as the layout has it.
        if ("receiver".equals(addressType)){
            mView.showExchangeBtn();//显示寄件人收件人切换按钮
        }else if ("send".equals(addressType)){
            mView.hideExchangeBtn();//隐藏寄件人收件人切换按钮
        }

        //获取明文地址后重新填充电话
        if (mAddressBook != null) {
            // The plaintext request completes later, so setAddress below first fills the form from
            // the record as stored; the callback then swaps in the returned record and overwrites
            // just the phone field.
            new AddressPlaintextImp(mHttpTag).getPlaintext(mAddressBook, new RequestCallBack<AddressBook>() {
                @Override
                public void callBack(AddressBook book) {
                    mAddressBook = book;
                    fillPhone();
                }
            });
            // Inside setAddress the phone is skipped for desensitized records, so for those the
            // phone shown comes only from the plaintext callback.
            setAddress();
        }
        mView.showSendOrRec(isSend());
        // isNewUser returns true in this class, so the prompt depends only on the per-user flag in
        // AppSpUtils.
        if (isNewUser() && AppSpUtils.getInstance().getWhoWantSendState(Account.getUserId()) ){
            mView.showWhoWantSend(true);
        }

    }

    /**
     * 显示历史地址中的联系方式(按出现次数排序后取前两个)
     */
    @Override
    public void showHistoryPhoneList() {
        //只在寄件信息中显示
        if(!isSend()){
            return;
        }
        // Null or empty history means getHisAddressbook has not yet returned data, so nothing is
        // shown.
        if(mHistoryAddressBeanList==null || mHistoryAddressBeanList.size()==0){
            return;
        }
        List<String> phoneList = new ArrayList<>();
        for (HistoryAddressBean historyAddressBean : mHistoryAddressBeanList) {
            if(StringUtils.isNotEmpty(historyAddressBean.getPhone()))
                phoneList.add(historyAddressBean.getPhone());
        }
        if (phoneList.isEmpty()) {
            return;
        }
        // Example: phones A,B,A,C,A,B count as A=3, B=2, C=1; after sorting by count the iteration
        // order is A,B,C.
        Map<String, Integer> integerMap = sortMapByValue(frequencyOfListElements(phoneList));
        List<String> filterList_2 = new ArrayList<>();
        for (String key : integerMap.keySet()) {
            // Stops once two keys are collected, so with the example above the view gets [A,B];
            // ties keep the unspecified order of the HashMap entries.
            if(filterList_2.size()>1){
                break;
            }
            filterList_2.add(key);
        }
        mView.showHistoryPhoneList(filterList_2);
    }

    /**
     * map根据value排序
     */
    private Map<String, Integer> sortMapByValue(Map<String, Integer> map) {
        //利用键值对的entryset直接放到list中
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(map.entrySet());
        // Sorts descending by count; the result is copied into a LinkedHashMap below because only
        // an insertion-ordered map keeps this order for the caller's keySet loop.
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {

                return (o2.getValue() - o1.getValue());
            }
        });

        Map<String, Integer> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * 获取一个list中，各个元素出现的个数
     */
    private Map<String, Integer> frequencyOfListElements(List<String> arrayList) {
        // Returns null on empty input, which is why showHistoryPhoneList returns before calling
        // this with an empty list.
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        Map<String, Integer> mapStr = new HashMap<String, Integer>();
        for (String item : arrayList) {
            // First occurrence stores 1, later ones add 1 to the stored count.
            mapStr.put(item, mapStr.get(item) == null ? 1 : mapStr.get(item) + 1);
        }
        return mapStr;
    }

    @Override
    public void parsingClipboard() {
        //剪贴板在【寄件信息添加】不用检查
        if(isSend()){
            // Clipboard parsing is only offered on the receiver form.
            return;
        }
        // From Android Q the clipboard can only be read while the app has focus, so the read is
        // deferred to ClipboardCompat's on-resume callback; older versions read it directly and
        // send the text on without the empty check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ClipboardCompat.readClipboardOnResume(mView.getAct(), new ClipboardCompat.ClipboardCallback() {
                @Override
                public void onResult(String value) {
                    if (StringUtils.isEmpty(value)){
                        return;
                    }
                    intelligentParaseAddress(value);
                }
            });
        } else {
            String value = ClipboardUtils.getClipboardText();
            intelligentParaseAddress(value);
        }
    }

    private void intelligentParaseAddress(String value) {
        // Parses clipboard text into a one-line preview. Each missing piece (no data, name,
        // mobile, region fullName or subarea) ends the callback silently, so a preview appears
        // only when all four are present.
        Kuaidi100Api.intelligentParaseAddress(value, new RequestCallBack<JSONObject>() {
            @Override
            public void callBack(JSONObject jsonObject) {
                if (KuaidiApi.isSuccess(jsonObject)){
                    // Keeps the last successful raw response.
                    mJSONObject = jsonObject;

                    StringBuilder stringBuilder = new StringBuilder();

                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null || dataArray.length() == 0) {
                        return;
                    }
                    //只取第一条
                    JSONObject datumJson = dataArray.optJSONObject(0);
                    if(datumJson.optString("name").isEmpty()) {
                        return;
                    }
                    stringBuilder.append(datumJson.optString("name"));
                    JSONArray mobile = datumJson.optJSONArray("mobile");
                    if (mobile == null || mobile.length() == 0){
                        return;
                    }
                    stringBuilder.append(mobile.optString(0));
                    JSONObject xzq = datumJson.optJSONObject("xzq");
                    if (xzq == null || xzq.optString("fullName").isEmpty() || xzq.optString("subarea").isEmpty()){
                        return;
                    }
                    String fullName = xzq.optString("fullName");
                    String subarea = xzq.optString("subarea");
                    // The pieces are joined with no separators, e.g. name + first mobile +
                    // fullName + subarea as one string.
                    stringBuilder.append(fullName).append(subarea);

                    mView.showParseData(stringBuilder.toString());
                }
            }
        });
    }

    /**
     * addressType  send/receiver
     */
    @Override
    public boolean isSend() {
        return "send".equals(addressType);
    }

    /**
     * 设置地址
     */
    @Override
    public void setAddress() {
        // 设置姓名
        String name = StringUtils.getString(mAddressBook.getName());
        mView.fillName(name);

        // 脱敏过的数据不自动填充
        if (!mAddressBook.isDataDesensitized()) {
            fillPhone();
        }

        //以#分隔的行政区转成逗号分隔，如：河南省#郑州市#中原区
        String xzqName = StringUtils.getString(mAddressBook.getXzqName()).replaceAll("#", ",");
        mView.fillXzq(xzqName);

        String address = StringUtils.getString(mAddressBook.getAddress());
        mView.fillAddress(address);
        //默认保存到地址簿的中勾选
        mView.setSaveState(mAddressBook.isDefaultAddress());
    }

    /**
     * 填充电话号码
     */
    private void fillPhone() {
        // The mobile has spaces and dashes removed, e.g. " 138-0000 0000" becomes "13800000000".
        // The fixed phone loses only spaces, so "010-12345678" keeps its dash. The mobile wins
        // when both are set, and nothing is filled when both are empty.
        String phone = StringUtils.getString(mAddressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", "");
        String fixedPhone = StringUtils.getString(mAddressBook.getFixedPhone()).trim().replaceAll(" ", "");
        if (StringUtils.isNotEmpty(phone)) {
            mView.fillPhone(phone);
            // The phone tag is set alongside the text; save later reads it to decide whether the
            // number goes to the mobile or the fixed-phone field.
            mView.setEtPhoneTag(phone);
        } else if (StringUtils.isNotEmpty(fixedPhone)) {
            mView.fillPhone(fixedPhone);
            mView.setEtPhoneTag(fixedPhone);
        }
    }

    /**
     * 收寄人标记：1发件人 2收件人
     */
    String getAddTag() {
        // Returns "2" for receiver, "1" for send and an empty string for any other type; the same
        // codes go into the history request.
        String tag = "";
        String type = addressType;
        if ("receiver".equals(type)) {
            tag = "2";//收件人
        } else if ("send".equals(type)) {
            tag = "1";//发件人
        }
        return tag;
    }


    /**
     * 跳转到选取地图
     */
    @Override
    public void go2SelectMap() {
        // Shows the permission rationale and asks for fine and coarse location; location() runs
        // only from the grant callback.
        PermissionTools.Companion.request(mView.getAct(),
                "位置权限使用说明",
                "快递100需要获取位置信息权限，用于快速填写收寄件地址，并更准确分配附近快递员/驿站为您取件",
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        location();
                        return null;
                    }
                });
    }

    /**
     * 定位信息
     */
    private void location() {
        // Re-checks fine location, so a grant of only coarse location leaves the form untouched.
        if (!EasyPermissions.hasPermissions(mView.getAct(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        // The service is shared, so each call replaces its callback; the last screen to call
        // receives the fix, and failures are ignored.
        LocationService.getInstance().setCallBack(new LocationCallBack() {
            @Override
            public void onLocateSuccess(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                // Region is filled as "province,city,district" to match the comma format used by
                // the region picker, and the detail field gets the AOI name.
                mView.fillXzq(String.format("%s,%s,%s", aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict()));
                mView.fillAddress(aMapLocation.getAoiName());
                // Only views that also implement the associate-address contract receive the
                // coordinates.
                if (mView instanceof AddressAssociateContract.AssociateAddressView) {
                    //设置经纬度信息
                    ((AddressAssociateContract.AssociateAddressView) mView).initLocationInfo(aMapLocation);
                }
            }

            @Override
            public void onLocateFail() {

            }
        });
        LocationService.getInstance().start();
    }

    /**
     * 跳转到省市区选择
     */
    @Override
    public void chooseXzq() {
        KeyboardUtils.hideKeyboard(mView.getAct());

        // Seeds the picker from the current region text and hides foreign addresses; request code
        // 136 brings the choice back to onActivityResult.
        Bundle bundle = AddressBookUtil.getBundleWithoutCityAndProvince(mView.getXzq());
        bundle.putString("title", "选择地区");
        bundle.putBoolean("showForeignAddress", false);
        XzqEntry.startCityWheelByFragment(mView.getCurrFragment(), bundle, 136);
    }

    /**
     * 处理各页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The result carries a LandMark. Its region plus name becomes the paste text, and the
            // landmark is stored as the paste tag before the paste click is triggered. The tag
            // makes fillParseAddressWithoutXzq keep the current name and phone. Returning here
            // skips the TakePhoto forwarding at the end.
            case 1444:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                if (landMark == null) {
                    return;
                }

                String pasteContent = landMark.getXzqName() + landMark.getName();

                //设置参数
                mView.setPasteTag(landMark);
                mView.setPasteContent(pasteContent);


                mView.clickPastePerformClick();
                break;
            case 136:
                if (resultCode == Activity.RESULT_OK
                        && data != null) {
                    LandMark selectedLandMark = (LandMark) data.getSerializableExtra("LandMark");
                    // Example: province "P", city "C" gives "P,C"; with area "D" it becomes
                    // "P,C,D".
                    String xzpSetData = selectedLandMark.getProvinceName() + "," + selectedLandMark.getCityName();
                    boolean notEmpty = StringUtils.isNotEmpty(selectedLandMark.getAreaName());
                    if (notEmpty) {
                        xzpSetData += "," + selectedLandMark.getAreaName();
                    }
                    mView.fillXzq(xzpSetData);
                }
                break;
            // Result from PictureRecognitionActivity, which takePhoto's image callback starts with
            // code 130; "result" holds a JSON array of recognised entries.
            case 130:
                //识别收寄件详情
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                String pasteResult = data.getStringExtra("result");
                try {

                    JSONArray datas = new JSONArray(pasteResult);
                    String type = null;
                    // The form type maps to the entry type: send looks for "sender", receiver for
                    // "receive". Any other type leaves it null, so no entry matches.
                    if ("send".equals(addressType)) {
                        type = "sender";
                    } else if ("receiver".equals(addressType)) {
                        type = "receive";
                    }

                    if (datas.length() > 0) {//遍历找出对应的粘贴信息
                        JSONObject obj1;
                        for (int j = 0; j < datas.length(); j++) {
                            obj1 = datas.optJSONObject(j);
                            String ds = obj1.optString("type");
                            if (type != null && type.equals(ds)) {
                                //设置值
                                setViewData(obj1);
                                // Returning on the first match skips the TakePhoto forwarding; the
                                // no-match and error paths still reach it.
                                return;
                            }
                        }

                        //没找到匹配的,默认填写第一个
                        setViewData(datas.optJSONObject(0));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // This branch does not check resultCode, only that data is present.
                if (data == null) {
                    break;
                }
                //选择地址簿中的地址
                Serializable object = data.getSerializableExtra("address_book");
                // A chosen address-book entry replaces the current record and is returned straight
                // to the caller through ok(), with no save.
                if (object instanceof AddressBook) {
                    mAddressBook = (AddressBook) object;
                    ok();
                }
                break;
            default:
                break;
        }

        // Every request code that leaves the switch through break, including the default, is also
        // offered to the lazily built TakePhoto, so it can handle its own camera and gallery
        // results.
        if (mTakePhoto != null) {
            mTakePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    JSONObject mJSONObject;

    /**
     * @param obj 每条数据
     */
    private void setViewData(JSONObject obj) {

        // The paste click is triggered before the fields are filled, so the values set below are
        // what remain on the form.
        mView.clickPastePerformClick();

        String name = obj.optString("name");
        String phone = obj.optString("mobile");
        String currAddress = obj.optString("address");
        String xzq = null;
        // When "areainfo" is present its fullName becomes the region and its subarea replaces the
        // plain "address" value.
        JSONObject areaInfoObj = obj.optJSONObject("areainfo");
        if (areaInfoObj != null) {
            xzq = areaInfoObj.optString("fullName");
            currAddress = areaInfoObj.optString("subarea");
        }

        mView.fillName(name);

        phone = StringUtils.getString(phone).trim().replaceAll(" ", "").replaceAll("-", "");//解决联系方式带空格、短线的问题
        mView.setEtPhoneTag(phone);
        mView.fillPhone(phone);
        xzq = StringUtils.getString(xzq);
        mView.fillXzq(xzq);
        currAddress = StringUtils.getString(currAddress);
        mView.fillAddress(currAddress);

        // The paste box is rebuilt as "name phone region address" separated by spaces; null parts
        // were already turned into strings above.
        StringBuilder sb = new StringBuilder();
        sb.append(name)
                .append(" ")
                .append(phone)
                .append(" ")
                .append(xzq)
                .append(" ")
                .append(currAddress);
        mView.setPasteContent(sb.toString());

    }

    @Override
    public void getHisAddressbook() {
        JSONObject list = new JSONObject();
        try {
            //客户标签 1发件人 2收件人
            list.put("tag", isSend() ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(AddressApi.class)
                .getHisAddressbook(ReqParamsHelper.getRequestParams("getHisAddressbook", list))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<HistoryAddressBean>>>() {

                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<HistoryAddressBean>> baseResult) {
                        // Errors and unsuccessful results leave the previous history list in
                        // place.
                        if (baseResult.isSuccess()) {
                            mHistoryAddressBeanList = baseResult.getData();
                            mView.showhistoryAddress(baseResult.getData());
                        }
                    }
                });
    }

    @Override
    public boolean isNewUser() {
        // Fixed to true, so initData relies only on the stored preference.
        return true;
    }

    //############相册/拍照相关的############

    TakePhoto mTakePhoto;

    @Override
    public void clearCurrentInfo() {
        mView.clearCurrentInfo();
    }

    @Override
    public void takePhoto(){
        getTakePhoto();
        mTakePhoto.takePhoto();
    }

    /**
     * Builds the picker once, tied to the current fragment, and writes images into the cache
     * directory under the name "logo". Each picked or shot image is recorded on the view for a
     * repeat recognition and then sent to PictureRecognitionActivity with code 130. takePhoto and
     * getPicFromPhoto call this first, so mTakePhoto is non-null when they use it.
     */
    public void getTakePhoto() {
        if(mTakePhoto==null) {
            mTakePhoto = new TakePhoto.Builder(mView.getCurrFragment())
                    .setShowPermissionsToast(true)
                    .setFilePath(FileUtils.getCacheDirectory(mView.getAct(), FileDirectory.LOGO_DIR).getPath())
                    .setFileName("logo")
                    .setImageCallBack(new ImageCallBack() {
                        @Override
                        public void onImageCallBack(String filePath) {
                            Intent intent = new Intent(mView.getAct(), PictureRecognitionActivity.class);
                            intent.putExtra("filePath", filePath);
                            mView.setRecongnizeAgainTag(filePath);
                            mView.getAct().startActivityForResult(intent, 130);
                        }
                    })
                    .create();
        }
    }

    @Override
    public void getPicFromPhoto() {
        getTakePhoto();
        mTakePhoto.getPicFromPhoto();
    }

    /**
     * Set once the recognition response arrives, whether or not it succeeded.
     */
    boolean mIsIntelligentRecognitioned = false;
    // 接口是否从识别接口返回省市区数据
    private boolean xzqIsFromRecognition = false;

    /**
     * 智能识别
     */
    @Override
    public void intelligentRecognition() {
        // Sends the paste text with "0" as the second argument. Only a successful response with a
        // complete region fills the form; anything else opens the region picker so the user can
        // finish the address by hand.
        Kuaidi100Api.intelligentParaseAddress(
                mView.getPasteContent(),
               "0", jsonObject -> {
                    mIsIntelligentRecognitioned = true;
                    if (KuaidiApi.isSuccess(jsonObject) && AddressBookUtil.isXzqComplete(jsonObject)) {
                        fillParseAddressWithoutXzq(jsonObject);
                        if (AddressBookUtil.isXzqComplete(jsonObject)) {
                            fillXzq(jsonObject);
                        }
                        else {
                            chooseXzq();
                        }
                    }
                    else {
                        // 识别失败或省市区不完整,跳转地址选择
                        chooseXzq();
                    }
                }
        );
    }

    /**
     * 识别地址
     */
    @Override
    public void parseAddress() {
        // Same request with "1". On success the non-region fields are filled first, then either
        // the region or, when it is incomplete, the intelligent-recognition button; a failure
        // shows the button too.
        Kuaidi100Api.intelligentParaseAddress(
                mView.getPasteContent(),
                "1", jsonObject -> {
                    if (KuaidiApi.isSuccess(jsonObject)) {
                        fillParseAddressWithoutXzq(jsonObject);
                        if (AddressBookUtil.isXzqComplete(jsonObject)) {
                            fillXzq(jsonObject);
                        } else {
                            mView.showIntelligentRecognitionButton();
                        }
                    } else {
                        mView.showIntelligentRecognitionButton();
                    }
                }
        );
    }

    /**
     * 将json对象中的省市区信息填充到view.xzq中
     */
    private void fillXzq(JSONObject object) {
        JSONArray datas = object.optJSONArray("data");
        // The flag is set before the data checks, so even a response with no usable region marks
        // the region as recognised.
        xzqIsFromRecognition = true;
        if (datas != null && datas.length() > 0) {
            JSONObject obj = datas.optJSONObject(0);
            JSONObject xzqObj = obj.optJSONObject("xzq");
            if (xzqObj != null) {
                String fullName = xzqObj.optString("fullName");
                // Only the first entry's fullName is used; an empty one clears the region field.
                mView.fillXzq(TextUtils.isEmpty(fullName)?"":fullName);
            }
        }
    }

    /**
     * 填充收件数据：省市区除外
     */
    private void fillParseAddressWithoutXzq(JSONObject obj) {
        JSONArray datas = obj.optJSONArray("data");
        if (datas != null && datas.length() > 0) {

            // From here obj is the first data entry, not the whole response.
            obj = datas.optJSONObject(0);
            JSONObject xzqObj = obj.optJSONObject("xzq");
            if (xzqObj != null) {
                String subarea = xzqObj.optString("subarea");
                mView.fillAddress(TextUtils.isEmpty(subarea)?"":subarea);
            }

            //如果地址中带标志，那么忽略(姓名手机)
            if (mView.getPastTag() instanceof LandMark) {
                mView.setPasteTag(null);
                return;
            }

            //填写用户名
            if(StringUtils.isNotEmpty(StringUtils.getString(obj.optString("name")))){
                mView.fillName(StringUtils.getString(obj.optString("name")));
            }
            //填写电话
            JSONArray phoneNums = obj.optJSONArray("mobile");
            if (phoneNums != null && phoneNums.length() > 0) {
                // Only the first mobile is used, and unlike fillPhone it is not stripped of spaces
                // or dashes.
                String phoneNum = phoneNums.optString(0);
                mView.setEtPhoneTag(phoneNum);
                mView.fillPhone(phoneNum);
            }
        }
    }


    /**
     * 联想填写地址保存
     */
    @Override
    public void addressAssociateSave(EventEditAddressAssociateSuccess eventEditAddressAssociateSuccess) {
        // Saves from the associate-address flow. Field handling matches save, except that the
        // event's LandMark supplies coordinates and nearby-address data, and the toast and sync
        // happen only when the database write succeeds.
        if (mAddressBook == null) {//地址添加
            mAddressBook = new AddressBook();
        }
        //设置UUID
        if (mAddressBook.getGuid() == null) {//新添加
            // A random GUID is assigned only the first time, so edits keep the record's identity
            // for createOrUpdate and sync.
            mAddressBook.setGuid(UUID.randomUUID().toString());
        }
        // 设置userid
        mAddressBook.setUserId(Account.getUserId());
        //设置行政区
        mAddressBook.setXzqName(mView.getXzq());
        //设置地址
        String address = StringUtils.replaceSql(mView.getAddress());
        mAddressBook.setAddress(address);//详细地址(必填)
        // 设置手机号
        if (mView.getEditPhoneTag() == null ||StringUtils.isEmpty(mView.getEditPhoneTag().toString() ) ) {
            throw new RuntimeException("电话号码tag不能未空");
        }

        // A "mobile" tag, compared case-insensitively, stores the number as the mobile; any other
        // tag stores it as the fixed phone, and the other phone field keeps its old value.
        if ("mobile".equalsIgnoreCase(mView.getEditPhoneTag().toString())) {
            mAddressBook.setPhone(mView.getPhone().trim());//手机
        } else {
            mAddressBook.setFixedPhone(mView.getPhone().trim());//固定电话
        }

        //设置姓名
        mAddressBook.setName(StringUtils.replaceSqlEmpty(mView.getName()));//姓名（必填）
        //设置isModifie
        mAddressBook.setIsModified(1);//修改状态
        //设置最后修改时间
        mAddressBook.setLastModify(System.currentTimeMillis());//最后修改时间
        //设置地址标签
        mAddressBook.setTag(getAddTag());
        //设置基地址信息
        if (eventEditAddressAssociateSuccess != null) {
            if (eventEditAddressAssociateSuccess.getLandMark() != null) {
                LandMark landMark = eventEditAddressAssociateSuccess.getLandMark();
                mAddressBook.setLat(landMark.getGpsLat());//纬度
                mAddressBook.setLon(landMark.getGpsLng());//经度
                mAddressBook.setBusinessArea(landMark.getBusinessArea());//基地址摘要
                mAddressBook.setReferAddress(landMark.getStreetInfo());//附近地址信息
                mAddressBook.setReferName(landMark.getName());//基地址名称
                mAddressBook.setBusinessArea(landMark.getBusinessArea());//所属商圈
            }
        }

        mAddressBook.setIsDefault(mView.isChecked() ? 1 : 0);//是否默认地址
        boolean saved = AddressBookServiceImpl.getInstance().createOrUpdate(mAddressBook);//调用数据库dao类来存储
        if (saved) {
            ToastUtil.show(mView.getAct(), R.string.toast_save_addr_succes);
            SyncManager.notifySyncAddress();
        }
        // ok() runs even when the save failed, so the caller still receives the record and the
        // screen closes.
        ok();
    }

    @Override
    public void save() {
        if (mAddressBook == null) {//地址添加
            mAddressBook = new AddressBook();
        }
        //设置UUID
        if (mAddressBook.getGuid() == null) {//新添加
            mAddressBook.setGuid(UUID.randomUUID().toString());
        }
        // 设置userid
        mAddressBook.setUserId(Account.getUserId());
        //设置行政区
        mAddressBook.setXzqName(mView.getXzq());
        //设置地址
        String address = StringUtils.replaceSql(mView.getAddress());
        mAddressBook.setAddress(address);//详细地址(必填)
        // 设置手机号
        if (mView.getEditPhoneTag() == null ||StringUtils.isEmpty(mView.getEditPhoneTag().toString() ) ) {
            throw new RuntimeException("电话号码tag不能未空");
        }

        if ("mobile".equalsIgnoreCase(mView.getEditPhoneTag().toString())) {
            mAddressBook.setPhone(mView.getPhone().trim());//手机
        } else {
            mAddressBook.setFixedPhone(mView.getPhone().trim());//固定电话
        }

        //设置姓名
        mAddressBook.setName(StringUtils.replaceSqlEmpty(mView.getName()));//姓名（必填）
        //设置isModifie
        mAddressBook.setIsModified(1);//修改状态
        //设置最后修改时间
        mAddressBook.setLastModify(System.currentTimeMillis());//最后修改时间
        //设置地址标签
        mAddressBook.setTag(getAddTag());

        //手动编辑时清掉基地址信息
        AddressBookUtil.clearAssociateAddress(mAddressBook,mView.getXzq(),mView.getAddress());

        mAddressBook.setIsDefault(mView.isChecked() ? 1 : 0);//是否默认地址
        AddressBookServiceImpl.getInstance().createOrUpdate(mAddressBook);//调用数据库dao类来存储
        ToastUtil.show(mView.getAct(), R.string.toast_save_addr_succes);
        SyncManager.notifySyncAddress();
        ok();
    }

    /**
     * Returns the record and the region-recognition flag to the calling activity with RESULT_OK
     * and finishes it; each save path and request code 4 end here.
     */
    private void ok() {
        //回调信息
        Intent intent = new Intent();
        intent.putExtra("address_book", mAddressBook);//这是一个修改后的地址簿对象
        intent.putExtra("xzqIsFromRecognition", xzqIsFromRecognition);//是否用识别接口填充的省市区
        mView.getAct().setResult(Activity.RESULT_OK, intent);
        mView.getAct().finish();
    }

}
