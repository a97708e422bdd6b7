/*
 * Suggestion screen for editing a sender address that has already been entered: it prefills the
 * field, starts an initial search after a delay, and lets the user pick a place and add details
 * such as a door number. The first search result is held back as topLandMark, and only the rest
 * are listed unless there was just one result. Picking a row writes the display street plus the
 * name into the field and shows a one-time hint. Pressing complete posts the current selection,
 * falls back to topLandMark, or, when the typed text no longer contains the selected place,
 * searches again and may swap the selection if the new match is more than 500 metres away. The
 * result is posted as an AddressResultEvent on EventBus before the fragment goes back.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressResultEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.map.PoiSearchService;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import com.eltara.text.StringUtils;

/**
 * 发件地址关联，在点击发件地址之后，单独进行编辑的页面。
 */
public class EditAddressAssociateFragment extends BaseAddressAssociateFragment {

    /**
     * The result list without its top entry, as stored by onPoiResultReceived; complete uses its
     * first element as a fallback when a repeat search lands far from the selection.
     */
    private List<LandMark> remainingLandMarks;

    /**
     * Shows the hint only once: the flag in the setting preferences defaults to true and is
     * written as false immediately, and the hint is hidden two seconds later.
     */
    private void showDoorRoomHint() {
        //地址详细地址补充提示
        SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        boolean showDoorRoom = sp.getBoolean("setting_save_door_room", true);
        if (showDoorRoom) {
            hintView.setVisibility(View.VISIBLE);
            sp.edit().putBoolean("setting_save_door_room", false).apply();
            // delay emits on RxJava's computation scheduler, so observeOn moves the hide back to
            // the main thread; onDestroyView disposes this so the callback cannot reach a
            // destroyed view.
            hintHideDisposable = Observable.just(new Object()).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    hintView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Passing the parameters through the arguments bundle is what lets createPresenter read them.
     */
    public static EditAddressAssociateFragment newInstance(AddressAssociateParameters parameters) {
        EditAddressAssociateFragment fragment = new EditAddressAssociateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAMETERS, parameters);
        fragment.setArguments(bundle);
        return fragment;
    }

    //当前已经选中的条目
    LandMark selectedLandMark;
    //最有可能的条目
    LandMark topLandMark;
    //详细地址
    String streetInfo;
    //是否只有一个条目结果
    boolean singleResultFlag = false;
    /**
     * Display form of the selected street; together with addressName it makes up the text that
     * selectLandMark writes, and onInputChanged and isInputChanged compare the input against both.
     */
    String showStreetInfo;
    //详细地址
    String addressName;
    /**
     * The pending initial search scheduled in setupList; it is disposed in onDestroyView.
     */
    Disposable searchDelayDisposable;
    Disposable hintHideDisposable;

    /**
     * Records the chosen place and writes it into the field: the name alone when it is position 0
     * of a single result, otherwise the display street followed by the name (street S and name N
     * give SN). The cursor then moves to the end so details can be added. setText fires the text
     * watcher, and onInputChanged skips the combined form through its equality check.
     */
    private void selectLandMark(LandMark landMark, int position) {
        selectedLandMark = landMark;
        streetInfo = landMark.getStreetInfo();
        showStreetInfo = landMark.getShowStreetInfo();
        addressName = landMark.getName();
        if (position == 0 && singleResultFlag) {
            detailAddressEdit.setText(addressName);
        } else {
            detailAddressEdit.setText(String.format("%s%s", showStreetInfo, addressName));
        }
        if (detailAddressEdit.getText() != null) {
            detailAddressEdit.setSelection(detailAddressEdit.getText().length());
        }
    }

    @Override
    AddressAssociatePresenter createPresenter() {
        // addressName starts as the address passed in, so the existing text counts as the current
        // place name for the input checks.
        if (getArguments() != null) {
            parameters = (AddressAssociateParameters) getArguments().getSerializable(ARG_PARAMETERS);
            //编辑发件地址的话，需要用到当前已经填写的详细地址，会把该信息传递过来
            addressName = parameters.getAddress();
        }
        // parameters is read here without a null check, so the fragment must be created with
        // arguments through newInstance.
        return new AddressAssociatePresenter(this,
                AddressUtils.parseProvince(parameters.getXzqName()),
                AddressUtils.parseCity(parameters.getXzqName()),
                AddressUtils.parseDistrict(parameters.getXzqName()),
                parameters.getGuid());
    }

    /**
     * Unlike the base version, this ignores focus and searches only when the text has moved away
     * from the selected place.
     */
    @Override
    protected void onInputChanged(Editable s) {
        if (s != null && !s.toString().isEmpty()) {
            keepEmpty = false;
            // With fewer than three characters the button gets the grey background; complete also
            // refuses such input.
            if (s.toString().length() < 3) {
                completeButton.setBackgroundResource(R.drawable.bg_complete_content_grey);
            } else {
                completeButton.setBackgroundResource(R.drawable.bg_complete_content);
            }
            String keyword = s.toString();
            // Text equal to street plus name is exactly what selectLandMark wrote, so no search
            // starts.
            if (keyword.equals(String.format("%s%s", showStreetInfo, addressName))) {
                return;
            }
            // A search starts if a known street or a known name no longer appears in the text;
            // adding a door number after the selected text keeps both parts, so it starts no
            // search.
            if (StringUtils.isNotEmpty(showStreetInfo)) {
                if (!keyword.contains(showStreetInfo)) {
                    searchHelper.search(s.toString(), 500L);
                    return;
                }
            }
            if (StringUtils.isNotEmpty(addressName)) {
                if (!keyword.contains(addressName)) {
                    searchHelper.search(s.toString(), 500L);
                    return;
                }
            }
            // When neither streetInfo nor addressName is recorded, any non-empty text is searched.
            if (StringUtils.isEmpty(streetInfo) && StringUtils.isEmpty(addressName)) {
                if (s.toString().length() > 0) {
                    searchHelper.search(s.toString(), 500L);
                }
            }
        } else {
            // Empty input clears the selection and sets keepEmpty, so results still on their way
            // are ignored.
            completeButton.setBackgroundResource(R.drawable.bg_complete_content_grey);
            selectedLandMark = null;
            keepEmpty = true;
            showEmptyView();
        }
    }

    @Override
    void onLandMarkSelected(LandMark landMark, int position) {
        // Shows the one-time door-number hint, then fills the field from the chosen place.
        showDoorRoomHint();
        selectLandMark(landMark, position);
    }

    @Override
    protected void setupList() {
        super.setupList();
        /* recyclerView Adapter相关初始化，设置标题 */
        View rvHeader = LayoutInflater.from(activity).inflate(R.layout.layout_address_associate_head, recyclerView, false);
        // The header can only be added after super.setupList has created the adapter.
        adapter.addHeaderView(rvHeader);

        AppCompatTextView header = rvHeader.findViewById(R.id.tvHint);
        header.setText("请选择以下地点，然后补充详细信息（如门牌号）");
        // Initial search with the address passed in, 500 ms later; with no observeOn,
        // presenter.poiSearch runs on RxJava's computation scheduler.
        searchDelayDisposable = Observable.just(new Object()).delay(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                presenter.poiSearch(parameters.getAddress());
            }
        });
        //设置初始值
        detailAddressEdit.setText(parameters.getAddress());
        //看看有没有存储在地址簿里面，缓存数据
        if (!StringUtils.isEmpty(parameters.getGuid())) {
            // A located address-book entry with this guid becomes the starting selection, rebuilt
            // from its stored reference name, address, type, coordinates and region.
            AddressBook book = AddressBookDao.getInstance().findByGuid(Account.getUserId(), parameters.getGuid());
            if (book != null && book.isLocated()) {
                LandMark landMark = new LandMark();
                landMark.setName(book.getReferName());
                landMark.setStreetInfo(book.getReferAddress());
                landMark.setType(book.getReferType());
                landMark.setGpsLat(book.getLat());
                landMark.setGpsLng(book.getLon());
                landMark.setXzqName(book.getXzqName());
                selectedLandMark = landMark;
            }
        }
        // A landmark passed in the parameters overrides the address-book entry because it is
        // assigned last.
        if (parameters.getLandMark() != null) {
            selectedLandMark = parameters.getLandMark();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Replaces the listener set by super, so complete no longer calls poiSearch directly.
        completeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //输入内容少于3个字时提示补充
                Properties properties = new Properties();
                // Under three characters, the click records the event and asks for more detail
                // instead of finishing.
                if (detailAddressEdit.getText() != null && detailAddressEdit.getText().length() < 3) {
                    properties.setProperty("poitype", "yes");
                    EventTracker.recordEventWithProperties("click_finish_information", properties);
                    ToastUtil.show("请补充详细地址");
                    return;
                }
                // With nothing picked but a top result present, that top result is written into
                // the field as position 0 and the screen finishes.
                if (selectedLandMark == null && topLandMark != null) {
                    selectedLandMark = topLandMark;
                    selectLandMark(selectedLandMark, 0);
                    postResultAndFinish();
                    return;
                }
                // With no selection and no top result, the click does nothing.
                if (selectedLandMark == null) {
                    return;
                }
                String addressString = detailAddressEdit.getText().toString();
                // A region search to check the place runs only when the text has lost the selected
                // place.
                if (isInputChanged(addressString)) {
                    //小区变更的话，需要重新确定信息
                    showLoadingDialogWithCancel("", false, null);
                    PoiSearchService poiSearchService = new PoiSearchService().attachTo(getHostActivity());
                    poiSearchService.registerCallBack(new ResultCallback2<List<LandMark>>() {
                        @Override
                        public void callBack(List<LandMark> momentum) {
                            dismissLoadingDialog();
                            if (momentum != null && momentum.size() > 0) {
                                LandMark landMark = momentum.get(0);
                                // If the first new match lies more than 500 metres from the
                                // selection, the first remaining listed result replaces it; if
                                // there is none, nothing is posted and the screen stays open with
                                // the dialog already dismissed.
                                if (AMapUtils.calculateLineDistance(new LatLng(selectedLandMark.getGpsLat(), selectedLandMark.getGpsLng()), new LatLng(landMark.getGpsLat(), landMark.getGpsLng())) > 500.0f) {
                                    if (remainingLandMarks != null && !remainingLandMarks.isEmpty()) {
                                        selectedLandMark = remainingLandMarks.get(0);
                                        postResultAndFinish();
                                    }
                                } else {
                                    postResultAndFinish();
                                }
                            } else {
                                // With no match, the screen finishes with the existing selection.
                                postResultAndFinish();
                            }
                        }
                    });
                    poiSearchService.searchPoisInRegion(detailAddressEdit.getText().toString(),
                            AddressUtils.parseProvince(parameters.getXzqName()),
                            AddressUtils.parseCity(parameters.getXzqName()),
                            AddressUtils.parseDistrict(parameters.getXzqName()));
                } else {
                    postResultAndFinish();
                }
            }
        });
    }

    /**
     * With both street and name known, true only when the text contains neither; with only the
     * name known, true when the name is missing; otherwise always false. Example: street S, name
     * N, input S12 contains S, so the result is false and the selection stands.
     */
    boolean isInputChanged(String input) {
        if (StringUtils.isNotEmpty(showStreetInfo) && StringUtils.isNotEmpty(addressName)) {
            return !input.contains(showStreetInfo) && !input.contains(addressName);
        }
        if (StringUtils.isEmpty(showStreetInfo) && StringUtils.isNotEmpty(addressName)) {
            return !input.contains(addressName);
        }
        return false;
    }

    /**
     * Posts the current field text with the selection, which may be the topLandMark fallback or a
     * remaining entry, on the default EventBus, then goes back.
     */
    void postResultAndFinish() {
        AddressResultEvent event = new AddressResultEvent();
        event.setAddress(detailAddressEdit.getText().toString());
        event.setLandMark(selectedLandMark);
        EventBus.getDefault().post(event);
        goBack();
    }

    @Override
    public void onDestroyView() {
        // Both pending Rx tasks touch views or the presenter, so they are disposed together with
        // the view.
        super.onDestroyView();
        if (hintHideDisposable != null && !hintHideDisposable.isDisposed()) {
            hintHideDisposable.dispose();
        }
        if (searchDelayDisposable != null && !searchDelayDisposable.isDisposed()) {
            searchDelayDisposable.dispose();
        }
    }

    @Override
    public void onPoiResultReceived(List<LandMark> pois) {
        // The first result becomes topLandMark. With two or more results only the rest are listed;
        // with one, that entry is listed and singleResultFlag is set. Example: [A,B,C] lists B and
        // C with A as top, and [A] lists A. Null or empty input leaves topLandMark unchanged and
        // passes an empty list.
        List<LandMark> remainingData = new ArrayList<>();
        if (pois != null && !pois.isEmpty()) {
            topLandMark = pois.get(0);
            if (pois.size() >= 2) {
                singleResultFlag = false;
                remainingData.addAll(pois.subList(1, pois.size()));
            } else {
                singleResultFlag = true;
                remainingData.addAll(pois);
            }
        }
        remainingLandMarks = remainingData;
        super.onPoiResultReceived(remainingData);
    }
}
