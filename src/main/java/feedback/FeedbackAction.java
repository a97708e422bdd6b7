/*
 * Lint-checked annotation that limits an annotated String to one of the five feedback action
 * values declared inside it.
 */
package feedback;

import androidx.annotation.StringDef;

@StringDef({FeedbackAction.SHOW, FeedbackAction.CLICK, FeedbackAction.UNINTERESTED, FeedbackAction.CLOSE, FeedbackAction.FAIL})
public @interface FeedbackAction {
    String SHOW = "show";                            //展示
    String CLICK = "click";                          //点击
    String UNINTERESTED = "uninterested";            //不感兴趣
    String CLOSE = "close";                 //关闭
    String FAIL = "fail";                   //加载失败
}
