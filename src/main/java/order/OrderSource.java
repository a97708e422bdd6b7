package order;

/**
 * Supplies the cache key under which an order type keeps its draft.
 */
public interface OrderSource {

    String getCacheKey();
}
