/*
 * Shows a dialog that either offers to look up a tracking number with its courier logo or to start
 * a shipment from a sender's name, phone and address. Callers chain the setters, which only store
 * values in private fields, and then show the dialog. onCreate runs initView, which reads those
 * fields once to fill or hide the view groups, wire the close and confirm buttons and size the
 * window. Setters called after the first show therefore do not change what is displayed.
 */
package com.Dornemex.Express.module.clipboard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.Dornemex.Express.R
import com.Dornemex.Express.imageloader.GlideUtil
import com.Dornemex.Express.imageloader.config.ConfigUtil
import com.eltara.util.screen.DensityUtils
import com.eltara.utils.log.LogUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 快递单号快捷查询或者地址推荐点击弹窗
 */
class ClipBoardOperaDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {
    /**
     * The view fields are bound only in initView, so reading them before the dialog is first shown
     * throws UninitializedPropertyAccessException.
     */
    lateinit var iv_close: ImageView
    lateinit var tv_title: TextView
    lateinit var bt_confirm: QMUIRoundButton

    // 快递单号内容
    lateinit var ll_query_content: LinearLayout
    lateinit var iv_express_logo: ImageView
    lateinit var tv_express_number: TextView

    // 发件人信息
    lateinit var ll_name_content: LinearLayout
    lateinit var tv_name: TextView
    lateinit var ll_phone_content: LinearLayout
    lateinit var tv_phone: TextView
    lateinit var ll_address_content: LinearLayout
    lateinit var tv_address: TextView


    // 宽度占屏幕的比例
    private var widthScale = 0.0

    // 当前进行的操作的类型
    var clipBoardOperation = OPERATION_TYPE_QUERY

    /**
     * Only OPERATION_TYPE_SEND is tested in initView, so any other type value, not just 1,
     * produces the query layout.
     */
    companion object {
        const val OPERATION_TYPE_QUERY = 1
        const val OPERATION_TYPE_SEND = 2
    }

    // 标题
    private var titleText = "温馨提示"

    // 提交按钮的监听器
    private var confirmListener: ((ClipBoardOperaDialog) -> Unit)? = null

    // 快递单号展示相关的数据
    private var expressLogo = ""
    /**
     * expressName and trackingNumber are joined into one label, for example "A" and "123" give "A:
     * 123" with two spaces after the colon.
     */
    private var expressName = ""
    private var trackingNumber = ""

    // 发件人信息展示相关的数据
    private var sendName = ""
    private var sendPhone = ""
    private var sendAddress = ""


