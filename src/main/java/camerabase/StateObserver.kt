package camerabase

import androidx.lifecycle.Observer

/** Observer of a camera preview's stream state (a LiveData the preview publishes). */
fun interface StateObserver : Observer<Any?>
