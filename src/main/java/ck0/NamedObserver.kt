package ck0

/**
 * Adds no members; only a further subtype of TerminalObserver, alongside FinalObserver.
 */
interface NamedObserver
    :TerminalObserver{

}
