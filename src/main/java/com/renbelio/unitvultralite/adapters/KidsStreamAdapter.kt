package com.renbelio.unitvultralite.adapters

/** A kids row lists its movies exactly as a movie row does (poster and title; a click hands over the movie). */
typealias KidsStreamAdapter = VodStreamAdapter
