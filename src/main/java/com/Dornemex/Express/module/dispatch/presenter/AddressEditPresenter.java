/*
 * Presenter for an address edit screen: it shows an AddressBook in the view, fills the same fields
 * from clipboard text, photo recognition, and the landmark and region pickers, then writes the
 * fields back into the book and returns it. Picker and recognition results come back through
 * onActivityResult, keyed by request codes 1444, 136, 130 and 4. The addressType ("send" or
 * "receiver") decides submit ability, the history tag, progress display and which recognized entry
 * is used. The constructor registers itself with the view and runs onViewCreated at once, so the
 * view and its host fragment must already exist. onLocationChanged ends the flow by optionally
 * saving and syncing the book, then finishing the host activity with it.
 */
package com.Dornemex.Express.module.dispatch.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.sync.SyncScheduler;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
import com.Dornemex.Express.module.address.viewmodel.AddressBookViewModel;
import com.Dornemex.Express.module.address.viewmodel.ObservableViewModel;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.add.AddressBookHolder;
import com.Dornemex.Express.module.address.base.AddressBookPhoneFiller;
import com.Dornemex.Express.module.clipboard.ClipboardCompat;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dispatch.contract.DispatchContract;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.photo.picker.PhotoCallback;
import com.Dornemex.Express.module.photo.picker.PhotoPicker;
import com.Dornemex.Express.module.senddelivery.around.LandSelectFromInnerAddressActivity;
import com.Dornemex.Express.module.xzq.RegionPicker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.ClipboardUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditPresenter implements DispatchContract.DispatchPresenter {

    /**
     * Every UI read and write goes through this view; its host fragment and activity also launch
     * the pickers and receive the final result.
     */
    DispatchContract.DispatchView view;

    /**
     * May be null on entry. onViewCreated calls onResume only after a null check, and
     * onLocationChanged creates a book when none exists.
     */
    protected AddressBook addressBook;
    /**
     * Scoped to the host fragment through ViewModelProvider, so it is the same
     * AddressBookViewModel instance any other user of that fragment gets.
     */
    protected ObservableViewModel<AddressBook> addressLiveData;
    /**
     * Created lazily by initPhotoDialog and, once it exists, handed every activity result.
     */
    PhotoPicker photoDialog;
    /**
     * Holds the last successful response from queryByText, even when that response lacked fields;
     * onRefresh replays it.
     */
    JSONObject lastResult;
    /**
     * Stays null until submitOrder succeeds; onSelectAddress does nothing until then.
     */
    List<HistoryAddressBean> historyAddresses;

    private AddressBookHolder photoHelper;

    /**
     * Compared against "send" and "receiver"; any other value disables submit, gives an empty tag
     * and matches no recognized entry type.
     */
    protected String addressType;
    protected boolean forceSave;

    /**
     * The presenter is set on the view before onViewCreated runs, because onViewCreated
     * immediately calls back into the view.
     */
    public AddressEditPresenter(DispatchContract.DispatchView view, AddressBook addressBook, String addressType, boolean forceSave) {
        this.view = view;
        this.addressBook = addressBook;
        view.setPresenter(this);
        this.photoHelper = new AddressBookHolder();
        this.addressType = addressType;
        this.forceSave = forceSave;
        this.addressLiveData = new ViewModelProvider(view.getHostFragment()).get(AddressBookViewModel.class);
        this.onViewCreated();
    }

    @Override
    public void onViewCreated() {

        // "receiver" shows progress and "send" hides it; any other type leaves the progress state
        // as it is.
        if ("receiver".equals(this.addressType)) {
            view.showProgress();
        } else {
            if ("send".equals(this.addressType)) {
                view.hideProgress();
            }
        }

        if (addressBook != null) {
            // The filler may hand back a different book, which replaces the field before the phone
            // is redrawn. onResume below then draws the current book, so the fields end up showing
            // the book the filler returned whether its callback runs before or after onResume.
            new AddressBookPhoneFiller().fillPhone(addressBook, new Callback<AddressBook>() {
                @Override
                public void callBack(AddressBook o) {
                    onAddressLoaded(o);
                }

                public void onAddressLoaded(AddressBook aAddressBook) {
                    addressBook = aAddressBook;
                    fillPhone();
                }
            });

            onResume();
        }


        // Submit is enabled only for the "send" type, because canSubmit checks nothing else.
        view.setSubmitEnabled(this.canSubmit());

        // isAddressValid always returns true, so editability depends only on the stored flag for
        // the current user.
        if (isAddressValid() && AppSpUtils.getInstance().getWhoWantSendState(Account.getUserId())) {
            view.setAddressEditable(true);
        }
    }

    @Override
    public void onSelectAddress() {
        // Only the "send" type ranks history phone numbers.
        if (!this.canSubmit()) {
            return;
        }

        if (historyAddresses == null) {
            return;
        }

        if(historyAddresses.size() == 0){
            return;
        }

        List<String> numbers = new ArrayList<>();
        for (HistoryAddressBean address : historyAddresses) {
            if (StringUtils.isNotEmpty(address.getPhone()))
                numbers.add(address.getPhone());
        }
        // countPhones returns null when no history entry has a phone; sortByCount turns that into
        // an empty map, so the view then receives an empty list.
        Map<String, Integer> frequency = this.countPhones(numbers);
        Map<String, Integer> sortedFrequency = this.sortByCount(frequency);
        List<String> orderedNumbers = new ArrayList<>();

        // Stops once two numbers are taken, and because the order is ascending these are the least
        // frequent ones. For example, phones A, A, B, C count as A=2, B=1, C=1 and sort to B, C,
        // A, so [B, C] is shown.
        for (String key : sortedFrequency.keySet()) {
            if (orderedNumbers.size() > 1) {
                break;
            }

            orderedNumbers.add(key);
        }
        view.showCompanyNames(orderedNumbers);
    }

    // 按出现次数升序排列
    private Map<String, Integer> sortByCount(Map<String, Integer> map) {
        if (map == null) {
            return new LinkedHashMap<>();
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((Map.Entry<String, Integer>) o1, (Map.Entry<String, Integer>) o2);
            }

            public int compareEntries(Map.Entry<String, Integer> e1, Map.Entry<String, Integer> e2) {

                // Counts are at least 1 and no larger than the history size, so this subtraction
                // cannot overflow. The sort is stable, so equal counts keep the HashMap's
                // iteration order.
                return e1.getValue().intValue() - e2.getValue().intValue();
            }
        });
        Map<String, Integer> orderedMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) {
            orderedMap.put(entry.getKey(), entry.getValue());
        }
        return orderedMap;
    }

    private Map<String, Integer> countPhones(List<String> phones) {
        if (phones == null || phones.size() == 0)
            return null;
        Map<String, Integer> countMap = new HashMap<>();

        for (String number : phones) {
            // Counts each occurrence: the first time a number is seen it gets 1, and each repeat
            // adds 1.
            int count = countMap.get(number) != null ? countMap.get(number) + 1 : 1;
            countMap.put(number, count);
        }


        return countMap;
    }

    @Override
    public void onItemClick() {

        // The "send" type ignores this; only other types parse clipboard text.
        if (this.canSubmit()) {
            return;
        }

        // From Android 10, clipboard reads are limited to the focused app, so on those versions
        // the text is read through ClipboardCompat's resume hook instead of directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ClipboardCompat.readClipboardOnResume(view.getHostActivity(), new ClipboardCompat.ClipboardCallback() {
                @Override
                public void onResult(String text) {
                    if (StringUtils.isNullOrEmpty(text)) {
                        return;
                    }

                    assert text != null;

                    queryByText(text);
                }
            });
        } else {
            queryByText(ClipboardUtil.getClipboardText());
        }
    }

    private void queryByText(String text) {
        ExpressApi.splitExpressInfo(text, new Callback() {
            @Override
            public void callBack(Object o) {
                onResponse((JSONObject) o);
            }
            public void onResponse(JSONObject result) {

                if (KuaidiApi.isSuccess(result)) {

                    // Stored before the field checks, so onRefresh can reuse a response even when
                    // this method shows nothing for it.
                    lastResult = result;

                    // Joins name, first mobile, region full name and subarea with no separators.
                    // For example, "Li", "138", "X", "Y" gives "Li138XY". If any part is missing,
                    // the method returns without touching the view.
                    StringBuilder resultString = new StringBuilder();
                    JSONArray data = result.optJSONArray("data");
                    if (data == null || data.length() == 0) {
                        return;
                    }
                    JSONObject nameAndMobileJo = data.optJSONObject(0);

                    if (nameAndMobileJo.optString("name").isEmpty()) {
                        return;
                    }

                    resultString.append(nameAndMobileJo.optString("name"));

                    JSONArray mobiles = nameAndMobileJo.optJSONArray("mobile");
                    if (mobiles == null || mobiles.length() == 0) {
                        return;
                    }

                    resultString.append(mobiles.optString(0));

                    JSONObject area = nameAndMobileJo.optJSONObject("xzq");

                    if (area == null || area.optString("fullName").isEmpty() || area.optString("subarea").isEmpty()) {
                        return;
                    }
                    String xzqName = area.optString("fullName");
                    String detail = area.optString("subarea");
                    resultString.append(xzqName).append(detail);
                    view.setSelectedCompany(resultString.toString());
                }
            }
        });
    }

    @Override
    public boolean canSubmit() {

        if ("send".equals(this.addressType)) {
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        // Name, region and detail address go to the view's start fields; the phone goes to the end
        // fields through fillPhone.
        String name = StringUtils.nullToEmpty(addressBook.getName());

        view.setStartAddress(name);

        // Phone fields are not written from a book flagged as desensitized.
        if(!addressBook.isDataDesensitized()){
            fillPhone();
        }

        // Region names are stored with '#' separators and shown with commas, so "A#B#C" is
        // displayed as "A,B,C", the same comma form the region picker result uses.
        String area = StringUtils.nullToEmpty(addressBook.getXzqName());
        area = area.replaceAll("#", ",");

        view.setStartName(area);
        view.setStartMobile(StringUtils.nullToEmpty(addressBook.getAddress()));
    }

    private void fillPhone() {
        // The mobile loses spaces and dashes, but the fixed phone loses only spaces. For example,
        // "138-0000 1111" becomes "13800001111". The mobile wins when both are present, and when
        // both are empty the fields are left unchanged.
        String phone = StringUtils.nullToEmpty(addressBook.getPhone()).trim();
        String fixedPhone = StringUtils.nullToEmpty(addressBook.getFixedPhone()).trim();
        phone = phone.replaceAll(" ", "");
        phone = phone.replaceAll("-", "");

        fixedPhone = fixedPhone.replaceAll(" ", "");

        if (StringUtils.isNotEmpty(phone)) {
            view.setEndAddress(phone);
            view.setEndMobile(phone);
        } else if (StringUtils.isNotEmpty(fixedPhone)) {
            view.setEndAddress(fixedPhone);
            view.setEndMobile(fixedPhone);
        }
    }

    /**
     * Uses the same numbering as the tag sent by submitOrder: "1" for send and "2" for receiver.
     * Unknown types get an empty string here, but "2" there.
     */
    String getTag() {
        if ("receiver".equals(addressType)) {
            return "2";
        }

        if ("send".equals(addressType)) {
            return "1";
        }

        return "";
    }

    @Override
    public void onPause() {

        //选择附近的地址
        Intent intent = new Intent(view.getHostActivity(), LandSelectFromInnerAddressActivity.class);

        // Started from the host fragment; the chosen LandMark is read under request code 1444 in
        // onActivityResult.
        view.getHostFragment().startActivityForResult(intent, 1444);


    }

    @Override
    public void onStop() {

        KeyboardUtils.hideSoftInput(view.getHostActivity());
        // The current region text is turned into a city bundle so the wheel opens at it; the
        // chosen region returns under request code 136.
        Bundle param = AddressHelper.toCityBundle(view.getStartName());
        param.putString("title", "选择地区");
        param.putBoolean("showForeignAddress", false);

        RegionPicker.openCityWheel(view.getHostFragment(),param,136);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1444) {

            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }

            LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");

            if (landMark == null) {
                return;
            }

            // The landmark's region and name are concatenated without a separator to form the end
            // field.
            String fullArea = landMark.getXzqName()+landMark.getName();
            view.setLandMark(landMark);
            view.setEndName(fullArea);
            view.hideEmptyView();

        } else if (requestCode == 136
                && resultCode == Activity.RESULT_OK
                && data != null) {
            LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");

            // Builds "province,city" and appends ",area" only when an area is present, for example
            // "P,C,A".
            String area = landMark.getProvinceName() + "," + landMark.getCityName();

            if (StringUtils.isNotEmpty(landMark.getAreaName())) {
                area += "," + landMark.getAreaName();
            }

            view.setStartName(area);

        }else if (requestCode == 130 && resultCode == Activity.RESULT_OK && data != null) {

            String resultText = data.getStringExtra("result");

            JSONArray array;
            try {
                array = new JSONArray(resultText);
                // Recognition may return several entries. The one whose type matches the role
                // ("sender" for send, "receive" for receiver) is used; otherwise the first entry
                // is. JSON parse errors are printed and the fields left unchanged.
                String type = null;
                if ("send".equals(addressType)) {
                    type = "sender";
                } else if ("receiver".equals(addressType)) {
                    type = "receive";
                }

                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++){
                        JSONObject jo = array.optJSONObject(i);
                        String jsonType = jo.optString("type");
                        if(type != null && type.equals(jsonType)){
                            fillFromJson(jo);
                            return;
                        }
                    }
                    fillFromJson(array.optJSONObject(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 4 && data != null) {
            // Under code 4 the result code is not checked. Any AddressBook extra replaces the
            // current book and is returned at once.
            Serializable s = data.getSerializableExtra("address_book");
            if (s instanceof AddressBook) {
                addressBook = (AddressBook) s;
                returnResult();
            }


        }

        // Every result is forwarded, including the codes handled above, so the picker can handle
        // its own request codes.
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void fillFromJson(JSONObject adressBook) {
        view.hideEmptyView();
        String name = adressBook.optString("name");
        String mobile = adressBook.optString("mobile");
        String address = adressBook.optString("address");


        // When areainfo is present, its subarea replaces the top-level address and its fullName
        // becomes the region.
        JSONObject areaInfo = adressBook.optJSONObject("areainfo");

        String area = null;

        if (areaInfo != null) {
            area = areaInfo.optString("fullName");
            address = areaInfo.optString("subarea");
        }


        view.setStartAddress(name);

        // The mobile gets the same space and dash stripping as fillPhone before it fills both end
        // fields.
        mobile = StringUtils.nullToEmpty(mobile);
        mobile = mobile.trim();
        mobile = mobile.replaceAll(" ", "");
        mobile = mobile.replaceAll("-", "");
        view.setEndMobile(mobile);
        view.setEndAddress(mobile);

        view.setStartName(StringUtils.nullToEmpty(area));
        view.setStartMobile(StringUtils.nullToEmpty(address));

        // A space-joined summary; a missing region becomes an empty string. For example, "Li",
        // "138", null, "Y" gives "Li 138  Y" with a double space.
        String end = name + " " + mobile + " " + StringUtils.nullToEmpty(area) + " " + address;

        view.setEndName(end);
    }

    @Override
    public void onRefresh() {
        if (lastResult == null) {
            return;
        }

        // Replays the stored response through fillFromRecognition, which fills individual fields
        // rather than the concatenated text queryByText shows.
        fillFromRecognition(lastResult);

    }

    @Override
    public void loadHistory() {
        // Passes the list as is, which is null before any successful submitOrder.
        this.view.showHistoryAddresses(historyAddresses);
    }

    @Override
    public void submitOrder() {


        JSONObject params = new JSONObject();
        try {
            // Sends "1" for the "send" type and "2" otherwise, matching getTag for known types.
            params.put("tag", canSubmit() ? "1" : "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> tParams = MessageParams.buildSignedParams("getHisAddressbook", params);
        RxMartinHttp.createApi(AddressApi.class)
                .getHisAddressbook(tParams)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<HistoryAddressBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult object) {
                        handleResult(object);
                    }

                    // On failure, historyAddresses keeps its previous value and the view is not
                    // updated.
                    @Override
                    protected void onError(String error) {

                    }

                    protected void handleResult(BaseDataResult<List<HistoryAddressBean>> object) {
                        if (object.isSuccess()) {
                            // Cached so onSelectAddress and loadHistory can work from it later.
                            historyAddresses = object.getData();
                            view.showHistoryAddresses(object.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        //查询landMark信息
        ExpressApi.splitExpressInfo(view.getRemark(), response -> handleResponse(response));
    }

    private void handleResponse(JSONObject response){
        if (KuaidiApi.isSuccess(response)) {
            fillFromRecognition(response);
        }
    }

    /**
     * Uses only the first data entry. Region and detail are filled from its xzq object when
     * present.
     */
    private void fillFromRecognition(JSONObject entity) {


        JSONArray data = entity.optJSONArray("data");

        if (data != null && data.length() > 0) {
            JSONObject landMark = data.optJSONObject(0);
            JSONObject xzqJO = landMark.optJSONObject("xzq");
            if (xzqJO != null) {
                String xzqName = xzqJO.optString("fullName");
                String code = xzqJO.optString("code");
                String subarea = xzqJO.optString("subarea");

                view.setStartName(TextUtils.isEmpty(xzqName) ? "" : xzqName);
                view.setStartMobile(TextUtils.isEmpty(subarea) ? "" : subarea);
            }

            Object landMarkObject = this.view.getSelectedCompany();
            // When the view's selected company is a LandMark, the landmark is cleared and the
            // recognized name and phone are not applied.
            if (landMarkObject instanceof LandMark) {
                view.setLandMark(null);
                return;
            }

            //设置收件人名字
            if(StringUtils.isNotEmpty(StringUtils.nullToEmpty(landMark.optString("name")))){
                view.setStartAddress(StringUtils.nullToEmpty(landMark.optString("name")));
            }


            JSONArray mobileArray = landMark.optJSONArray("mobile");
            // The first mobile is written without the stripping that fillPhone and fillFromJson
            // apply.
            if (mobileArray != null && mobileArray.length() > 0) {
                String mobile = mobileArray.optString(0);
                view.setEndMobile(mobile);
                view.setEndAddress(mobile);
            }
        }
    }

    @Override
    public boolean isAddressValid() {
        return true;
    }

    @Override
    public void onLocationChanged() {

        if (this.addressBook == null) {
            this.addressBook = new AddressBook();
        }

        // A GUID is assigned only when missing, so an existing book keeps its identifier across
        // edits.
        if (this.addressBook.getGuid() == null) {
            this.addressBook.setGuid(UUID.randomUUID().toString());
        }

        this.addressBook.setUserId(Account.getUserId());
        this.addressBook.setXzqName(view.getStartName());
        String address = view.getEndName();
        address = StringUtils.replaceAngleBrackets(address);
        this.addressBook.setAddress(address);

        // The phone-type tag from the view is required; without it this throws before anything is
        // saved or returned.
        if (view.getDispatchInfo() == null || StringUtils.isNullOrEmpty(view.getDispatchInfo().toString())) {
            throw new RuntimeException("电话号码tag不能未空");
        }

        // The phone type, compared case-insensitively, picks the target. "mobile" sets the phone,
        // and any other value sets the fixed phone; the other field keeps its old value.
        if ("mobile".equalsIgnoreCase(view.getDispatchInfo().toString())) {
            this.addressBook.setPhone(view.getEndAddress().trim());
        } else {
            this.addressBook.setFixedPhone(view.getEndAddress().trim());
        }

        String name = view.getStartAddress();
        name = StringUtils.stripAngleBrackets(name);
        this.addressBook.setName(name);
        // Flagged as modified with the current time so the book is treated as changed locally.
        this.addressBook.setIsModified(1);
        this.addressBook.setLastModify(System.currentTimeMillis());
        this.addressBook.setTag(getTag());


        // The book is stored, a toast is shown and sync is started only when the view reports the
        // order as submitted. The result is returned in either case.
        if (view.isOrderSubmitted()) {
            AddressBookRepository.getInstance().upsertBook(this.addressBook);
            ToastUtil.show(view.getHostActivity(), R.string.toast_save_addr_succes);
            SyncScheduler.startAddressSync();
        }


        this.returnResult();
    }

    /**
     * Uses the "address_book" extra key, the same key read back under request code 4, then
     * finishes the host activity.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("address_book", this.addressBook);
        view.getHostActivity().setResult(Activity.RESULT_OK, intent);
        view.getHostActivity().finish();
    }

    @Override
    public void onSelectCompany() {
        // Opens the gallery; onChooseLocation opens the camera. Both share the one lazily built
        // picker.
        initPhotoDialog();
        photoDialog.getPicFromPhoto();
    }

    @Override
    public void onChooseLocation() {
        initPhotoDialog();
        photoDialog.takePhoto();
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    /**
     * The picker is built once. Photos go to the app's PHOTO directory under the name "logo", and
     * each selected path is stored as the view's remark before PictureRecognitionActivity is
     * started. That activity is started from the host activity, and its result is parsed under
     * request code 130.
     */
    public void initPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoPicker.Builder(view.getHostFragment())
                    .setPhotoDir(FileUtils.getDirectory(view.getHostActivity(), FileDirectory.PHOTO).getPath())
                    .setPhotoName("logo")
                    .setCallback(new PhotoCallback() {
                        @Override
                        public void onPhotoSelected(final String photoPath) {
                            Intent intent = new Intent(view.getHostActivity(), PictureRecognitionActivity.class);
                            intent.putExtra("filePath", photoPath);
                            view.setRemark(photoPath);
                            view.getHostActivity().startActivityForResult(intent, 130);
                        }
                    }).build();
        }
    }

}
