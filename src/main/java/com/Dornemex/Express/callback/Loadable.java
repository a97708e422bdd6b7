/*
 * Contract for components that can load an additional page of data.
 */
package com.Dornemex.Express.callback;

/**
 * 加载更多接口
 */
public interface Loadable {
    void loadMore();
}
