package app.model;

/** What a step asked for: the account (e-mail) and the provider it signs in with. */
public class MessageRequest {

    public final String email;
    public final String provider;

    public MessageRequest(String email, String provider) {
        this.email = email;
        this.provider = provider;
    }
}
