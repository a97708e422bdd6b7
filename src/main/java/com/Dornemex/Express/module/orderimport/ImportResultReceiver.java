package com.Dornemex.Express.module.orderimport;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

import org.json.JSONObject;

/**
 * 导入结果接收器接口
 * 用于处理不同类型的导入结果回调
 */
public interface ImportResultReceiver {
    
    /**
     * 处理导入结果
     * @param activity Activity上下文
     * @param result 导入结果数据
     * @param isSilence 是否静默导入
     * @param type 平台类型
     * @param bean 导入信息
     */
    void handleResult(FragmentActivity activity, JSONObject result, boolean isSilence, 
                     String type, OrderImportBean bean);
    
    /**
     * 获取导入结果的显示提供者
     * @return ImportDialogProvider 依赖提供者
     */
    ImportDialogProvider getProvider();
}
