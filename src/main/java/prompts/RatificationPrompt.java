package prompts;

import reactive.disposable.DisposableContainer;

/**
 * Controller of a screen's requests; kind tells which screen built it (27: the citation filter).
 * The screen adds its running requests to disposables and disposes them with its view.
 */
public final class RatificationPrompt {
    public final int kind;
    public DisposableContainer disposables;

    public RatificationPrompt(int kind) {
        this.kind = kind;
    }
}
