/*
 * Lists the member's purchase records in a refreshable page whose data comes from
 * MemberHistoryPresenter. setupViews builds the presenter, which hands itself back through
 * setPresenter. After that, onResume, onRefresh and onLoadMore each ask it for the history. It
 * returns rows through showMemberHistory and ends the refresh through endRefresh. Tapping a row
 * whose bean allows a refund opens a bottom menu. From there the user can cancel the membership
 * through RefundHintDialog, which reloads the list on success, or open the feedback web page.
 */
package com.Dornemex.Express.module.member.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.member.history.adapter.MemberHistoryAdapter;
import com.Dornemex.Express.module.member.history.presenter.MemberHistoryPresenter;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import com.Dornemex.Express.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;

import com.Dornemex.Express.module.member.history.contact.MemberHistoryContract;
import com.eltara.util.screen.DensityUtils;
import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买记录
 */
public class MemberHistoryFragment extends BaseRefreshLazyFragment<MemberHistoryBean> implements MemberHistoryContract.View {
    /**
     * Assigned only in setPresenter. The history requests in onResume, onRefresh and onLoadMore
     * need setupViews to have built the presenter first.
     */
    private MemberHistoryContract.Presenter presenter;

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    protected BaseQuickAdapter<MemberHistoryBean, BaseViewHolder> createAdapter() {
        return new MemberHistoryAdapter(data);
    }

    @Override
    public void endRefresh(boolean isSuccess) {
        // The content view is shown whether or not the refresh succeeded, which replaces the
        // loading view set in setupViews.
        finishRefresh(isSuccess);
        showContent();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load more asks for the same full history rather than a next page, and showMemberHistory
        // replaces the list with the result.
        presenter.getMemberHistory();
    }

    @Override
    public void showMemberHistory(List<MemberHistoryBean> datas) {
        // A null or empty result clears the rows already shown and returns early.
        if (datas == null || datas.isEmpty()) {
            data.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // The list is replaced, not appended to, so a repeated call with the same rows does not
        // duplicate them.
        data.clear();
        data.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_member_buy_history;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            // Adds the status bar height to the title bar and pads its content down by that
            // amount, so the title sits below the status bar while the bar's background fills the
            // area behind it.
            layoutParams.height += DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setContentPaddingTop(DensityUtils.getStatusBarHeight(activity));
        }
        // The loading view shows until endRefresh calls showContent.
        showLoading();
        // 构造时通过 setPresenter 回传给本页面
        new MemberHistoryPresenter(this, className);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check guards against a tap on a position that no longer exists after
                // the list was cleared.
                if (data != null && data.size() > position) {
                    MemberHistoryBean bean = data.get(position);
                    // Only records for which refundLogic() is true open the menu. Taps on other
                    // rows do nothing.
                    if (bean.refundLogic()) {
                        showMoreMenu(bean);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "购买记录";
    }

    @Override
    public void setPresenter(MemberHistoryContract.Presenter p) {
        presenter = p;
    }

    @Override
    public void setErrView(@DrawableRes int resId, String msg, String btnTxt) {
        super.showErrorView(resId, msg, btnTxt);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.getMemberHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The history is requested on every resume as well as on refresh, so returning from the
        // feedback page or login reloads it.
        presenter.getMemberHistory();
    }


    /**
     * Builds a two-item bottom menu on each tap: "取消会员权益", which opens the refund dialog, and
     * "意见反馈", which opens the feedback page.
     */
    private void showMoreMenu(MemberHistoryBean bean) {
        BaseBottomMenuFragment menuFragment = BottomTextMenuFragment.newInstance();
        List<MenuItem> clickList = new ArrayList<>();
        MenuItem refundMenu = new MenuItem();
        refundMenu.setItemName("取消会员权益");
        refundMenu.setText("取消会员权益");
        refundMenu.setStyle(MenuItem.MenuItemStyle.BLACK_BOLD);
        refundMenu.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, refundMenu) {
            @Override
            public void onClickMenuItem(View v, MenuItem clickItem) {
                showRefundDialog(bean);
            }
        });
        clickList.add(refundMenu);

        MenuItem report = new MenuItem();

        report.setItemName("意见反馈");
        report.setText("意见反馈");
        report.setStyle(MenuItem.MenuItemStyle.BLACK);
        report.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, refundMenu) {
            @Override
            public void onClickMenuItem(View v, MenuItem clickItem) {
                // An empty user id means nobody is logged in. The user is sent to login, and the
                // feedback page does not open.
                if (StringUtils.isEmpty(Account.getUserId())) {
                    QuickLoginHelper.goToLogin(activity);
                    return;
                }
                // The query string carries the OS version, the app version code, the OS name with
                // spaces removed (for example "Android 13" becomes "Android13") and the account
                // token.
                String feedbackUrl = "https://m.express.example/common/feedback/index.jsp?platform=ANDROID&source=vip&os_version=" + AppUtils.getOsVersion() + "&versionCode=" + AppUtils.getVersionCode(ExpressApplication.getAppContext()) + "&os_name=" + AppUtils.getOsName().replace(" ", "") + "&token=" + Account.getToken();
                WebPageActivity.start(activity, feedbackUrl);
            }
        });
        clickList.add(report);

        menuFragment.setMenuItems(clickList);
        menuFragment.show(activity.getSupportFragmentManager(), BottomTextMenuFragment.class.getSimpleName());

    }

    private void showRefundDialog(MemberHistoryBean bean) {
        RefundHintDialog refundHintDialog = RefundHintDialog.newInstance(bean);
        refundHintDialog.setCallback(new ResultCallback2<Object>() {
            @Override
            public void callBack(Object integer) {
                // 刷新数据
                onRefresh();
            }
        });
        refundHintDialog.show(getAct().getSupportFragmentManager(), RefundHintDialog.class.getSimpleName());
    }
}
