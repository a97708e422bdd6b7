package contract;

import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.MemberInfoBean;
import java.util.List;

/**
 * View and presenter contracts of the screens that name MemberCardContract; the members are the ones those
 * screens implement and call.
 */
public interface MemberCardContract {
    interface Presenter {
        void buyMember();
        void openExpireReminder();
        void queryPayResult();
        void refreshMemberInfo();
        void selectCard(int arg);
        void shareToFriends(boolean hasVip, int inviteCount, boolean newInvite);
        void showMemberProtocol();
        void showMemberRule();
    }

    interface View2 {
        void arrangePrivileges(boolean isEnablePublishCode);
        void dismissLoading();
        FragmentActivity getHostActivity();
        void gotoLogin();
        boolean isInMain();
        void purchase();
        void resetInvites();
        void setAgreeChecked(boolean checked);
        void setCardInfo(MemberInfoBean.CardInfo monthCardInfo, MemberInfoBean.CardInfo seasonCardInfo);
        void setLoading(boolean loading);
        void setPresenter(MemberCardContract.Presenter presenter);
        void setPrivileges(List<MemberInfoBean.PrivilegeBean> privilegeBeans);
        void showCongratsDialog();
        void showExpireDate(String date);
        void showInvites(List<MemberInfoBean.InviteBean> invites);
        void showLeastCost(int leastCost, boolean isMember);
        void updateMemberState(boolean isMember);
    }
}
