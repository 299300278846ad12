/*
 * Outcome of a permission request: every permission granted, or at least one refused.
 */
package com.jaldaren.jinjihu.libcore.utils.permisson

/**
 * 权限申请结果
 */
enum class PermissonResult {
    SUCCESS, DENIED
}
