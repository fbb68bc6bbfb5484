package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/**
 * What the recommendation popup shows.
 */
class RecommendPsgPopupViewBean
