package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName
import com.renbelio.unitvultralite.adapters.Categorizable

/**
 * Screens also build this by hand for their own rows (favoritos, loading, error) with parentId -1.
 */
data class SeriesCategory(
    @SerializedName("category_id") override val categoryId: String,
    @SerializedName("category_name") override val categoryName: String,
    @SerializedName("parent_id") val parentId: Int
) : Categorizable
