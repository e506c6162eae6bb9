package com.renbelio.unitvultralite.adapters

import com.renbelio.unitvultralite.models.Series

/** The same cards as SeriesAdapter, in a horizontal row of the Séries section. */
class SeriesStreamAdapter(series: List<Series>, onSerieClick: (Series) -> Unit) : SeriesAdapter(series, onSerieClick)
