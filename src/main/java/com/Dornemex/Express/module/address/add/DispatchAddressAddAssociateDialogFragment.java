/*
 * Replaces typing the detail address with a separate associate-editing screen: tapping the field
 * opens EditAddressAssociateFragment inside FragmentContainerActivity, and its result comes back
 * as an AddressResultEvent over EventBus. landMarkHolder keeps the current located address, seeded
 * from a located AddressBook, from the current landmark when it matches the text being edited, or
 * from a GPS fix. xzqName keeps the district compared against the form on save. On save, a missing
 * located address opens the editor, and a district mismatch asks the user first. Otherwise the
 * associate presenter stores the located address. The EventBus registration lasts from
 * onCreateView to onDestroyView.
 */
package com.Dornemex.Express.module.address.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressAssociateContract;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressAssociateParameters;
import com.Dornemex.Express.module.address.addresslist.addressassociate.EditAddressAssociateFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用关联地址编辑的地址添加弹窗
 */
public class DispatchAddressAddAssociateDialogFragment extends DispatchAddressAddDialogFragment implements AddressAssociateContract.AssociateAddressView {

    /**
     * 保存关联地址编辑结果
     */
    AddressResultEvent landMarkHolder;
    /**
     * District that saveAddress compares with the form's area; it is taken from the form during
     * set-up and from the editor's landmark after a result arrives.
     */
    String xzqName;
    /**
     * 用户选择不修改识别的地址后，不再带上原地址的guid
     */
    boolean skipLocate = false;

    /**
     * Seeds landMarkHolder before the user ever opens the editor. A located AddressBook is copied
     * field by field into a LandMark and ends the method early. Otherwise the LandMarkHelper
     * landmark is reused only if its district plus name equals the district plus address being
     * edited. Both paths set xzqName from the form's area, so a fresh dialog starts with the two
     * in step.
     */
    private void initLocation() {
        if (addressBook != null && addressBook.isLocated()) {
            landMarkHolder = new AddressResultEvent();
            landMarkHolder.setAddress(addressBook.getAddress());
            LandMark landMark = new LandMark();
            landMark.setGpsLat(addressBook.getLat());
            landMark.setGpsLng(addressBook.getLon());
            landMark.setBusinessArea(addressBook.getBusinessArea());
            landMark.setStreetInfo(addressBook.getReferAddress());
            landMark.setName(addressBook.getReferName());
            landMark.setXzqName(addressBook.getXzqName());
            landMark.setType(addressBook.getReferType());
            landMarkHolder.setLandMark(landMark);
            xzqName = getArea();
            return;
        }
        // Without an address book, the preset district and address given to the dialog are what
        // the landmark must match.
        LandMark landMark = LandMarkHelper.getCurrentLandMark();
        String xzqNameCompare = presetXzq;
        String addressCompare = presetAddress;
        if (addressBook != null) {
            // Stored district names use '#' as separator; turning them into commas lets them
            // compare with a comma-joined landmark district, e.g. 'P#C#D' becomes 'P,C,D'.
            xzqNameCompare = addressBook.getXzqName().replaceAll("#", ",");
            addressCompare = addressBook.getAddress();
        }
        // Joins district and address with no separator, e.g. 'P,C,D' and 'Road 1' give 'P,C,DRoad
        // 1'; the landmark string below is built the same way so the two compare directly.
        xzqNameCompare = String.format("%s%s",xzqNameCompare,addressCompare);
        String landMarkName = landMark.getName();
        // When the landmark name carries the '当前位置:' prefix it is cut off, so only the place name
        // takes part in the comparison.
        if (landMarkName != null && landMarkName.startsWith("当前位置:")){
            landMarkName = landMarkName.substring("当前位置:".length());
        }
        String landMarkAddress = String.format("%s%s", landMark.getXzqName(), landMarkName);
        // The landmark is reused only if it is located, both coordinates are positive and the
        // combined strings are equal; the address stored is the form's text, not the landmark
        // name.
        if (landMark.isLocated() && landMark.getGpsLat() > 0 && landMark.getGpsLng() > 0 && xzqNameCompare.equals(landMarkAddress)) {
            landMarkHolder = new AddressResultEvent();
            landMarkHolder.setAddress(addressCompare);
            landMarkHolder.setLandMark(landMark);
        }
        xzqName = getArea();
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
    }

    /**
     * Location seeding runs after the base content is built, because it reads the form through
     * getArea().
     */
    @Override
    protected void initContent(View rootView) {
        super.initContent(rootView);
        initLocation();
    }

