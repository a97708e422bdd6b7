/*
 * Declares the two interfaces for the membership screen. The presenter interface lists the actions
 * it must handle: sharing, paying, page selection, status polling and loading member info. The
 * view interface lists the updates a presenter can push back. The view also has query methods
 * (isVipActive, isRefreshing) and getActivity, through which a presenter reads page state and
 * reaches the host activity. Neither interface holds state or fixes a call order.
 */
package app.member.contract;

import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import com.Dornemex.Express.pojo.MemberInfoBean;

import java.util.List;

public interface MemberContract {

    /**
     * The invite flag, invite count and VIP flag arrive together in one share call.
     */
    interface MemberPresenter extends BasePresenter {
        void share(boolean isInvite, int inviteCount, boolean isVip);

        void onPageSelect(int position);

        void showRulesDialog();

        void pollVipStatus();

        void requestVipPayment();

        void loadMemberInfo();

        void onPayClick();
    }

    /**
     * The type argument binds this view to MemberPresenter, so the two interfaces are implemented
     * as a matched pair.
     */
    interface MemberView extends ValueCallback2<MemberPresenter> {
        void setButtonEnabled(boolean enabled);

        void showInviteList(List<MemberInfoBean.InviteBean> inviteBeanList);

        void refreshPrivilegeList();

        void setInviteItemState(int index, boolean enabled);

        /**
         * Gives a presenter the hosting FragmentActivity without it keeping its own reference.
         */
        FragmentActivity getActivity();

        void setAutoRenew(boolean isOpen);

        void clearPrivileges();

        boolean isVipActive();

        void setLoadingVisible(boolean visible);

        void showPrivilegeList(List<MemberInfoBean.PrivilegeBean> privilegeBeanList);

        void hideLoading();

        void setMemberTipVisible(boolean inValid);

        /**
         * The date is passed as three separate ints plus indate, so the view does any formatting
         * itself.
         */
        void setExpireDate(int startTimeYear, int startTimeMonth, int startTimeDay, int indate);

        void showPriceText(String priceStr);

        void showVipLoading();

        void onTokenInvalid();

        void setAgreementChecked(boolean checked);

        void onConfirmShareChosen();

        boolean isRefreshing();

        /**
         * Two price pairs arrive in one call, each with a discounted and an original value, so the
         * view can show both card options together.
         */
        void showCardPrices(int discountPrice, int originPrice, int discountMinPrice, int originMinPrice);

        void setVipState(boolean isVip);

        void showLevelOneVip(boolean levelOne);

        void showCardPrice(int price, boolean isVip);

        void showExpireTime(String expireTime);

        void showVipContent(boolean isVip);

        void onNonVipLoaded();

        void onVipPaid();
    }
}
