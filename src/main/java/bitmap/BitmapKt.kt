/*
 * Provides an extension returning a bitmap's allocationByteCount as an Int.
 */
package bitmap

import android.graphics.Bitmap

fun Bitmap.compatAllocationByteCount(): Int {
    return this.allocationByteCount
}
