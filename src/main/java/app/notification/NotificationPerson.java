package app.notification;

/** A person of a notification; the builder keeps a list of them. */
public final class NotificationPerson {
}
