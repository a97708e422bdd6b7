package com.Dornemex.Express.module.sendingwelfare

/**
 * Use DEFAULT when neither VIP nor ACTIVITY applies.
 */
enum class PayTypeFlag {
    VIP,//开通会员
    ACTIVITY,//特权活动
    DEFAULT//默认
}
