package app.callback;

/**
 * The screen that hosts comment rows and opens the reply sheet for them.
 */
public interface ReplyHost {
}
