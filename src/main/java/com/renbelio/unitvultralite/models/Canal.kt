/*
 * Plain channel entry with no Gson annotations; categoria becomes "OUTROS" when a constructor call
 * omits it.
 */
package com.renbelio.unitvultralite.models

data class Canal(
    val nome: String,
    val url: String,
    val categoria: String = "OUTROS"
)
