/*
 * Lets an implementing class expose its upstream CompletableSource through source().
 */
package app.rx.fuseable;

/**
 * 可以获取上游数据源的类实现此接口
 */
public interface SourceProvider {

    io.reactivex.CompletableSource source();
}
