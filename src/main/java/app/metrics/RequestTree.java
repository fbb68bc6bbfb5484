package app.metrics;

/** The requests a call led to (redirects and follow-ups), in the order they were made. */
public class RequestTree {
}
