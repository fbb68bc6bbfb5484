/*
 * Contract for receiving a report key together with its info values.
 */
package app.report

interface InfoCallback {

    fun report(key: String, info: Map<String, Any>)

}
