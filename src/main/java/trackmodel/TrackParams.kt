package trackmodel

/** Who reports: the SDK and module, their versions and the page. */
class TrackParams {
    var sdkType: String? = null
    var sdkVersion: String? = null
    var moduleName: String? = null
    var moduleVersion: String? = null
    var pageUrl: String? = null
}
