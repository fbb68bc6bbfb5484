package ck0

/**
 * Adds no members; extends BaseObserver and is the parent of DerivedObserver.
 */
interface SimpleObserver
    : BaseObserver {

}
