package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新拦截判定
 *
 */
public interface RefreshGuard {
    /**
     * 判断当前是否允许刷新
     *
     * @param layout RefreshLayout
     * @return 当前是否允许刷新
     */
    boolean canRefresh(@NonNull RefreshLayout layout);
}
