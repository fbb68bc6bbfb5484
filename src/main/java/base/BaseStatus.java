package base;

/** Marks a set of status codes. */
public interface BaseStatus {
}
