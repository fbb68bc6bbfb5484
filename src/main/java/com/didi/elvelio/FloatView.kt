package com.didi.elvelio

import android.content.Context
import android.widget.FrameLayout

/** The content view of a floating window. */
open class FloatView(context: Context) : FrameLayout(context)
