package com.renbelio.unitvultralite.adapters

import com.renbelio.unitvultralite.models.VodStream

/** Pôster e título de cada filme (linhas do Filmes e grade do FilmesActivity); um clique entrega o filme. */
class VodStreamAdapter(filmes: List<VodStream>, onFilmeClick: (VodStream) -> Unit) :
    PosterAdapter<VodStream>(filmes, { it.name }, { it.streamIcon }, onFilmeClick)
