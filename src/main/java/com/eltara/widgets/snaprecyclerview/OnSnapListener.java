/*
 * Declares callbacks for a snapped position and for scroll deltas with a position.
 */
package com.eltara.widgets.snaprecyclerview;

public interface OnSnapListener {
  void onSnapped(int position);

  void onSnapScrolled(int dx, int dy, int position);
}
