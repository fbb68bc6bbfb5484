package ck0

/**
 * Adds no members; only narrows SimpleObserver into a further observer subtype.
 */
interface DerivedObserver
    : SimpleObserver {

}
