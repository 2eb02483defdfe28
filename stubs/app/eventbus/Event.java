// Stand-in for firebase-components' Event (Firebase is not served), under the name the app imports: an event of the
// components' event bus, type only.
package app.eventbus;

public class Event {
}
