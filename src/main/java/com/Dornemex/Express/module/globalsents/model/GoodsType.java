package com.Dornemex.Express.module.globalsents.model;

/**
 * 国际件物品类型：type 1 为文件，2 为其他有体积的物品；名称和说明显示在类型选项上
 */
public class GoodsType {

    private String name;
    private String desc;
    private int type;

    public GoodsType() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
