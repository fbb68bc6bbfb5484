package ck0

/**
 * Adds no members; only a further subtype of TerminalObserver, alongside NamedObserver.
 */
interface FinalObserver
    : TerminalObserver {
}
