package com.Dornemex.Express.module.member.entry.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.MemberInfoBean;

import java.util.List;

/**
 * MVP contract for the member card page.
 */
public interface MemberCardContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取vip的支付状态
         */
        void getVipPayStatus();

        /**
         * 获取用户vip信息
         */
        void getMemberCardInfo();

        /**
         * 支付vip费用
         */
        void payMoney();

        /**
         * 展示vip协议框
         */
        void showProtocolDialog();

        /**
         * 邀请朋友使用vip会员
         *
         * @param hasVip      是否已经购卡
         * @param inviteCount 已经邀请的人数
         * @param new_invite  是否展示VIP会员拉新二次弹窗
         */
        void inviteMember(boolean hasVip, int inviteCount, boolean new_invite);

        /**
         * 展示会员卡规则
         */
        void showMemberRule();

        /**
         * The presenter narrows card selection to this single id, replacing its default set.
         */
        void setVipType(int status);

        /**
         * 会员中心页，点击开启添加路径按钮
         */
        void vipSubscribe();
    }

    /**
     * Methods the presenter calls back into while its requests run.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 关闭loading，由于支付后立即请求数据会存在查询不及时，需要在用户支付后展示loading，关闭的逻辑由Presenter控制，
         * View提供该方法让Presenter调用{@link Presenter#getVipPayStatus()}
         */
        void closeLoadingDialog();

        /**
         * 展示微信支付成功后的提示
         */
        void showMemberTip();

        /**
         * 更新会员信息：包括过期时间是否vip用户
         *
         * @param dateText 会员卡过期时间
         */
        void setMemberCardDate(String dateText);

        /**
         * 显示会员详情，根据会员的信息展示包月、季度等信息
         *
         * @param monthBean  包月会员信息
         * @param seasonBean 季度会员信息
         */
        void setMemberCardPrice(MemberInfoBean.CardInfo monthBean, MemberInfoBean.CardInfo seasonBean);


        /**
         * 设定用户协议是否勾选
         *
         * @param agree 用户协议是否勾选
         */
        void setAgreeMemberProtocol(boolean agree);

        /**
         * 显示vip相关权益
         *
         * @param list vip相关权益
         */
        void showMemberComList(List<MemberInfoBean.PrivilegeBean> list);

        /**
         * @param monthPrice 月卡价格
         * @param isVip      当前用户是否是vip
         */
        void setMemberButton(int monthPrice, boolean isVip);

        /**
         * @param hasInvite 是否显示邀请好友页面，需要只有用户为L1级用户后才显示
         */
        void setInviteMember(boolean hasInvite);

        /**
         * 清除邀请列表
         */
        void clearInviteMember();

        /**
         * 设置用户是否是vip
         *
         * @param isVip 是否vip
         */
        void setVip(boolean isVip);

        /**
         * 展示邀请列表
         *
         * @param inviteBeans 邀请列表
         */
        void setInviteMember(List<MemberInfoBean.InviteBean> inviteBeans);

        /**
         * 当前页面在首页展示
         *
         * @return 是否在首页展示
         */
        boolean isShowInMain();

        /**
         * @param isVip 是否是vip，展示或者隐藏购买会员后会出现的信息
         */
        void changeMemberCardView(boolean isVip);

        /**
         * Hosts dialogs, login and sharing, so it must return a live activity while requests are
         * in flight.
         */
        FragmentActivity getAct();

        /**
         * Called when the user picks option 0 in the share confirmation dialog.
         */
        void openMember();

        /**
         * Called when the server reports the token as invalid.
         */
        void showLogin();
    }
}
