/*
 * Container activity that picks the billing-detail fragment for a billing bean passed under the
 * "data" key. Wish-sent orders get the wish-sent fragment. Every other case gets the standard
 * fragment with the same arguments, including a missing bean or any exception thrown while reading
 * it. The screen shows no title bar.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.base.BaseContainerActivity;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.wishsent.WishSentBillingDetailFragment;
import com.Dornemex.Express.pojo.market.BillingTransformBean;

public class BillingDetailsActivity extends BaseContainerActivity {

	public static Bundle createArguments(BillingTransformBean data) {
		Bundle arguments = new Bundle();
		arguments.putParcelable("data", data);
		return arguments;
	}

	@Override
	public Fragment createContentFragment(Bundle arguments) {
		try {
			BillingTransformBean billingTransformBean = arguments.getParcelable("data");
			if (billingTransformBean != null && OrderType.isWishSent(billingTransformBean.getType())) {
				return WishSentBillingDetailFragment.newInstance(arguments);
			}
			return BillingDetailFragment.newInstance(arguments);
		} catch (Exception e) {
			e.printStackTrace();
			return BillingDetailFragment.newInstance(arguments);
		}
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	protected boolean useTitleBar() {
		return false;
	}

}
