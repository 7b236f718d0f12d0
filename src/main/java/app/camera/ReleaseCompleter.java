/*
 * Attaches a completer to a queue session's release: h stores the completer on the session, and
 * tryRelease calls k(f) only while the session's i equals 5; both steps run under the session's
 * lock a.
 */
package app.camera;

import g1.i_2;

import g1.j_2;

import S2.t;

import app.camera.H_2;

public final class ReleaseCompleter implements j_2 {
    public final H_2 session;

    public ReleaseCompleter(H_2 queueSession) {
        this.session = queueSession;
    }

    public void tryRelease() {
        H_2 queueSession = this.session;
        synchronized (queueSession.a) {
            if (queueSession.i == 5) {
                queueSession.k(queueSession.f);
            }
        }
    }

    @Override
    public Object h(i_2 completer) {
        H_2 queueSession = this.session;
        synchronized (queueSession.a) {
            // t.l is given the check that no completer has been stored yet.
            t.l("Release completer expected to be null", queueSession.k_2 == null);
            queueSession.k_2 = completer;
            return "Release[session=" + queueSession + "]";
        }
    }
}
