/*
 * Holds one value of type T in a MutableLiveData that screens observe via getLiveData and replace
 * via setData; subclasses only fix T.
 */
package com.Dornemex.Express.module.address.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 通用的数据共享ViewModel
 */
public class ShareDataViewModel<T> extends ViewModel {
    private final MutableLiveData<T> liveData;

    public ShareDataViewModel() {
        liveData = new MutableLiveData<>();
    }

    /**
     * 获取数据的LiveData
     *
     * @return LiveData
     */
    public LiveData<T> getLiveData() {
        return liveData;
    }

    /**
     * setValue must be called on the main thread; a background thread would need postValue
     * instead.
     */
    public void setData(T data) {
        liveData.setValue(data);
    }
}