    /**
     * @param aMapLocation 定位信息
     */
    @Override
    public void initLocationInfo(AMapLocation aMapLocation) {
        // A null location or a zero or negative coordinate leaves landMarkHolder untouched. A
        // valid fix uses the AOI name as address and joins province, city and district with commas
        // as the district string.
        if (aMapLocation != null && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {// 定位成功
            landMarkHolder = new AddressResultEvent();
            landMarkHolder.setAddress(aMapLocation.getAoiName());
            LandMark landMark = new LandMark();
            landMark.setGpsLat(aMapLocation.getLatitude());
            landMark.setGpsLng(aMapLocation.getLongitude());
            landMark.setXzqNumber(aMapLocation.getAdCode());
            landMark.setProvinceName(aMapLocation.getProvince());
            landMark.setCityName(aMapLocation.getCity());
            landMark.setAreaName(aMapLocation.getDistrict());
            landMark.setStreetInfo(aMapLocation.getStreet());
            landMark.setXzqName(String.format("%s,%s,%s", aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict()));
            landMarkHolder.setLandMark(landMark);
            xzqName = getArea();
        }
    }

    protected void clearAllFocus() {
        addressDetailEdit.clearFocus();
        phoneEdit.clearFocus();
        nameEdit.clearFocus();
    }

    @Override
    protected void bindAddressListeners() {
        // With focusable-in-touch-mode turned off, a tap fires the click listener and opens the
        // associate editor instead of the keyboard.
        addressDetailEdit.setClickable(true);
        addressDetailEdit.setFocusableInTouchMode(false);
        addressDetailEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditAssociate();
            }
        });
    }

    /**
     * Registers before the view is built, so results from the associate editor reach
     * onEventEditAddressAssociateSuccess only while this view exists.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 要接受事件
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditAddressAssociateSuccess(AddressResultEvent resultEvent) {
        // Takes the editor result as the new located address and writes its address and district
        // into the form. xzqName gets the same district, so the form and xzqName agree afterwards.
        clearAllFocus();
        this.landMarkHolder = resultEvent;
        addressDetailEdit.setText(resultEvent.getAddress());
        areaView.setText(resultEvent.getLandMark().getXzqName());
        this.xzqName = resultEvent.getLandMark().getXzqName();
    }

    @Override
    protected void saveAddress() {
        // Validation runs first. If no located address exists, the editor opens and nothing is
        // saved.
        if (presenter.check()) {
            if (landMarkHolder == null) {
                openEditAssociate();
                return;
            }
            String xzq = this.getArea();
            // 判断是否跟关联地址一致
            if (!AddressUtils.isSameDistrict(xzq, this.xzqName)) {
                // On a mismatch nothing is saved yet. "Yes" copies the located district into the
                // area field, and "No" discards the located address. In both cases the user must
                // tap save again.
                DialogUtils.showConfirmDialog(activity, "提示", String.format("系统识别您的地址属于\n%s\n是否修改", xzqName), "是", "否", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm() {
                        setArea(xzqName);
                    }

                    @Override
                    public void onCancel() {
                        // skipLocate keeps openEditAssociate from sending the original guid later.
                        // With landMarkHolder null, the next save reopens the editor.
                        skipLocate = true;
                        landMarkHolder = null;
                    }
                });
            } else {
                // Only a presenter implementing the associate contract receives the located
                // address; any other presenter saves through its plain path.
                if (presenter instanceof AddressAssociateContract.AddressAssociatePresenter) {
                    ((AddressAssociateContract.AddressAssociatePresenter) presenter).saveAssociatedAddress(landMarkHolder);
                } else {
                    presenter.saveAddress();
                }
            }
        }
    }

    /**
     * Packs the form's detail address and area, the original guid and any held landmark into
     * AddressAssociateParameters, then starts the editor screen. The guid is only sent for a
     * located address book the user has not rejected. The editor's answer arrives through
     * EventBus, not onActivityResult.
     */
    private void openEditAssociate() {
        AddressAssociateParameters parameters = new AddressAssociateParameters();
        parameters.setAddress(getDetailAddress());
        parameters.setXzqName(this.getArea());
        if (!skipLocate && addressBook != null && addressBook.isLocated()) {
            parameters.setGuid(addressBook.getGuid());
        }
        if (landMarkHolder != null && landMarkHolder.getLandMark() != null) {
            parameters.setLandMark(landMarkHolder.getLandMark());
        }
        Bundle args = FragmentContainerActivity.newArguments(EditAddressAssociateFragment.class.getName());
        args.putSerializable("AddressAssociateParameters", parameters);
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtras(args);
        startActivity(intent);
        // Hides the keyboard and drops focus from the detail, phone and name fields, so none keeps
        // focus while the editor screen is on top.
        KeyboardUtils.hideKeyboard(getHostActivity());
        // 跳转到编辑关联清除焦点
        clearAllFocus();
    }

    /**
     * Stores the address book and type under the 'addressBook' and 'addressType' keys, the same
     * keys the sibling dialog factories use.
     */
    public static DispatchAddressAddAssociateDialogFragment newInstance2(AddressBook addressBook, String addressType) {
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putString("addressType", addressType);
        DispatchAddressAddAssociateDialogFragment fragment = new DispatchAddressAddAssociateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createPresenter() {
        // Builds the associate-aware presenter, the type saveAddress checks for before routing the
        // located address into saveAssociatedAddress.
        new InnerAddressAddAssociatePresenter(
                this,
                addressBook,
                addressType,
                needCheckFixedPhone,
                className
        );
    }
}
