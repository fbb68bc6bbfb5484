package app.export

/**
 * Exports a public method under the given names (see ExportRegistry).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExportMethod(vararg val value: String)
