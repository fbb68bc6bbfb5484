package ck0

/**
 * Adds no members; extends ChainedObserver and is the parent of FinalObserver and NamedObserver.
 */
interface TerminalObserver
    : ChainedObserver {

}
