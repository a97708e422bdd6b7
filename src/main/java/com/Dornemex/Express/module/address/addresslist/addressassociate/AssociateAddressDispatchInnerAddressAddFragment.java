/*
 * Adds a dispatch address whose detail text must be linked to a located place, called the landmark
 * here, before it can be saved. landMarkHolder holds that place and is filled from the edited
 * address, a matching current location, a fresh location fix or an EventBus result from the
 * association page. lastXzqName keeps the district the place belongs to, and validateInput
 * compares the entered area against it. When no place is linked, or the user turns down a district
 * correction, saving is redirected to the association page. A finished pick from the address list
 * closes the host activity with that address.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.event.EventEditAddressAssociateSuccess;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.DispatchInnerAddressAddFragment;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.keyboard.KeyboardUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

public class AssociateAddressDispatchInnerAddressAddFragment extends DispatchInnerAddressAddFragment implements AddressAssociateContract.AssociateAddressView {

    /**
     * Baseline district, set from the shown area, a location fix, an association result or
     * onCleared.
     */
    String lastXzqName; //上次记录的行政区

    /**
     * Set only when the user declines the district correction; afterwards the existing guid is no
     * longer sent to the association page.
     */
    boolean addressChangedByUser = false; //标记用户主动修改地址信息

    /**
     * Null means no place is linked yet, which makes validateInput open the association page
     * instead of saving.
     */
    AddressResultEvent landMarkHolder;

    /**
     * 从地址选择页拿回结果后关闭当前页
     */
    ActivityResultLauncher<Intent> addressPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result carrying an AddressBook under "address_book" is passed on;
                    // anything else leaves this page open.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Serializable serializableExtra = result.getData().getSerializableExtra("address_book");
                        if (serializableExtra instanceof AddressBook) {
                            addressBook = (AddressBook) serializableExtra;
                            Intent intent = new Intent();
                            intent.putExtra("address_book", addressBook);
                            getHostActivity().setResult(Activity.RESULT_OK, intent);
                            getHostActivity().finish();
                        }
                    }
                }
            });

    /**
     * The argument keys must match those the base fragment reads in readArguments.
     */
    public static DispatchInnerAddressAddFragment newInstance(AddressBook customerBean,
                                                              String addressType,
                                                              String gotxzq,
                                                              String gotAddress) {
        DispatchInnerAddressAddFragment fragment = new AssociateAddressDispatchInnerAddressAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", customerBean);
        bundle.putString("addressType", addressType);
        bundle.putString("gotxzq", gotxzq);
        bundle.putString("gotAddress", gotAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 预填充地点信息，支持两种场景：
     * <ul>
     *   <li>编辑已有地址：直接读取地址簿中的 landmark 信息</li>
     *   <li>新增地址：若定位结果与初始地址信息匹配，则复用定位点</li>
     * </ul>
     */
    private void prefillLandMark() {
        // A located address book is copied field by field into a new LandMark, so editing starts
        // with its stored coordinates and reference place.
        if (addressBook != null && addressBook.isLocated()) {
            // 编辑地址：从已有地址簿读取地点数据
            landMarkHolder = new AddressResultEvent();
            landMarkHolder.setAddress(addressBook.getAddress());
            LandMark bean = new LandMark();
            bean.setGpsLat(addressBook.getLat());
            bean.setGpsLng(addressBook.getLon());
            bean.setBusinessArea(addressBook.getBusinessArea());
            bean.setStreetInfo(addressBook.getReferAddress());
            bean.setName(addressBook.getReferName());
            bean.setXzqName(addressBook.getXzqName());
            bean.setType(addressBook.getReferType());
            landMarkHolder.setLandMark(bean);
        } else {
            // 新增地址：检查当前定位与初始地址是否一致
            LandMark currentLandMark = LandMarkHelper.getCurrentLandMark();
            String expectedXzq = gotRegion;
            String expectedDetail = gotAddress;
            if (addressBook != null) {
                // The stored district uses '#' separators, which are turned into commas to match
                // the location's format.
                expectedXzq = addressBook.getXzqName().replaceAll("#", ",");
                expectedDetail = addressBook.getAddress();
            }
            // Example: district "A,B,C" and detail "X" give "A,B,CX", which must equal the
            // location's district plus its name.
            String expectedFullAddress = String.format("%s%s", expectedXzq, expectedDetail);
            String name = currentLandMark.getName();
            if (name != null && name.startsWith("当前位置:")) {
                // The five-character "当前位置:" prefix is stripped so only the place name is
                // compared.
                name = name.substring(5);
            }
            String currentFullAddress = String.format("%s%s", currentLandMark.getXzqName(), name);

            // The location is reused only when it is located, both coordinates are positive and
            // the full strings match exactly; otherwise landMarkHolder stays null.
            if (currentLandMark.isLocated() && currentLandMark.getGpsLat() > 0
                    && currentLandMark.getGpsLng() > 0 && expectedFullAddress.equals(currentFullAddress)) {
                // 定位信息与初始地址一致，复用
                landMarkHolder = new AddressResultEvent();
                landMarkHolder.setAddress(expectedDetail);
                landMarkHolder.setLandMark(currentLandMark);
            }
        }
    }

    private void submitAddressEdit() {
        // The area must have exactly three comma-separated parts (province, city, district), the
        // same shape built in initLocationInfo.
        if (StringUtils.isEmpty(getAreaText()) || getAreaText().split(",").length != 3) {
            showToast("请先完善省市区");
            return;
        }
        AddressAssociateParameters parameters = new AddressAssociateParameters();
        parameters.setAddress(getDetailText());
        parameters.setXzqName(getAreaText());
        // The guid goes with the request only for a located address book that the user has not
        // changed.
        if (!addressChangedByUser && addressBook != null && addressBook.isLocated()) {
            parameters.setGuid(addressBook.getGuid());
        }
        if (landMarkHolder != null && landMarkHolder.getLandMark() != null) {
            parameters.setLandMark(landMarkHolder.getLandMark());
        }
        // The association page opens over this one and later reports its choice through the
        // AddressResultEvent subscriber.
        addFragmentSlideRight(R.id.content_frame, EditAddressAssociateFragment.newInstance(parameters));
        KeyboardUtils.hideSoftInput(getHostActivity());
        clearAllFocus();
    }

    @Override
    protected void saveAddress() {
        EventEditAddressAssociateSuccess associate = new EventEditAddressAssociateSuccess();
        // landMarkHolder is used without a null check; validateInput returns true only when it is
        // non-null.
        associate.setDetailAddress(landMarkHolder.getAddress());
        associate.setLandMark(landMarkHolder.getLandMark());
        presenter.addressAssociateSave(associate);
    }

    @Override
    protected boolean validateInput() {
        // Base validation runs first, and a failure there returns false without any association
        // checks.
        if (super.validateInput()) {
            //关联地址校验
            if (landMarkHolder == null) {
                //弹出地址关联，让用户选择地址
                submitAddressEdit();
                return false;
            }
            //判断是否需要校正地址
            String newXzq = getAreaText();
            // The result is returned before the user answers, so each dialog answer takes effect
            // only on the next save attempt.
            if (!AddressUtils.isSameDistrict(newXzq, lastXzqName)) {
                DialogUtils.showConfirmDialog(activity, "提示", String.format("系统识别您的地址属于\n%s\n是否修改", lastXzqName), "是", "否", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm() {
                        // Accepting replaces the area text with the baseline district.
                        setAreaText(lastXzqName);
                    }

                    @Override
                    public void onCancel() {
                        // Declining drops the linked place, so the next save attempt goes to the
                        // association page without the guid.
                        addressChangedByUser = true;
                        landMarkHolder = null;
                    }
                });
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCleared(String xzqName) {
        // A cleared area takes the given district as the new baseline, and the old place is
        // dropped.
        this.lastXzqName = xzqName;
        this.landMarkHolder = null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts in to event delivery, which onEventEditAddressAssociateSuccess relies on.
        return true;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Runs after the base arguments are read, since prefillLandMark uses addressBook,
        // gotRegion and gotAddress.
        prefillLandMark();
    }

    @Override
    protected void openAddressList() {
        // A true result from checkLogin stops here before the pick list opens.
        if (this.checkLogin()) {
            return;
        }
        Intent intent = new Intent(getHostActivity(), AddressSinglePickListActivity.class);
        // The last flag is true only when addressType is "send".
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithAssociate(true, addressType, getAreaText(), getDetailText(), true, "send".equals(addressType)));
        addressPickLauncher.launch(intent);
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        // Taken after the base views are set up so the baseline matches the area text shown at
        // start.
        lastXzqName = getAreaText();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The detail field stays clickable but cannot take focus by touch, so tapping it opens the
        // association page instead of the keyboard.
        detailEdit.setClickable(true);
        detailEdit.setFocusableInTouchMode(false);
        detailEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAddressEdit();
            }
        });
    }

    /**
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditAddressAssociateSuccess(AddressResultEvent data) {
        clearAllFocus();
        landMarkHolder = data;
        detailEdit.setText(data.getAddress());
        areaView.setText(data.getLandMark().getXzqName());
        // The chosen place's district becomes the baseline, so validateInput compares the area
        // against it.
        lastXzqName = data.getLandMark().getXzqName();
    }

    @Override
    public void initLocationInfo(AMapLocation aMapLocation) {
        // 定位成功时用定位结果生成关联地点
        if (aMapLocation != null && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
            landMarkHolder = new AddressResultEvent();
            landMarkHolder.setAddress(aMapLocation.getAoiName());
            LandMark bean = new LandMark();
            bean.setGpsLat(aMapLocation.getLatitude());
            bean.setGpsLng(aMapLocation.getLongitude());
            bean.setXzqNumber(aMapLocation.getAdCode());
            bean.setProvinceName(aMapLocation.getProvince());
            bean.setCityName(aMapLocation.getCity());
            bean.setAreaName(aMapLocation.getDistrict());
            bean.setStreetInfo(aMapLocation.getStreet());
            // Joined with commas, e.g. province "P", city "C" and district "D" give "P,C,D", the
            // same three-part shape submitAddressEdit requires.
            bean.setXzqName(String.format("%s,%s,%s",
                            aMapLocation.getProvince(),
                            aMapLocation.getCity(),
                            aMapLocation.getDistrict()));
            landMarkHolder.setLandMark(bean);
            // The baseline is the located district, not the area text currently shown.
            lastXzqName = bean.getXzqName();
        }
    }
}
