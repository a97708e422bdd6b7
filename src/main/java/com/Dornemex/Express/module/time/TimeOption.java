package com.Dornemex.Express.module.time;

/**
 * 时效页面，选择器面板需要显示的数据结构
 * 城市选择，快递公司筛选
 */
public class TimeOption {

    public int level;//一级城市、二级城市、三级城市
    public String label;//城市名称
    public String text;//快递公司名称，筛选底部弹窗只有文本
    /**
     * Every option starts unselected until the panel marks it.
     */
    public boolean selected = false;//当前选择

}
