package com.caltetro.farmer.app

import com.bumptech.glide.module.AppGlideModule

/**
 * No options; no other setup happens here.
 */
class ACGlideModule : AppGlideModule()
