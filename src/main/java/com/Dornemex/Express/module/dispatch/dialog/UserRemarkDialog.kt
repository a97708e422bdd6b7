/*
 * Shows a full-width bottom dialog where a courier note for a DispatchGoodBean is typed, or built
 * by tapping remark chips, and then handed back through a callback. initDialogView picks the
 * starting text, wires up the editor and buttons, draws chips from the locally cached remarks, and
 * then requests the server's remark list. The server chips are appended after dropping any that
 * are already cached. Text edits and chip taps keep chip selection and the 30-character counter in
 * step through selectMatchingRemark. Confirming saves the text to the front of the cache, writes
 * it into the bean, calls the listener and dismisses; setGoodBean must precede view creation
 * because the bean is read there once.
 */
package com.Dornemex.Express.module.dispatch.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Dornemex.Express.ExpressApplication
import com.Dornemex.Express.R
import com.Dornemex.Express.api.service.ApiService
import com.Dornemex.Express.base.BaseViewBindDialogFragment
import com.Dornemex.Express.databinding.DialogUserRemarkBinding
import com.Dornemex.Express.module.datacache.DataCacheManager
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean
import com.Dornemex.Express.module.market.bean.RemarkItem
import com.Dornemex.Express.module.message.MessageParams
import com.google.gson.Gson
import com.eltara.util.AppContext
import com.eltara.widgets.toast.ToastUtil
import com.jalravex.httplib.RxMartinHttp
import com.jalravex.httplib.observers.DataObserver
import com.jalravex.httplib.utils.RxHttpManager
import com.jalravex.httplib.utils.Transformer
import com.eltara.util.screen.DensityUtils
import com.eltara.utils.log.LogUtils
import com.eltara.text.StringUtils
import java.text.MessageFormat

/**
 * 用户留言弹窗, 可在此编辑留言或者从常用留言中选择
 * 1. 首次进入立即请求服务端留言类型数据进行展示
 * 2. 确定并关闭时记得处理留言缓存到本地, 最大缓存条数为 16 条
 */
class UserRemarkDialog : BaseViewBindDialogFragment<DialogUserRemarkBinding>() {

    /**
     * Bean whose remark2Courier seeds the editor and receives the confirmed text; it stays null
     * unless setGoodBean is called, and then the listener gets null.
     */
    private var goodBean: DispatchGoodBean? = null
    /**
     * Read only when the finish button is clicked, so it can be set at any point before that.
     */
    private var onClickedListener: ((DispatchGoodBean?) -> Unit)? = null

    private val mList by lazy {
        arrayListOf<RemarkItem>()
    }

    /**
     * 用于展示缓存的快递员留言 集合
     */
    private val cacheRemarks by lazy {
        // Most recent first, because saveRemark inserts at index 0; saveRemark mutates this list
        // and the chip builders read it.
        DataCacheManager.getInstance().cacheRemarks
    }

