package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

/**
 * The presenter of the recommendation card, as its view is handed it.
 */
class RecommendPsgPresenter
