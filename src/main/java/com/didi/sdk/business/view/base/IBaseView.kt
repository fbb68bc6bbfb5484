package com.didi.sdk.business.view.base

/**
 * A view driven by a presenter.
 */
interface IBaseView
