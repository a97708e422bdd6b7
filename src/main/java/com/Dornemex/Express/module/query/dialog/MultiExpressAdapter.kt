/*
 * Lists candidate express companies, each with its logo, short name and the one tracking number
 * given to the adapter, and keeps a single selection. selectedCom holds the chosen company's
 * number. Each bind marks a row and its checkbox selected when that row's number matches it. A
 * click stores the row's number and Company, then redraws every row so the earlier pick clears.
 * Callers can read both values but only clicks change them.
 */
package com.Dornemex.Express.module.query.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.Dornemex.Express.R
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.imageloader.config.ImageLoadConfig
import com.Dornemex.Express.interfaces.SingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.common.database.table.Company

import com.eltara.util.screen.DensityUtils
/**
 * @Description 多快递公司选择,adapter
 */
class MultiExpressAdapter(list: List<Company>?, private val kdNum: String?,
                          selectedCom: String
) :
    BaseQuickAdapter<Company, BaseViewHolder>(R.layout.layout_multi_express_item, list) {

    var selectedCom: String = selectedCom
        private set
    /**
     * Stays null until a row is clicked, even if the constructor's selectedCom already matches a
     * company in the list.
     */
    var selectedCompany:Company? = null
        private set

    override fun convert(helper: BaseViewHolder, item: Company) {
        helper.setText(R.id.tv_company, item.shortName ?: "")
        // Every row shows the same kdNum, because the number is fixed for the whole list and only
        // the company differs.
        helper.setText(R.id.tv_number, kdNum?:"")
        ImageLoader2.loadImage(
            ImageLoadConfig.newBuilder()
                .imageView(helper.getView(R.id.iv_logo)).url(item.logo).context(mContext)
                .width(DensityUtils.dp2px(30f))
                .height(DensityUtils.dp2px(30f))
                .build()
        )

        //获取快递受否为选中状态
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        val ivCheckbox = helper.getView<ImageView>(R.id.iv_checkbox)

        // Both branches set the state explicitly because recycled row views keep the selection of
        // whichever item they showed before.
        if (TextUtils.equals(selectedCom, item.number?:"")){
            llContent.isSelected=true
            ivCheckbox.isSelected=true
        }else{
            llContent.isSelected=false
            ivCheckbox.isSelected=false
        }
        llContent.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                selectedCom=item.number?:""
                selectedCompany=item
                // A full refresh is needed because the old row's position is not tracked, so only
                // redrawing every row clears its highlight.
                notifyDataSetChanged()
            }
        })

    }

}
