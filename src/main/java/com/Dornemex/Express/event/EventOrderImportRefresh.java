package com.Dornemex.Express.event;

/**
 * [刷新导入订单列表]
 *
 */
public class EventOrderImportRefresh {
}
