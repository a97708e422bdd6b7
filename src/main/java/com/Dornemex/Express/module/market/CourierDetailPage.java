/*
 * Declares a fragment that adds no members to BaseFragment.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.base.BaseFragment;

public class CourierDetailPage extends BaseFragment {

}
