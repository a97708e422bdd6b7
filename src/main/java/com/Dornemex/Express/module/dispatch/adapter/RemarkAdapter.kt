package com.Dornemex.Express.module.dispatch.adapter

import android.widget.TextView
import com.Dornemex.Express.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 给快递员的备注标签（物品与备注弹窗里的快捷备注），一项一个 item_remark_layout 文本
 */
class RemarkAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_remark_layout, list) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        (helper.itemView as TextView).text = item ?: ""
    }
}
