/*
 * Adds no members; only extends BaseObserver, and TerminalObserver builds on it.
 */
package ck0

interface ChainedObserver
    : BaseObserver {

}
