/*
 * Generic poster grid: the caller passes functions that read a title and a cover URL from each
 * item, so one adapter serves any model. Each bind sets the title, loads the cover through Glide
 * with a placeholder, and sends clicks back with the bound item. updateData replaces the list and
 * redraws every card.
 */
package com.renbelio.unitvultralite.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R

/**
 * Cartões com capa e nome (filmes e séries); um clique entrega o item.
 */
open class PosterAdapter<T>(
    private var itens: List<T>,
    private val nome: (T) -> String?,
    private val capa: (T) -> String?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PosterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poster, parent, false))

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = itens[position]
        holder.txtNome.text = nome(item)
        // Glide shows the placeholder while the cover loads; tying the request to itemView cancels
        // a stale load when the card is recycled.
        Glide.with(holder.itemView).load(capa(item)).placeholder(R.drawable.ic_placeholder).into(holder.imgCapa)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = itens.size

    fun updateData(novosItens: List<T>) {
        itens = novosItens
        notifyDataSetChanged()
    }

    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCapa: ImageView = itemView.findViewById(R.id.imgCapa)
        val txtNome: TextView = itemView.findViewById(R.id.txtNome)
    }
}
