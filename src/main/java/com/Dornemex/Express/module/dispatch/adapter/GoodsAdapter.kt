/*
 * Shows cargo entries as compact rows, each with an optional label chip and a shortened cargo
 * name.
 */
package com.Dornemex.Express.module.dispatch.adapter

import android.widget.TextView
import com.Dornemex.Express.R
import com.Dornemex.Express.pojo.CargoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.text.StringUtils
class GoodsAdapter(list: MutableList<CargoBean>) :
    BaseQuickAdapter<CargoBean, BaseViewHolder>(R.layout.item_cargo_layout, list) {
    override fun convert(helper: BaseViewHolder, item: CargoBean?) {
        // A null item returns early and leaves the recycled row showing its previous content.
        if (null == item) {
            return
        }
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        // The label chip is visible only when the item has a non-empty label.
        helper.setVisible(
            R.id.qrb_label,
            StringUtils.isNotEmpty(item.getLabel())
        ).setText(R.id.qrb_label, item.getLabel())
        // Names longer than four characters are cut to four plus an ellipsis, so "ABCDEF" becomes
        // "ABCD..."; four characters or fewer show unchanged.
        tvContent.text = if (StringUtils.isNotEmpty(item.cargo) && item.cargo.length > 4)
            item.cargo.subSequence(0, 4).toString() + "..." else item.cargo
    }
}
