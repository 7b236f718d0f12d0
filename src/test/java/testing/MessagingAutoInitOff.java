package testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Firebase Messaging's auto-init turned off in the tests (the app leaves it on, as the library's default): no test asks
 * Firebase for a push token. Installed for every test by {@link AppTestCase}.
 */
@Implements(className = "com.google.firebase.messaging.FirebaseMessaging$AutoInit", isInAndroidSdk = false)
public class MessagingAutoInitOff {

    @Implementation
    protected boolean isEnabled() {
        return false;
    }
}
