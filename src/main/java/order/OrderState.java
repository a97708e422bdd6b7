/*
 * Order lifecycle states, each with a Chinese display label; Order_State_Other is the fallback for
 * unrecognized codes.
 */
package order;

public enum OrderState {
    Pending_Order("待接单"),
    Order_Received("已接单"),
    To_Be_Prepaid("待预支付"),
    To_Be_Paid("待支付"),
    Collecting("取件中"),
    Picked_Up("已取件"),
    On_The_Way("在途中"),
    Have_Been_Received("已签收"),
    Returned("已退回"),
    Reassigned("已改派"),

    User_Cancel("用户主动取消"),
    System_Cancel("系统取消"),

    Order_State_Other("默认状态,兜底用");

    private String label;

    OrderState(String label) {
        this.label = label;
    }
}
