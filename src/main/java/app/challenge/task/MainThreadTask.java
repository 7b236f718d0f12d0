package app.challenge.task;

import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeHTMLView;

/**
 * Work for a challenge screen that must run on its main thread; kind 0 shows that the challenge
 * page is working. target is the screen.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public Object target;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                ((ChallengeHTMLView) target).showProgress();
                break;
        }
    }
}
