package app.response;

/**
 * The services the publication-details presenter reaches through its interactor; ServiceContainer is the
 * one implementation (the Retrofit clients and the App).
 */
public interface RatificationController {
}
