/*
 * IntDef annotation that restricts an int to the two route states, 1 and 2.
 */
package router;

import androidx.annotation.IntDef;

@IntDef({RouteState.STATE_ONE, RouteState.STATE_TWO})
public @interface RouteState {
    int STATE_ONE = 1;
    int STATE_TWO = 2;
}
