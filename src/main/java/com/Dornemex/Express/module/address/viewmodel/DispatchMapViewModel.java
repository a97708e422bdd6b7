/*
 * Holds one map of DispatchDraft by string key in observable LiveData.
 */
package com.Dornemex.Express.module.address.viewmodel;

import com.Dornemex.Express.module.dispatch.model.DispatchDraft;

import java.util.Map;

public class DispatchMapViewModel extends ObservableViewModel<Map<String, DispatchDraft>> {

}
