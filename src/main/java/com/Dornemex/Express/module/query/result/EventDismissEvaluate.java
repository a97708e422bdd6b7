package com.Dornemex.Express.module.query.result;

/**
 * @desc 关闭弹框提醒
 */

public class EventDismissEvaluate {
}
