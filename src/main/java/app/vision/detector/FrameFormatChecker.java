package app.vision.detector;

import android.os.SystemClock;
import android.util.Log;

import app.callbacks3.Frame;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * A helper class to detect input bitmap format. Warns when camera frames seem to be passed to the
 * detector as bitmaps in quick succession, since formats such as NV21 and YUV_420_888 are more
 * efficient.
 *
 */
public final class FrameFormatChecker {

  public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");
  // The number of recent frame times that are checked against the time boundary.
  private static final int MIN_FRAME = 5;
  // The maximum time boundary (ms) of MIN_FRAME frames
  private static final long MAX_TIME_BOUNDARY_MS = 5000L;
  // The minimum time interval (s) to display warning.
  private static final long MIN_DISPLAY_TIME_S = 5L;

  public final LinkedList<Long> frameTimes = new LinkedList<>();
  public long lastWarningTime = -1L;

  public FrameFormatChecker() {}

  /**
   * Keeps the arrival times of the last MIN_FRAME bitmap frames. It warns when all of them fall
   * within MAX_TIME_BOUNDARY_MS, and then at most once per MIN_DISPLAY_TIME_S.
   */
  public final void checkFrame(Frame frame) {
    // Only bitmap frames (format -1) are tracked.
    if (frame.format != -1) {
      return;
    }
    long now = SystemClock.elapsedRealtime();
    frameTimes.add(now);
    // Trims the window to MIN_FRAME entries, so peekFirst is the oldest of the last five frames.
    if (frameTimes.size() > MIN_FRAME) {
      frameTimes.removeFirst();
    }
    if (frameTimes.size() == MIN_FRAME) {
      Long first = frameTimes.peekFirst();
      Preconditions.h(first);
      // Example: frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 < 5000, so this warns. A
      // lastWarningTime of -1 means no warning has been shown yet.
      if (now - first < MAX_TIME_BOUNDARY_MS
          && (lastWarningTime == -1 || now - lastWarningTime >= TimeUnit.SECONDS.toMillis(MIN_DISPLAY_TIME_S))) {
        lastWarningTime = now;
        // Priority 5 is Log.WARN.
        if (Log.isLoggable(logger.a, 5)) {
          Log.w("StreamingFormatChecker",
              logger.b("ML Kit has detected that you seem to pass camera frames to the detector as "
                  + "a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API "
                  + "or NV21 format for (legacy) camera API and directly pass down the byte array to "
                  + "ML Kit."));
        }
      }
    }
  }
}
