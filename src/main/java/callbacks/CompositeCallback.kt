/*
 * Declares CompositeCallback as Callback2 typed with ActionCallback, adding no members.
 */
package callbacks

import actions.ActionCallback
import callbackbase.Callback2

interface CompositeCallback : Callback2<ActionCallback>
