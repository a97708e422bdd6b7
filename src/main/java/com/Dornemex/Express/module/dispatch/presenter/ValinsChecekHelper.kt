/*
 * Decides, when the user switches courier brand or carrier, whether the insured-value setting has
 * to change, and asks the user in a confirmation dialog before changing it. attachTo must be
 * called first: it registers the helper as a lifecycle observer of the activity and stores that
 * activity as the host for every dialog. Each check method tests its cases in a fixed order, shows
 * at most one dialog and returns, and reports the new insurance through the caller's callback only
 * when the user confirms. Cancelling a dialog does nothing. When the activity is destroyed, HTTP
 * requests tagged with this class's tag are cancelled.
 */
package com.Dornemex.Express.module.dispatch.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean
import com.Dornemex.Express.module.dialog.ConfirmDialog
import com.Dornemex.Express.module.dialog.DialogUtils
import com.Dornemex.Express.module.dispatch.model.ValinsType
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean
import com.jalravex.httplib.utils.RxHttpManager
import com.eltara.util.number.NumberUtils
/**
 * @Description: 处理切换品牌或运力时保价相关的逻辑
 */
class ValinsChecekHelper : DefaultLifecycleObserver {

    /**
     * Set only by attachTo; because it is lateinit, calling either check method before attachTo
     * throws when a dialog is about to be shown.
     */
    private lateinit var activity: FragmentActivity


    /**
     * Returns this so it can be chained onto construction; the registered observer is what lets
     * onDestroy run.
     */
    fun attachTo(activity: FragmentActivity): ValinsChecekHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    /**
     * 打开品牌预览后选择其他品牌时，判断是否需要切换对应得保价
     *
     * 这里处理的逻辑是：
     * 1：原品牌未选择保价（保价金额为0元），切新品牌若强制保价，弹窗确认，确认则保价切为无
     * 2：原品牌已设置保价，且保价金额>0元，切新品牌不支持保价，弹窗确认，确认则保价切为无
     * 3：原品牌已设置保价，且保价金额>0元，切新品牌支持保价，但物品价格超出品牌最大上限，弹窗确认，确认则保价切为新品牌上限支持
     * 4：原品牌已设置保价，且保价金额>0元，切新品牌支持保价，物品价格未超出品牌最大上限，弹窗确认，确认则保价切为物品价格
     * 其他情况：无弹窗，继续切换品牌
     *
     * 弹窗取消时不做任何处理
     *
     *
     * @param oldCom 当前已设置的快递品牌信息
     * @param newCom 将要切换到的快递品牌信息
     * @param goodValue 物品价格
     * @param continueAction 当无需显示弹窗提醒时，执行继续切换品牌的操作
     * @param switchAction 切换保价的action {保价类型，保价金额}
     */
    fun checkBrandSwitch(oldCom: ExpressBrandBean?,
                         newCom: ExpressBrandBean,
                         goodValue: Long,
                         continueAction: () -> Unit,
                         switchAction: (ValinsType, Long) -> Unit) {

        //如果已选品牌为空，可以继续切换（首页预览）
        if (oldCom == null) {
            // No dialog and no insurance change in this path; the caller simply proceeds with the
            // brand switch.
            continueAction()
            return
        }
        // Cases 1 to 4 below all compare this parsed old price with zero. A price that is neither
        // 0.0 nor positive matches none of them and falls through to continueAction.
        val valinsPrice = NumberUtils.parseDouble(oldCom.valinsPayPrice)

        // 1：原品牌未选择保价（保价金额为0元），切新品牌若强制保价，弹窗确认，确认则保价切为无
        if (valinsPrice == 0.0 && newCom.isForceValins) {
            // Case 1 needs two things: the old price is exactly zero and the new brand forces
            // insurance. Confirming reports NO_VALINS with amount 0.
            DialogUtils.showDialog(activity,
                    "切换保价服务",
                    "您在${oldCom.brandName}快递未选择保价服务，将要切换的${newCom.brandName}运力有最低保费标准，是否继续切换？",
                    "暂不切换",
                    "是，确认",
                    false,
                    object : ConfirmDialog.DialogButtonListener {
                        override fun onConfirm() {
                            //设置保价为无
                            switchAction(ValinsType.NO_VALINS, 0L)
                        }

                        override fun onCancel() {

                        }
                    })
            return
        }

        // 2：原品牌已设置保价，且保价金额>0元，切新品牌不支持保价，弹窗确认，确认则保价切为无
        if (valinsPrice > 0 && !newCom.isSupportValins) {
            // This check runs before cases 3 and 4, so a brand without insurance support never
            // reaches the limit comparisons.
            DialogUtils.showDialog(activity,
                    "切换保价服务",
                    "您在${oldCom.brandName}快递已设置了保价服务，将要切换的${newCom.brandName}快递暂未支持保价，切换后设置的保价将被取消，是否继续切换？",
                    "否，再想想",
                    "是，确认",
                    false,
                    object : ConfirmDialog.DialogButtonListener {
                        override fun onConfirm() {
                            //设置保价为无
                            switchAction(ValinsType.NO_VALINS, 0L)
                        }

                        override fun onCancel() {

                        }
                    })
            return
        }

        // 3：原品牌已设置保价，且保价金额>0元，切新品牌支持保价，但物品价格超出品牌最大上限，弹窗确认，确认则保价切为新品牌上限支持
        //    物品价格超出品牌上限通过判断 ： 1: goodValue>valinsMax; 2: valinsMax>0
        if (valinsPrice > 0 && newCom.isSupportValins && goodValue > newCom.valinsMax && newCom.valinsMax > 0) {
            // Worked example: valinsMax 2000 and goodValue 3000 match this case, and confirming
            // reports VALINS_CUSTOM with 2000. When valinsMax is 0, both this case and case 4 are
            // skipped, so an insured switch to that brand ends in continueAction with no dialog.
            DialogUtils.showDialog(activity,
                    "切换保价服务",
                    "您在${oldCom.brandName}快递已设置了保价服务，将要切换的${newCom.brandName}快递最高仅支持保价${newCom.valinsMax}元，是否继续切换并设置物品价值为${newCom.valinsMax}元？",
                    "否，再想想",
                    "是，确认",
                    false,
                    object : ConfirmDialog.DialogButtonListener {
                        override fun onConfirm() {
                            //设置保价为新品牌支持的最大金额
                            switchAction(ValinsType.VALINS_CUSTOM, newCom.valinsMax.toLong())
                        }
                        override fun onCancel() { }
                    })
            return
        }

        // 4：原品牌已设置保价，且保价金额>0元，切新品牌支持保价，物品价格未超出品牌最大上限
        if (valinsPrice > 0 && newCom.isSupportValins && goodValue <= newCom.valinsMax && newCom.valinsMax > 0) {
            // Worked example: goodValue 1500 and valinsMax 2000 match this case. Confirming
            // reports VALINS_CUSTOM 1500, which is the goods value and not the old insured price.
            // goodValue equal to valinsMax also lands here.
            DialogUtils.showDialog(activity,
                    "切换保价服务",
                    "您在${oldCom.brandName}快递已设置了保价服务，将要切换的${newCom.brandName}快递,对应的保费价格可能发生变化",
                    "否，再想想",
                    "确认",
                    false,
                    object : ConfirmDialog.DialogButtonListener {
                        override fun onConfirm() {
                            //设置保价为物品价格
                            switchAction(ValinsType.VALINS_CUSTOM, goodValue)
                        }

                        override fun onCancel() {

                        }
                    })
            return
        }


        //其他情况，可以切换品牌
        continueAction()
    }


