package app.message;

import app.style.MessageStyle;

/** A message to show (app.callbacks3.MultiArgRunnable kind 4 builds and dispatches it): its id, texts, links, look and priority. */
public class MessageData {
    public String id;
    public int priority;
    public boolean silent;
    public String title;
    public String content;
    public String subtitle;
    public String link;
    public String iconUrl;
    public String imageUrl;
    public MessageStyle style;
    public String action;
    public float scale;
}
