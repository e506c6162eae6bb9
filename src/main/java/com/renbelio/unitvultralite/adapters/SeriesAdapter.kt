package com.renbelio.unitvultralite.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.Series

/**
 * Cartões de séries (capa e nome); um clique entrega a série.
 */
open class SeriesAdapter(
    private var series: List<Series>,
    private val onSerieClick: (Series) -> Unit
) : RecyclerView.Adapter<SeriesAdapter.SerieViewHolder>() {

    class SerieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCapa: ImageView = itemView.findViewById(R.id.imgCapa)
        val txtNome: TextView = itemView.findViewById(R.id.txtNome)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SerieViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_serie, parent, false))

    override fun onBindViewHolder(holder: SerieViewHolder, position: Int) {
        val serie = series[position]
        holder.txtNome.text = serie.name
        Glide.with(holder.itemView).load(serie.cover).placeholder(R.drawable.ic_placeholder).into(holder.imgCapa)
        holder.itemView.setOnClickListener { onSerieClick(serie) }
    }

    override fun getItemCount() = series.size

    fun updateData(novasSeries: List<Series>) {
        series = novasSeries
        notifyDataSetChanged()
    }
}
