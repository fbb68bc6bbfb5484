/*
 * Defines a file-private TAG string constant for code in this file.
 */
package panel

private const val TAG = "KFPanelLayout"
