/*
 * Two boolean queries an implementer answers: whether it is ready and whether it is active.
 */
package app.callback2;

public interface BoolQuery {

    boolean isReady();

    boolean isActive();
}
