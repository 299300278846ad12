/*
 * Nests a Code annotation in OrderStatus, kept only in source.
 */
package com.jaldaren.jinjihu.common.mode.enumm

class OrderStatus {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Code
}
