/*
 * Process-wide slot for the playing live channel's id, null until something sets it.
 */
package com.renbelio.unitvultralite.player

/**
 * Id (em texto) do canal ao vivo que está tocando, no preview ou na tela cheia.
 */
object PlayerHolder {
    var currentStream: String? = null
}
