package com.jaldaren.jinjihu.common.adapter.banner

/**
 * Banner items give the address of their image.
 */
interface IBannerData {
    val imageUrl: String
}
