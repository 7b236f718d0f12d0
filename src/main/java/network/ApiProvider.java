package network;

/**
 * Something that holds the login client (the service of POST /LoginMobile/Acceso2025), as the
 * splash screen's repository does.
 */
public interface ApiProvider {
    Object getLoginClient();
}
