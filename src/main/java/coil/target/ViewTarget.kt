package coil.target

import android.view.View

/**
 * [Target] that's backed by a [View].
 */
interface ViewTarget<out T : View> : Target {

    /** The [View] that coil renders into. */
    val view: T
}
