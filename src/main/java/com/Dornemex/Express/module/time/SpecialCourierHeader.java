package com.Dornemex.Express.module.time;

/**
 * Title: SpecialCourierHeader
 * <p>
 * Description: 折叠子类列表的头部布局所对应的实体类
 * </p>
 */
public class SpecialCourierHeader {
    public String companyName;
    public String timePathText;
    public int marketCount;
    public boolean isExpanded = false;
}
