package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

// --- Models para a resposta direta da API ---

data class UserApiResponse(
    @SerializedName("user_info")
    val userInfo: UserInfo?
)
