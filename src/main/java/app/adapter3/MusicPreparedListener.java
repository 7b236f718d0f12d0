/*
 * Callback run when a media player finishes preparing; a mode fixed at construction picks the
 * action, so modes 0 and 1 only log a debug line and any other mode starts playback at once.
 */
package app.adapter3;

import android.media.MediaPlayer;
import android.util.Log;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;

    public MusicPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch(this.mode) {
            case 0:
                Log.d("tag", "load music");
                break;
            case 1:
                Log.d("tag", "load music");
                break;
            default:
                mediaPlayer.start();
                break;
        }
    }
}
