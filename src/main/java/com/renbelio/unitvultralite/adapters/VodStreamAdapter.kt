package com.renbelio.unitvultralite.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.VodStream

/** Pôster e título de cada filme (linhas do Filmes e grade do FilmesActivity); um clique entrega o filme. */
class VodStreamAdapter(
    private var filmes: List<VodStream>,
    private val onFilmeClick: (VodStream) -> Unit
) : RecyclerView.Adapter<VodStreamAdapter.VodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VodViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vod_stream, parent, false)
    )

    override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
        val vod = filmes[position]
        holder.txtNome.text = vod.name
        Glide.with(holder.itemView).load(vod.streamIcon).placeholder(R.drawable.ic_placeholder).into(holder.imgCapa)
        holder.itemView.setOnClickListener { onFilmeClick(vod) }
    }

    override fun getItemCount() = filmes.size

    fun updateData(novosFilmes: List<VodStream>) {
        filmes = novosFilmes
        notifyDataSetChanged()
    }

    class VodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCapa: ImageView = itemView.findViewById(R.id.imgCapa)
        val txtNome: TextView = itemView.findViewById(R.id.txtNome)
    }
}
