/*
 * Holds one interest category and its subcategories from getInterestRecommend, and whetherFollow
 * marks each subcategory the user follows.
 */
package com.jaldaren.jinjihu.module.user.mode.javabean

import com.google.gson.annotations.SerializedName

/**
 * subCategory has no empty-list default, so it stays null when sub_category is missing and must be
 * null-checked before use.
 */
data class MySelectLikeData(
        @SerializedName("category_id")
        var categoryId: String = "",
        @SerializedName("category_name")
        var categoryName: String = "",
        @SerializedName("sub_category")
        var subCategory: List<SubCategory>? = null
) {
    data class SubCategory(
            @SerializedName("category_id")
            var categoryId: String = "",
            @SerializedName("category_name")
            var categoryName: String = "",
            @SerializedName("whether_follow")
            var whetherFollow: Boolean = false
    )
}
