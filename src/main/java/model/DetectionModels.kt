package model

/**
 * The state-detection page's data.
 */
class DetectionModels {
    /**
     * One check: [type] is its scene, [state] its result.
     */
    class DetectionItem {
        var type: Int = 0
        var state: Int = 0
        var title: String? = null
        var content: String? = null
        var button: Button? = null
        var setting: Button? = null
    }

    class Button {
        var text: String? = null
        var url: String? = null
    }
}
