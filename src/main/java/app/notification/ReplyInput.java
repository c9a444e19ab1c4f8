package app.notification;

/** A reply input of a notification action; actions built here have none. */
public final class ReplyInput {
}
