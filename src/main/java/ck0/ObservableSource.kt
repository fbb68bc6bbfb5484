/*
 * Extends BaseObserver and nests an empty Observer interface, also a BaseObserver subtype.
 */
package ck0

interface ObservableSource
    : BaseObserver {

    /**
     * 观察者
     */
    interface Observer
        : BaseObserver {

    }
}
