package hybrid

/**
 * Listens to the hybrid container; every hook is optional.
 */
interface HybridListener
