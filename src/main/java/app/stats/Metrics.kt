package app.stats

/**
 * Load figures of one web resource request.
 */
class Metrics {
    /** Milliseconds the load took. */
    var loadTime: Long = 0

    /** 1 when the resource came from the CDN loader, 0 when it did not. */
    var isCdnHit: Int = 0
}
