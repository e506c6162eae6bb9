/*
 * Holds a JSON reply's success flag and error text; either may be null.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class SportsBrapiResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("error")
    val error: String? = null
)
