/*
 * View-only screen contract exposing root View and layout id, messages, dialog dismissal, icon and
 * title.
 */
package app.view;

import android.view.View;

import androidx.annotation.DrawableRes;

/**
 * 功能:没有presenter的只有{@link View}的类。
 */
public interface ViewContract {
    View getView();
    int getLayoutId();
    void showMessage(String message);
    void dismissDialog();
    void setIcon(@DrawableRes int icon);
    void setTitle(String title);
}
