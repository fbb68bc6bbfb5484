package ordermodel;

/**
 * An order, as its events carry it.
 */
public interface OrderInfoProvider {
}
