package titlebar;

/**
 * A screen whose native title bar a web page may change through kdJsBridge (changeNaviState,
 * setTitleBar): hide or show it, and set its background and text colours ("#rrggbb").
 */
public interface TitleBarOwner {

    void setTitleBarHidden(boolean hidden);

    void setTitleBarBackground(String color);

    void setTitleColor(String color);
}
