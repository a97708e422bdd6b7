package app.mvp;

/**
 * MVP pattern的Presenter层抽象接口
 */
public interface BasePresenter {

    /**
     * 初始化方法
     */
    void start();

    /**
     * 销毁资源
     */
    void destroy();

}
