package app.interactor;

import app.response.RatificationController;

/**
 * What a presenter works through: its services (controller, a ServiceContainer). kind tells which
 * screen it serves (4: publication details).
 */
public final class PublicationInteractor {
    public final RatificationController controller;
    public final int kind;

    public PublicationInteractor(RatificationController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }
}
