// Stand-in for the location SDK's satellite-calibration extra of a fused location.
package com.didichuxing.bigdata.dp.locsdk.common

class DLocationExtraGNSSCalInfo
