package com.jaldaren.jinjihu.common.mode.javabean

/**
 * 网格项数据
 */
data class GridData(var type: Int = 0,
                    var typeStr: String = "",
                    var image: String = "",
                    var title: String = "",
                    var icon: Int = 0,
                    var msgNumber: Int = 0)//未读消息数量
