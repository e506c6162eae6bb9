/*
 * Shows a vertical list of kids categories, each row with the category name, a see-all link and a
 * horizontal KidsStreamAdapter list of the VodStream items mapped to that categoryId. Bind, count
 * and update steps write debug logs under one tag. A category whose list is empty gets a red name
 * background as a visible warning. updateData swaps both the categories and the map and rebinds
 * every row.
 */
package com.renbelio.unitvultralite.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream

class CategoriaVerticalKidsAdapter(
    private var categorias: List<VodCategory>,
    private var kidsPorCategoria: Map<String, List<VodStream>>,
    private val onKidsClick: (VodStream) -> Unit,
    private val onVerTodosClick: (VodCategory) -> Unit
) : RecyclerView.Adapter<CategoriaVerticalKidsAdapter.CategoriaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_categoria_vertical_kids, parent, false)
        Log.d("CatVerticalKidsAdapt", "ViewHolder criado - layout inflado")
        return CategoriaViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {
        val category = categorias[position]
        // A missing map entry yields an empty list, which then triggers the red marking below.
        val kids = kidsPorCategoria[category.categoryId] ?: emptyList()

        Log.d("CatVerticalKidsAdapt", "Bind categoria[$position]: ${category.categoryName} com ${kids.size} conteúdos kids")

        holder.txtCategoriaNome.text = category.categoryName

        holder.txtVerTodos.setOnClickListener {
            Log.d("CatVerticalKidsAdapt", "Clicou em Ver Todos: ${category.categoryName}")
            onVerTodosClick(category)
        }
        
        // The inner adapter and layout manager are recreated on each bind, as in
        // CategoriaVerticalAdapter.
        val adapter = KidsStreamAdapter(kids, onKidsClick)
        holder.rvKids.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        holder.rvKids.adapter = adapter

        Log.d("CatVerticalKidsAdapt", "RecyclerView horizontal configurado para ${category.categoryName} com ${kids.size} conteúdos kids")

        // The else branch clears the colour to 0 (transparent) because a rebind after updateData
        // can turn an empty category into a filled one on the same holder.
        if (kids.isEmpty()) {
            Log.w("CatVerticalKidsAdapt", "Categoria ${category.categoryName} está VAZIA")
            holder.txtCategoriaNome.setBackgroundColor(0xFFFF0000.toInt())
        } else {
            holder.txtCategoriaNome.setBackgroundColor(0)
        }
    }

    override fun getItemCount(): Int {
        val count = categorias.size
        // RecyclerView queries the count often, so this log line repeats heavily.
        Log.d("CatVerticalKidsAdapt", "getItemCount: $count")
        return count
    }

    fun updateData(novasCategorias: List<VodCategory>, novosKidsPorCategoria: Map<String, List<VodStream>>) {
        Log.d("CatVerticalKidsAdapt", "updateData chamado: ${novasCategorias.size} categorias")
        this.categorias = novasCategorias
        this.kidsPorCategoria = novosKidsPorCategoria
        notifyDataSetChanged()
        Log.d("CatVerticalKidsAdapt", "notifyDataSetChanged chamado")
    }

    // Cada posição tem seu próprio tipo de view, evitando reaproveitar holders entre categorias
    override fun getItemViewType(position: Int): Int = position

    class CategoriaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtCategoriaNome: TextView = itemView.findViewById(R.id.txtCategoriaNome)
        val txtVerTodos: TextView = itemView.findViewById(R.id.txtVerTodos)
        /**
         * The kids layout has to declare rvFilmesCategoria, the same id the other category layouts
         * use.
         */
        val rvKids: RecyclerView = itemView.findViewById(R.id.rvFilmesCategoria)
    }
}
