/*
 * Reports the soft keyboard showing and hiding by tracking the height of the window's visible
 * area. Each watcher hangs a global-layout listener on an activity's decor view. On every layout
 * pass it compares the measured height with the last stored one and calls the current
 * KeyboardListener when the change is above 200 px. attach looks up or creates one watcher per
 * decor view and listener class, then installs the listener on it.
 */
package com.eltara.util.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 软件盘状态监听<br>
 * 往Activity的DecorView上添加一个GlobalLayoutListener，监听可视区高度变化，如果变小了，说明键盘弹出<br>
 */
public class KeyboardHeightWatcher  {
  /**
   * Decor view → (listener class → watcher); the weak outer keys let a discarded window's entry
   * drop, and a null listener is stored under a null class key.
   */
  private static final Map<View, Map<Class<?>, WeakReference<KeyboardHeightWatcher>>> WATCHERS = new WeakHashMap<>();
  private View rootView;
  private int lastHeight;
  private KeyboardListener listener;

  /**
   * 创建键盘高度检测器
   * @param activity 在哪个界面
   */
  private KeyboardHeightWatcher( Activity activity ) {
    rootView = activity.getWindow().getDecorView();
    rootView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        //计算出可见屏幕的高度
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame( rect );
        int currHeight = rect.height(  );
        System.out.println( "" + currHeight );
        // Zero means no reading yet, so the first layout pass only records a baseline and never
        // fires.
        if (  lastHeight == 0  ) {
          lastHeight = currHeight;
          return;
        }

        if (  lastHeight == currHeight  ) {
          return;
        }

        // Changes of 200 px or less leave lastHeight untouched, so the baseline stays put; e.g.
        // 1920 → 1100 calls onKeyboardShown(820), and a later return to 1920 calls
        // onKeyboardHidden(820).
        if (  lastHeight - currHeight > 200  ) {
          // 软键盘弹出来了
          if (  listener != null  ) {
            listener.onKeyboardShown( lastHeight - currHeight );
          }
          lastHeight = currHeight;
          return;
        }

        if (  currHeight - lastHeight > 200  ) {
          // 软键盘被隐藏了
          if (  listener != null  ) {
            listener.onKeyboardHidden( currHeight - lastHeight );
          }
          lastHeight = currHeight;
          return;
        }
      }

    } );
  }

  private void setListener(KeyboardListener listener){
    this.listener = listener;
  }

  /**
   * 工具，用来挂载键盘监听器
   */
  public static void attach(Activity activity, KeyboardListener listener){
    // The watcher is kept alive only by its registered layout listener; attach holds a weak
    // reference so a later attach with the same listener class reuses it.
    View decor = activity.getWindow().getDecorView();
    Map<Class<?>, WeakReference<KeyboardHeightWatcher>> byClass = WATCHERS.get( decor );
    if (  byClass == null  ) {
      byClass = new HashMap<>();
      WATCHERS.put( decor, byClass );
    }
    Class<?> key = listener == null ? null : listener.getClass();
    WeakReference<KeyboardHeightWatcher> ref = byClass.get( key );
    KeyboardHeightWatcher watcher = ref == null ? null : ref.get();
    // The same decor and listener class reuse the watcher and just swap its listener; a different
    // class adds a second watcher, and both fire.
    if (  watcher == null  ) {
      watcher = new KeyboardHeightWatcher(activity);
      byClass.put( key, new WeakReference<>( watcher ) );
    }
    watcher.setListener(listener);
  }
/*=========================================================内部类==================================================*/
  public interface KeyboardListener{
    void onKeyboardShown(int height);
    void onKeyboardHidden(int height);
  }
}
