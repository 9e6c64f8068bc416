/*
 * Session subclass that only passes its context and id to Session.
 */
package ultra.ads;

public class NamedSession extends Session {

    public NamedSession(AppContext appContext, String sessionId) {
        super(appContext, sessionId);
    }
}
