// Stand-in for the location SDK's dead-reckoning extra of a fused location: slope status
// (1 in a tunnel, 0 out of it) and confidence status (1 low, 0 high).
package com.didichuxing.bigdata.dp.locsdk.common

class DLocationExtraVDRInfo(val slopeStatus: Int, val lowConfidenceStatus: Int)
