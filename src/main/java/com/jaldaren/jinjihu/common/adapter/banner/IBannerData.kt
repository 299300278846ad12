package com.jaldaren.jinjihu.common.adapter.banner

/**
 * Marker interface with no members. Banner items only need to implement it.
 */
interface IBannerData
