package app.rx.fuseable;

/**
 * 可以获取 Flowable 对象的类实现此接口
 */
public interface FlowableProvider<T> {

    io.reactivex.Flowable<T> getFlowable();
}
