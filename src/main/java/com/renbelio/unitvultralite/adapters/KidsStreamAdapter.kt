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

/** The horizontal list of one kids row: poster and title of each movie. */
class KidsStreamAdapter(
    private val kids: List<VodStream>,
    private val onKidsClick: (VodStream) -> Unit
) : RecyclerView.Adapter<KidsStreamAdapter.KidsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KidsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_kids_stream, parent, false)
    )

    override fun onBindViewHolder(holder: KidsViewHolder, position: Int) {
        val vod = kids[position]
        holder.txtNome.text = vod.name
        Glide.with(holder.itemView).load(vod.streamIcon).into(holder.imgCapa)
        holder.itemView.setOnClickListener { onKidsClick(vod) }
    }

    override fun getItemCount() = kids.size

    class KidsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCapa: ImageView = itemView.findViewById(R.id.imgCapa)
        val txtNome: TextView = itemView.findViewById(R.id.txtNome)
    }
}
