/*
 * Shows a vertical list of VOD categories, each row holding the category name, a see-all link and
 * a horizontal list of that category's VodStream items looked up by categoryId in the supplied
 * map. Film clicks pass through to each inner VodStreamAdapter and see-all clicks go to
 * onVerTodosClick. updateData swaps both the category list and the map and rebinds every row.
 */
package com.renbelio.unitvultralite.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream

class CategoriaVerticalAdapter(
    private var categorias: List<VodCategory>,
    private var filmesPorCategoria: Map<String, List<VodStream>>,
    private val onFilmeClick: (VodStream) -> Unit,
    private val onVerTodosClick: (VodCategory) -> Unit
) : RecyclerView.Adapter<CategoriaVerticalAdapter.CategoriaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_categoria_vertical, parent, false)
        return CategoriaViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {
        val category = categorias[position]
        // A category with no entry in the map gets an empty inner list instead of failing.
        val filmes = filmesPorCategoria[category.categoryId] ?: emptyList()

        holder.txtCategoriaNome.text = category.categoryName

        // The listener is set again on each bind so the click reports the category now at this
        // position.
        holder.txtVerTodos.setOnClickListener {
            onVerTodosClick(category)
        }
        
        // A new inner adapter and horizontal layout manager are built on every bind, so nothing
        // from an earlier binding of this holder carries over.
        val adapter = VodStreamAdapter(filmes, onFilmeClick)
        holder.rvFilmes.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        holder.rvFilmes.adapter = adapter
    }

    override fun getItemCount() = categorias.size

    fun updateData(novasCategorias: List<VodCategory>, novosFilmesPorCategoria: Map<String, List<VodStream>>) {
        this.categorias = novasCategorias
        this.filmesPorCategoria = novosFilmesPorCategoria
        // Both collections are replaced by reference with no diff, so every visible row has to be
        // rebound.
        notifyDataSetChanged()
    }

    // Cada posição tem seu próprio tipo de view, evitando reaproveitar holders entre categorias
    override fun getItemViewType(position: Int): Int = position

    class CategoriaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtCategoriaNome: TextView = itemView.findViewById(R.id.txtCategoriaNome)
        val txtVerTodos: TextView = itemView.findViewById(R.id.txtVerTodos)
        val rvFilmes: RecyclerView = itemView.findViewById(R.id.rvFilmesCategoria)
    }
}
