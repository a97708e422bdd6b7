/*
 * Shares a map of string keys to dispatch order holders between observers.
 */
package com.Dornemex.Express.module.address.viewmodel;

import com.Dornemex.Express.module.dispatch.model.DispatchOrderHolder;

import java.util.Map;

public class MultiSelectAddressViewModel extends ShareDataViewModel<Map<String, DispatchOrderHolder>> {

}
