package actions

/** The result of an action. */
interface ActionCallback
