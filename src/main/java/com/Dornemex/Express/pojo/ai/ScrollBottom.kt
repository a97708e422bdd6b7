package com.Dornemex.Express.pojo.ai

/**
 * 滚动到底部
 */
class ScrollBottom {
}
