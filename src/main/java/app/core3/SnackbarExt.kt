package app.core3

import android.view.View

/**
 * Lets Kotlin screens call BaseActivity's static showSnackbar on an activity instance, as they do.
 */
fun BaseActivity.showSnackbar(view: View, message: String) {
    BaseActivity.showSnackbar(view, message)
}