    /**
     * 寄件时，切换运力，需要检测并提示用户保价相关信息的变更
     *
     * @param vanlinsType 当前已设置的保价类型
     * @param oldCom 当前已设置的运力信息
     * @param newCom 将要切换的运力信息
     * @param valinsPrice 保价金额
     * @param switchAction 回调新的保价金额：未设置保价时直接回调，否则在弹窗[确认]时回调
     */
    fun checkValinsSwitch(vanlinsType: ValinsType,
                          oldCom: AllCompanyBean,
                          newCom: AllCompanyBean,
                          valinsPrice: String,
                          switchAction: ((Long) -> Unit)? = null) {
        // Without insurance there is nothing to warn about, so the callback, if one was given,
        // gets 0 immediately and no dialog is shown.
        when {
            vanlinsType == ValinsType.NO_VALINS -> {
                switchAction?.invoke(0L)
                return
            }
        }

        //已设置保价，新快递不支持保价
        if (!newCom.isSupportValins) {
            // The carrier branches below are reached only when insurance is set. This one comes
            // first, so a carrier that cannot insure always ends with 0 once the user confirms.
            DialogUtils.showDialog(activity,
                    "切换保价服务",
                    "您在${oldCom.name}快递已设置了保价服务，将要切换的${newCom.name}快递暂未支持保价，切换后设置的保价将被取消，是否继续切换？",
                    "否，再想想",
                    "是，确认",
                    false,
                    object : ConfirmDialog.DialogButtonListener {
                        override fun onConfirm() {
                            //切换之后恢复到无保价
                            switchAction?.invoke(0)
                        }

                        override fun onCancel() {

                        }
                    })
            return
        }

        //保价金额是否超出最大保价金额
        if (NumberUtils.parseDouble(newCom.maxValinspay) > 0 &&
                NumberUtils.parseDouble(newCom.maxValinspay) < NumberUtils.parseDouble(valinsPrice)) {
            // A maxValinspay that parses to 0 skips this limit check. Worked example: maxValinspay
            // "5000" and valinsPrice "8000" show this dialog, and confirming reports 5000.
            DialogUtils.showDialog(activity,
                    "切换保价服务",
                    "您在${oldCom.name}快递已设置了保价服务，将要切换的${newCom.name}快递最高仅支持保价${newCom.maxValinspay}元，是否继续切换并设置物品价值为${newCom.maxValinspay}元？",
                    "否，再想想",
                    "是，确认",
                    false,
                    object : ConfirmDialog.DialogButtonListener {
                        override fun onConfirm() {
                            //保价金额设为新快递支持的最高金额
                            switchAction?.invoke(NumberUtils.parseLong(newCom.maxValinspay))
                        }

                        override fun onCancel() {

                        }
                    })
            return
        }

        //弹窗，正常保价切换提醒
        DialogUtils.showDialog(activity,
                "切换保价服务",
                "您在${oldCom.name}快递已设置了保价服务，将要切换的${newCom.name}快递，对应保费价格可能发生变化",
                "暂不切换",
                "确认",
                false,
                object : ConfirmDialog.DialogButtonListener {
                    // The carrier supports insurance and the price is within its limit, so
                    // confirming reports the existing price unchanged, parsed to Long.
                    override fun onConfirm() {
                        //保留原值
                        switchAction?.invoke(NumberUtils.parseLong(valinsPrice))
                    }

                    override fun onCancel() {

                    }
                })

    }

    companion object {

        /**
         * Request tag that onDestroy cancels on; it only affects requests that were started with
         * this same tag.
         */
        private const val TAG:String = "ValinsChcekHelper"

    }

    /**
     * [DefaultLifecycleObserver]
     */

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs when the attached activity is destroyed, which ties cancellation of those tagged
        // requests to the activity's lifetime.
        RxHttpManager.getInstance().cancel(TAG)
    }

}