    /**
     * Together with the full width ratio below, this anchors the dialog as a sheet along the
     * bottom edge.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidthRatio(): Float {
        return 1f
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogUserRemarkBinding {
        // The binding is not attached to the container here; the base dialog class decides where
        // the root view goes.
        return DialogUserRemarkBinding.inflate(inflater, container, false)
    }

    fun setGoodBean(goodsBean: DispatchGoodBean? = null): UserRemarkDialog {
        // A null argument is replaced by a fresh DispatchGoodBean, so after this call the confirm
        // path always has a bean to write into.
        goodBean = goodsBean ?: DispatchGoodBean()
        return this
    }

    fun setOnClickedListener(l: ((DispatchGoodBean?) -> Unit)? = null): UserRemarkDialog {
        onClickedListener = l
        return this
    }

    /**
     * Starting text, also used to reselect the matching chip once the server chips arrive.
     */
    private var userRemark = ""
    override fun initDialogView(rootView: View?, savedInstanceState: Bundle?) {
        // Precedence: the bean's existing remark first, then the newest cached remark, and
        // otherwise the literal default below.
        userRemark = if (StringUtils.isNotEmpty(goodBean?.remark2Courier)) {
            LogUtils.e(requestTag, "goodBean?.remark2Courier.orEmpty() = ${goodBean?.remark2Courier.orEmpty()}")
            goodBean?.remark2Courier.orEmpty()
        } else if (cacheRemarks.isNotEmpty()) {
            LogUtils.e(requestTag, "cacheRemarks[0] = ${cacheRemarks[0]}")
            cacheRemarks[0]
        } else {
            "到了打电话"
        }

        binding.etExtraThings.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Pure insertions and pure deletions (nothing replaced) re-run chip matching here.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    val currentText = binding.etExtraThings.text.toString()
                    selectMatchingRemark(currentText)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Updates the counter as length over 30, for example "12/30"; the chip click
                // checks enforce that limit on appended text.
                binding.tvNumberText.text = MessageFormat.format("{0}/30", s.length)
                if (StringUtils.isNotEmpty(s.toString())) {
                    binding.ivClearText.visibility = View.VISIBLE
                } else {
                    binding.ivClearText.visibility = View.INVISIBLE
                }
            }

        })
        // A hardware delete key also re-runs matching; returning false lets the editor still
        // handle the key.
        binding.etExtraThings.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val currentText = binding.etExtraThings.text.toString()
                selectMatchingRemark(currentText)
            }
            false
        }
        // Deselects the chips before clearing, because setText("") counts as a pure deletion only
        // when text exists.
        binding.ivClearText.setOnClickListener {
            clearSelectedRemarks()
            binding.etExtraThings.setText("")
        }
        binding.ivCloseDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btFinish.setOnClickListener {
            // Newlines are removed and the ends trimmed, so whitespace-only input is refused with
            // a toast and the dialog stays open.
            val tempRemark = if (binding.etExtraThings.text != null)
                binding.etExtraThings.text.toString().replace("\n", "").trim() else ""
            if (tempRemark.isEmpty()) {
                ToastUtil.show("请输入用户留言")
                return@setOnClickListener
            }
            // Saved before the callback, so the confirmed text becomes the first cached remark the
            // next time the dialog opens.
            saveRemark(tempRemark)
            goodBean?.remark2Courier = tempRemark
            onClickedListener?.invoke(goodBean)
            dismissAllowingStateLoss()
        }
        // The cached chips are drawn synchronously first, and the server chips are added after
        // them when the request succeeds.
        initViews()

        requestCourierRemarks()
    }

    private fun initViews() {
        binding.etExtraThings.setText(userRemark)
        LogUtils.e(requestTag, userRemark)
        // Passing an empty list means the result here is only the cached remarks, de-duplicated,
        // as unselected chips.
        val goodsBeanList = mergeServiceAndLocalRemarks(ArrayList())
        showRemarkView(goodsBeanList)
        selectMatchingRemark(userRemark)
    }

    private fun saveRemark(tempRemark: String) {
        // Moves an existing entry to the front instead of duplicating it; for example, saving "B"
        // into [A, B] gives [B, A].
        if (cacheRemarks.contains(tempRemark)) {
            cacheRemarks.remove(tempRemark)
        }
        cacheRemarks.add(0, tempRemark)
        LogUtils.e(requestTag, Gson().toJson(cacheRemarks))
        // Only the first 16 entries are persisted; with 17 in memory the oldest is dropped from
        // storage, while the in-memory list keeps all 17 until reloaded.
        val saveList = if (cacheRemarks.size > 16) cacheRemarks.subList(
            0,
            16
        ) else cacheRemarks
        LogUtils.e(requestTag, Gson().toJson(saveList))
        DataCacheManager.getInstance().saveRemarks(ArrayList(saveList))
    }

    /**
     * 清除掉选中的留言样式
     */
    private fun clearSelectedRemarks() {
        // Only the selected state is reset here; the chip views and their tags are left in place.
        val childCount: Int = binding.flCommentItem.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val childView: View = binding.flCommentItem.getChildAt(i)
            childView.isSelected = false
        }
    }

    /**
     * 选中相匹配的留言
     */
    private fun selectMatchingRemark(currentText: String?) {
        if (currentText == null) {
            return
        }
        val childCount: Int = binding.flCommentItem.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val childView: View = binding.flCommentItem.getChildAt(i)
            // Compares the whole trimmed text with each chip, so at most the chips with exactly
            // that text get selected; text combining two chips selects none.
            if (childView is TextView && TextUtils.equals(
                    currentText.trim(),
                    childView.text.toString()
                )
            ) {
                childView.isSelected = true
            } else {
                childView.isSelected = false
            }
        }
    }

    /**
     * The text colour comes from a color state list, so the isSelected changes made elsewhere can
     * restyle the chip without further code.
     */
    private fun createRemarkTextView(): TextView {
        val tv = TextView(context)
        tv.textSize = 12f
        tv.setSingleLine()
        tv.gravity = Gravity.CENTER
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item)
        tv.setTextColor(
            ContextCompat.getColorStateList(
                AppContext.getContext(),
                R.color.item_remark_courier_color
            )
        )
        return tv
    }

    private fun filterRepeatRemarks2(remarks: ArrayList<RemarkItem>): List<RemarkItem> {
        LogUtils.e(
            requestTag, "filterRepeatRemarks() - serviceItem = " + Gson().toJson(remarks)
        )
        // Moves the default remark, if the server sent it, to the front of the server list.
        val toFirstItem = remarks.firstOrNull { it.remark == "到了打电话" }
        if (toFirstItem != null) {
            remarks.remove(toFirstItem)
            remarks.add(0, toFirstItem)
        }

        val resultList = ArrayList<RemarkItem>()
        // Drops server remarks already present in the cache, since initViews has already drawn
        // those; for example, server [P, Q] with cache [Q] yields [P].
        remarks.forEach { remarkItem ->
            if (!cacheRemarks.contains(remarkItem.remark)) {
                resultList.add(remarkItem)
            }
        }
        return resultList
    }

    private fun showRemarkView(goodsBeanList: List<RemarkItem>) {
        LogUtils.e(
            requestTag, "showRemarkView() - goodsBeanList = " + Gson().toJson(goodsBeanList)
        )
        // Chips are appended to flCommentItem, so a second call adds to the existing chips rather
        // than replacing them.
        for (remarkBean in goodsBeanList) {
            val tv: TextView? = createRemarkTextView()
            tv!!.text = remarkBean.remark
            // The tag keeps the source RemarkItem, and the initial selection comes from its
            // isSelected flag.
            tv.tag = remarkBean
            tv.isSelected = remarkBean.isSelected
            val padding: Int = DensityUtils.dp2px(7f)
            tv.setPadding(padding, 0, padding, 0)
            tv.setOnClickListener { v ->
                val currentText = (v as TextView).text.toString()
                // Deselecting removes every occurrence of the chip text from the editor and then
                // moves the cursor to the end.
                if (tv.isSelected) {
                    tv.isSelected = false
                    val previousText = binding.etExtraThings.text.toString()
                    val updatedText =
                        previousText.replace(SPLIT_TEXT + currentText, "")
                            .replace(currentText, "")
                    binding.etExtraThings.setText(updatedText)
                    binding.etExtraThings.setSelection(binding.etExtraThings.text.length)
                } else {
                    val previousText = binding.etExtraThings.text.toString()
                    // Shakes the counter instead of appending when the text is already over 30;
                    // for example, 25 characters plus a 6-character chip gives 31, which also
                    // shakes.
                    if (previousText.length > 30) {
                        val shakeAnim = AnimationUtils
                            .loadAnimation(ExpressApplication.getContext(), R.anim.shake)
                        binding.tvNumberText.startAnimation(shakeAnim)
                        return@setOnClickListener
                    }
                    val combinedText = previousText + currentText
                    if (combinedText.length > 30) {
                        val shakeAnim = AnimationUtils
                            .loadAnimation(ExpressApplication.getContext(), R.anim.shake)
                        binding.tvNumberText.startAnimation(shakeAnim)
                        return@setOnClickListener
                    }
                    val splitText = SPLIT_TEXT + combinedText
                    // Uses the prefixed form when it fits within 30 characters, and otherwise the
                    // plain concatenation, which was already checked against the limit.
                    val updatedText =
                        if (splitText.length <= 30) splitText else combinedText
                    // The chip is selected before setText, because a replacing setText does not
                    // re-run matching through onTextChanged.
                    tv.isSelected = true
                    binding.etExtraThings.setText(updatedText)
                    binding.etExtraThings.setSelection(binding.etExtraThings.text.length)
                }
            }
            val params: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(26f)
            )
            // Chips get a height of 26dp, 7dp of side padding and 10dp of side margins, with the
            // width fitted to their text.
            params.leftMargin = DensityUtils.dp2px(10f)
            params.rightMargin = DensityUtils.dp2px(10f)
            tv.layoutParams = params
            binding.flCommentItem.addView(tv)
        }
    }

    override fun onDestroyView() {
        // Requests tagged with requestTag are cancelled so that a late response does not update views
        // after they are destroyed.
        RxHttpManager.getInstance().cancel(requestTag)
        super.onDestroyView()
    }

    override fun initWindow() {
        super.initWindow()
        // Replaces the window animation with a bottom enter and exit style after the base class
        // has set up the window.
        dialog?.window?.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit)
    }

    /**
     * 请求常用留言类型
     */
    private fun requestCourierRemarks() {
        // Posts signed parameters for courierLeaMsgList, with threading handled by the shared
        // scheduler transformer.
        RxMartinHttp
            .createApi(ApiService::class.java)
            .post(MessageParams.buildSignedParams("courierLeaMsgList", null))
            .compose(Transformer.switchObservableSchedulers())
            .subscribe(object : DataObserver<List<RemarkItem>>() {
                // This tag is what onDestroyView cancels, tying the request's lifetime to the
                // view.
                override fun setTag(): String {
                    return requestTag
                }

                // A null payload leaves only the cached chips; otherwise the filtered server chips
                // are added and the initial text is matched again.
                override fun onSuccess(data: List<RemarkItem>?) {
                    if (data != null) {
                        LogUtils.e(requestTag, Gson().toJson(data))
                        val finalList = filterRepeatRemarks2(ArrayList(data))
                        showRemarkView(finalList)
                        selectMatchingRemark(userRemark)
                    }
                }

                // On error, the chip row keeps only the cached remarks drawn by initViews.
                override fun onError(errorMsg: String) {

                }

            })
    }

    /**
     * 合并服务端返回的常用留言和用户自定义缓存
     */
    private fun mergeServiceAndLocalRemarks(serviceItem: ArrayList<RemarkItem>): List<RemarkItem> {
        // Moves the default remark to the front of the server items before the cached items are
        // placed above it.
        val toFirstItem = serviceItem.firstOrNull { it.remark == "到了打电话" }
        if (toFirstItem != null) {
            serviceItem.remove(toFirstItem)
            serviceItem.add(0, toFirstItem)
        }
        LogUtils.e(requestTag, "mergeServiceAndLocalRemarks() - serviceItem - " + Gson().toJson(serviceItem))
        // Cached strings become unselected RemarkItems of type 0.
        val currentItem = cacheRemarks.mapTo(ArrayList(cacheRemarks.size)) {
            RemarkItem().apply {
                isSelected = false
                remark = it
                type = 0
            }
        }
        LogUtils.e(requestTag, "mergeServiceAndLocalRemarks() - serviceItem - " + Gson().toJson(currentItem))
        // 添加到服务端常用留言之上
        serviceItem.addAll(0, currentItem)
        LogUtils.e(
            requestTag,
            "mergeServiceAndLocalRemarks() - serviceItem.distinctBy - " + Gson().toJson(
                serviceItem.distinctBy { it.remark })
        )
        // distinctBy keeps the first occurrence, so a cached copy wins over a server copy; for
        // example, [Q, Z] placed before [default, P, Q] yields [Q, Z, default, P].
        return serviceItem.distinctBy { it.remark }
    }

    companion object {
        // 不使用任何标点进行分隔
        private const val SPLIT_TEXT: String = ""
    }
}
