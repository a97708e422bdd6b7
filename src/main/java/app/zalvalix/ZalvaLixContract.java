/*
 * Pairs a view interface and a presenter interface for one form-based sending screen: the view
 * receives its ZalvaLixPresenter through ValueCallback2.onResult, and the presenter inherits
 * start() and destroy() from BasePresenter. Presenter methods react to clicks, selections,
 * lifecycle calls and activity results. View methods render the outcome as text, spans, lists,
 * dialogs, and loading, empty or error states. A few view methods, such as isChecked and
 * getAlertDialog, return UI state or objects to the caller instead of rendering.
 */
package app.zalvalix;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

/**
 * 契约类：定义View和Presenter的接口
 */
public interface ZalvaLixContract {

    /**
     * View层接口：定义UI操作的方法
     */
    interface ZalvaLixView extends ValueCallback2<ZalvaLixPresenter> {


        void resetForm();

        /**
         * Takes a GlobalAddressBook, while fillAddressBook takes the database AddressBook type.
         */
        void fillAddress(GlobalAddressBook book);

        Fragment getFragment();

        void clearSelection();

        void finishPage();

        void openSettings();

        void hideKeyboard();

        /**
         * 显示服务商列表
         */
        void showCourierOptions(List<ComBean> options);

        /**
         * 显示选中的服务商名称
         * @param companyName 服务商名称
         */
        void showCompanyName(String companyName);

        /**
         * 显示价格提示
         * @param priceTip 价格提示文案
         */
        void showPriceTip(SpannableString priceTip);

        /**
         * 显示托寄物品
         * @param goods 托寄物品名称
         */
        void showSelectedGood(String goods);

        /**
         * 显示重量
         *
         * @param weight 重量
         */
        void showSelectedWeight(float weight);

        /**
         * 显示时间
         * @param displayTime 显示的时间
         * @param timestamp 时间戳
         */
        void showTimeDisplay(String displayTime, long timestamp);

        void showCompanyList(List<GlobalCompanyBean> companyBeans);

        void showFeeDetails(List<FeedDetailBean.FeedDetailDataBean> dataBeans);

        /**
         * Takes one GlobalCompanyBean, while showCompanyList takes the full list.
         */
        void selectCompany(GlobalCompanyBean company);

        void setChecked(boolean checked);

        void showLoading();

        void hideLoading();

        void showAgreement();

        void setSelectedIndex(int index);

        void showWarning(SpannableString warning);

        void setNoticeVisible(boolean visible);

        void showCouponList();

        /**
         * Weight arrives here as an int named in grams, whereas showSelectedWeight takes a float.
         */
        void showBillingDetail(BillingDetailBean billingDetail, int weightInGrams);

        void showHint(String text);

        void showSender(String senderName);

        void showReceiver(String recName);

        /**
         * Description 显示无数据空页面
         *
         */
        void showEmptyState();

        /**
         * Description 显示错误页面
         *
         */
        void showErrorState();

        /**
         * Both bounds come as prepared spans, so formatting stays with the caller.
         */
        void showFeeRange(SpannableStringBuilder feeMin, SpannableStringBuilder feeMax);

        AlertDialog getAlertDialog();

        /**
         * The coordinates arrive as float values alongside the display string.
         */
        void showLocation(String mLocation, float mLatitude, float mLongitude);

        void showRemark(String auto);

        void showDatePicker();

        void showGoodsList();

        void showTipText(SpannableString spannableString);

        void showToastMessage(String str);

        void showSubmitSuccess();

        /**
         * showMessage, showToastMessage and showHint each take a plain String.
         */
        void showMessage(String message);

        void fillAddressBook(AddressBook addressBook);

        void showRequirement();

        FragmentActivity getFragmentActivity();

        /**
         * Getter counterpart to setChecked, letting the caller read the current state back.
         */
        boolean isChecked();

        void refreshView();

    }

    /**
     * Presenter层接口：定义业务逻辑的方法
     */
    interface ZalvaLixPresenter extends BasePresenter {
        void refreshPrice();

        void loadCompanies();

        void getNotice();

        void onResume();

        void onPause();

        void loadGoods();

        void loadCoupons();

        void onSenderClick();

        void onReceiverClick();

        void loadAddressBook();

        /**
         * Matches the Activity and Fragment onActivityResult signature, so a host can forward its
         * arguments unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void loadDefaultSender();

        void calculateFee();

        void onAgreementClick();

        void onCouponClick();

        void onCompanyClick();

        /**
         * The price comes as an int, separate from the company bean.
         */
        void onCompanySelected(GlobalCompanyBean company, int price);

        void onSubmitClick();

        void onAddressClick();

        //公告点击
        void onNoticeClick();

        //物品名称变化
        void onGoodSelected(GlobalGoodBean dataBean);

        void onFinish();

        void onPriceClick();

        void onRequirementClick();

        void onCouponSelected();

        void onTimeClick();

        void onRemarkChanged(String s);

        //物品点击
        void onGoodsClick();

        void onSettingsReturn();

        void onBackPressed();
    }
}
