package com.renbelio.unitvultralite.adapters

import com.renbelio.unitvultralite.models.Series

/** Cartões de séries (capa e nome); um clique entrega a série. */
open class SeriesAdapter(series: List<Series>, onSerieClick: (Series) -> Unit) :
    PosterAdapter<Series>(series, { it.name }, { it.cover }, onSerieClick)
