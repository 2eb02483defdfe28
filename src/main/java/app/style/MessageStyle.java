package app.style;

/** How a dispatched message looks (app.message.MessageData.style). */
public class MessageStyle {
}
