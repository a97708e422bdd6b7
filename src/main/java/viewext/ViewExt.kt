package viewext

import android.view.View

/**
 * Visibility shorthands for views: visible() shows, gone() hides without keeping the space,
 * visible(show)/setVisible(show) pick between the two.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
