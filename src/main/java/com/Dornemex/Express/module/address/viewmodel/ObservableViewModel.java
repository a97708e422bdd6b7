/*
 * Wraps one MutableLiveData, so holders push a value with setLiveData and observers get a
 * read-only LiveData.
 */
package com.Dornemex.Express.module.address.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ObservableViewModel<T> extends ViewModel {

    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    public void setLiveData(T object) {
        // setValue must run on the main thread.
        liveData.setValue(object);
    }

    public LiveData<T> getLiveData(){
        return liveData;
    }
}
