/*
 * Binds each BackPlatformData to a round tag button in a single-choice list. convert gives the
 * button the selected style when its itemValue matches selectedTag's, and the unselected style
 * otherwise. A click stores the item in selectedTag and passes it to the listener set through
 * setOnTagClickedListener. It then calls notifyDataSetChanged, so every row is bound again and
 * only matching tags keep the selected style.
 */
package com.Dornemex.Express.module.returnsent.adapter

import android.content.res.ColorStateList
import android.graphics.Color

import com.Dornemex.Express.R
import com.Dornemex.Express.pojo.backgoods.BackPlatformData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

import com.eltara.util.screen.DensityUtils
class BackPlatformAdapter(data: List<BackPlatformData>?) :
    BaseQuickAdapter<BackPlatformData, BaseViewHolder>(
        R.layout.layout_back_platform_item,
        data
    ){

    /**
     * Tags are matched by itemValue, not by object identity. While this is null, an item whose
     * itemValue is also null still counts as selected, because null equals null.
     */
    var selectedTag: BackPlatformData?=null

    private fun getSelectedColor(): Int {
        return Color.parseColor("#0082FA")
    }
    private fun getUnselectedColor(): Int {
        return Color.parseColor("#B2BAC1")
    }
    override fun convert(holder: BaseViewHolder, item: BackPlatformData) {
        val tagButton = holder.getView<QMUIRoundButton>(R.id.item_bt_tag)
        tagButton.text = item.itemName ?: ""
        if (selectedTag?.itemValue == item.itemValue) {
            (tagButton.background as QMUIRoundButtonDrawable).setBgData(
                ColorStateList.valueOf(
                    getSelectedColor()
                )
            )
            (tagButton.background as QMUIRoundButtonDrawable).setStroke(
                0,
                getSelectedColor()
            )
            tagButton.setTextColor(Color.WHITE)
        } else {
            (tagButton.background as QMUIRoundButtonDrawable).setBgData(
                ColorStateList.valueOf(
                    Color.WHITE
                )
            )
            (tagButton.background as QMUIRoundButtonDrawable).setStroke(
                DensityUtils.dp2px(0.5f),
                getUnselectedColor()
            )
            tagButton.setTextColor(Color.parseColor("#001A32"))
        }
        // The listener is set again on every bind so that it captures the current item. The full
        // refresh afterwards makes the previously selected tag lose its style.
        tagButton.setOnClickListener {
            selectedTag = item
            mOnTagClickedListener?.invoke(item)
            notifyDataSetChanged()
        }
    }
    private var mOnTagClickedListener: ((BackPlatformData) -> Unit)?=null
    fun setOnTagClickedListener(listener:(BackPlatformData)->Unit){
        mOnTagClickedListener = listener
    }



}
