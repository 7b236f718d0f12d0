package app.message;

/** The profile data a loaded step hands on: the user's display name and photo. */
public class ChatMessageData {

    public final String name;
    public final String photoUrl;

    public ChatMessageData(String name, String photoUrl) {
        this.name = name;
        this.photoUrl = photoUrl;
    }
}