    /**
     * Dialog calls onCreate once, on the first show, so all setter values must be in place before
     * that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then set as content, so the dialog window
        // supplies the layout parameters.
        val content: View = LayoutInflater.from(context).inflate(R.layout.dialog_clip_board_opera, null)
        setContentView(content)
        initView(content)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(view: View) {
        iv_close = view.findViewById<ImageView>(R.id.iv_close)!!
        tv_title = view.findViewById<TextView>(R.id.tv_title)!!

        ll_query_content = view.findViewById<LinearLayout>(R.id.ll_query_content)!!
        iv_express_logo = view.findViewById<ImageView>(R.id.iv_express_logo)!!
        tv_express_number = view.findViewById<TextView>(R.id.tv_express_number)!!
        tv_express_number.paint.isFakeBoldText = true


        ll_name_content = view.findViewById<LinearLayout>(R.id.ll_name_content)!!
        tv_name = view.findViewById<TextView>(R.id.tv_name)!!
        tv_name.paint.isFakeBoldText = true

        ll_phone_content = view.findViewById<LinearLayout>(R.id.ll_phone_content)!!
        tv_phone = view.findViewById<TextView>(R.id.tv_phone)!!
        tv_phone.paint.isFakeBoldText = true

        ll_address_content = view.findViewById<LinearLayout>(R.id.ll_address_content)!!
        tv_address = view.findViewById<TextView>(R.id.tv_address)!!
        tv_address.paint.isFakeBoldText = true


        bt_confirm = view.findViewById<QMUIRoundButton>(R.id.bt_confirm)!!

        // The send mode shows the three sender rows and hides the tracking row, while the else
        // branch does the reverse, so exactly one set of rows is visible.
        if (clipBoardOperation == OPERATION_TYPE_SEND) {
            ll_query_content.visibility = View.GONE
            tv_name.text = sendName
            ll_name_content.visibility = View.VISIBLE
            tv_phone.text = sendPhone
            ll_phone_content.visibility = View.VISIBLE
            tv_address.text = sendAddress
            ll_address_content.visibility = View.VISIBLE
            bt_confirm.text = "立即寄件"
        } else {
            // 快递logo
            LogUtils.e("ClipBoardOperaDialog: $expressLogo")
            // The logo is requested at 30dp square, and the same failure drawable is used while
            // loading and on error, so an empty or bad URL still shows an image.
            GlideUtil.displayImage(
                    ConfigUtil.getDefaultConfig()
                            .setTargetWidth(DensityUtils.dp2px(30f))
                            .setTargetHeight(DensityUtils.dp2px(30f))
                            .setUrl(expressLogo)
                            .setImageView(iv_express_logo)
                            .setContext(context)
                            .setPlaceHolder(R.drawable.kd100_loading_fail)
                            .setError(R.drawable.kd100_loading_fail)
                            .build()
            )
            // 快递名和单号
            tv_express_number.text = "$expressName:  $trackingNumber"
            ll_query_content.visibility = View.VISIBLE
            // 发件信息隐藏
            ll_name_content.visibility = View.GONE
            ll_phone_content.visibility = View.GONE
            ll_address_content.visibility = View.GONE

            bt_confirm.text = "立即查询"

        }


        // The isShowing check keeps a repeated tap from dismissing a dialog that is already
        // closing.
        iv_close.setOnClickListener {
            if (isShowing) dismiss()
        }

        tv_title.text = titleText

        // The listener receives the dialog itself but the dialog does not dismiss on confirm, so
        // the callback must call dismiss when needed.
        bt_confirm.setOnClickListener {
            confirmListener?.invoke(this)
        }

        window?.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit)
        val attributes = window?.attributes
        // A widthScale of 0.0, the default, leaves the window at WRAP_CONTENT. Any other value is
        // multiplied by the screen width, for example 0.8 on a 1080px screen gives 864px.
        if (widthScale == 0.0) {
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            attributes?.width = (context.resources.displayMetrics.widthPixels * widthScale).toInt()
        }
        window?.attributes = attributes
    }


    /**
     * 宽度占屏幕宽度的百分比
     */
    fun setWidthScale(widthScale: Double): ClipBoardOperaDialog {
        this.widthScale = widthScale
        return this
    }


    /**
     * 操作类型：查询、寄件
     */
    fun setOperationType(type: Int = OPERATION_TYPE_QUERY): ClipBoardOperaDialog {
        // The type is read only in initView, so it must be set before the first show to pick the
        // layout.
        this.clipBoardOperation = type
        return this
    }

    /**
     * 标题设置
     */
    fun setTitle(title: String = "温馨提示"): ClipBoardOperaDialog {
        // This overload takes a String and stores it for the layout's own title text view instead
        // of the window title.
        this.titleText = title
        return this
    }

    fun setExpressLogo(logo: String): ClipBoardOperaDialog {
        this.expressLogo = logo
        return this
    }

    fun setExpressName(name: String): ClipBoardOperaDialog {
        this.expressName = name
        return this
    }

    fun setTrackingNumber(number: String): ClipBoardOperaDialog {
        this.trackingNumber = number
        return this
    }

    fun setSendName(name: String): ClipBoardOperaDialog {
        this.sendName = name
        return this
    }

    fun setSendPhone(phone: String): ClipBoardOperaDialog {
        this.sendPhone = phone
        return this
    }

    fun setSendAddress(address: String): ClipBoardOperaDialog {
        this.sendAddress = address
        return this
    }

    /**
     * 回调
     */
    fun setOnConfirmClickListener(confirmFun: ((ClipBoardOperaDialog) -> Unit)? = null): ClipBoardOperaDialog {
        // Passing null, the default, clears the callback, and the confirm button then does
        // nothing.
        this.confirmListener = confirmFun
        return this
    }
}
