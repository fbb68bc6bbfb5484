/*
 * Generic source that registers and removes ValueObserver instances and exposes a nullable current
 * value.
 */
package cl

//可观察接口
interface Subject<T> {

    fun subscribe(observer: ValueObserver)

    fun unsubscribe(observer: ValueObserver)

    //获取当前值
    fun currentValue(): T?

}
