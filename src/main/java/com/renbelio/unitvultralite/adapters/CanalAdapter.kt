/*
 * Binds live channels to item_canal rows: the name, a logo through Glide, and a favorite star
 * whose state is read from FavoritesManager by stream id at each bind. The selection is kept as a
 * stream id rather than a position, so it survives updateData with a filtered or reordered list.
 * Every change calls notifyDataSetChanged, which rebinds all visible rows.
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
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.utils.FavoritesManager

/**
 * Lista de canais ao vivo. A estrela (ou um clique longo na linha) alterna o favorito e avisa
 * onFavoriteToggled com o novo estado.
 */
class CanalAdapter(
    private var canais: List<LiveStream>,
    private val onItemClick: (LiveStream) -> Unit,
    private val onFavoriteToggled: (LiveStream, Boolean) -> Unit
) : RecyclerView.Adapter<CanalAdapter.CanalViewHolder>() {

    /**
     * Null until setSelectedByStreamId is called; no row is marked until then.
     */
    private var selectedStreamId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanalViewHolder =
        CanalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_canal, parent, false))

    override fun onBindViewHolder(holder: CanalViewHolder, position: Int) {
        val canal = canais[position]
        val ctx = holder.itemView.context
        // FavoritesManager stores favorites under the stream id as text.
        val id = canal.streamId.toString()
        holder.nome.text = canal.name
        holder.itemView.isSelected = canal.streamId == selectedStreamId
        // Glide.with the view ties the load to that view, and into cancels any earlier load on a
        // recycled row.
        Glide.with(holder.logo).load(canal.streamIcon).placeholder(R.drawable.logo_placeholder)
            .error(R.drawable.logo_placeholder).into(holder.logo)
        holder.mostrarFavorito(FavoritesManager.isFavoriteLive(ctx, id))
        holder.itemView.setOnClickListener { onItemClick(canal) }
        val alternar = View.OnClickListener {
            // Reads the stored state at click time instead of a value captured at bind, so
            // repeated taps always flip what is stored.
            val fav = !FavoritesManager.isFavoriteLive(ctx, id)
            if (fav) FavoritesManager.addFavoriteLive(ctx, id) else FavoritesManager.removeFavoriteLive(ctx, id)
            holder.mostrarFavorito(fav)
            onFavoriteToggled(canal, fav)
        }
        holder.favorito.setOnClickListener(alternar)
        // Returning true consumes the long press, so it does not also fire the row's click.
        holder.itemView.setOnLongClickListener { alternar.onClick(it); true }
    }

    override fun getItemCount() = canais.size

    fun updateData(novosCanais: List<LiveStream>) {
        canais = novosCanais
        notifyDataSetChanged()
    }

    fun setSelectedByStreamId(streamId: Int) {
        selectedStreamId = streamId
        notifyDataSetChanged()
    }

    /** Posição do canal selecionado na lista atual, ou -1. */
    fun getSelectedPosition(): Int = canais.indexOfFirst { it.streamId == selectedStreamId }

    class CanalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.img_logo_canal)
        val nome: TextView = view.findViewById(R.id.txt_nome_canal)
        val favorito: ImageView = view.findViewById(R.id.btn_favorito_canal)

        fun mostrarFavorito(fav: Boolean) =
            favorito.setImageResource(if (fav) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
    }
}
