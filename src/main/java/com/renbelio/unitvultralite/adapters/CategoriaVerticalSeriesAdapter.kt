/*
 * Shows a vertical list of series categories, each row with the category name, a see-all link and
 * a horizontal SeriesStreamAdapter list of the Series mapped to that categoryId. Each holder keeps
 * its inner adapter and pushes new lists into it on later binds rather than rebuilding it. Data
 * changes either replace everything through updateData or touch one category through
 * updateSeriesForCategory. Every bind reports its categoryId to the optional onCategoryVisible
 * callback.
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
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory

class CategoriaVerticalSeriesAdapter(
    private var categorias: List<SeriesCategory>,
    private var seriesPorCategoria: Map<String, List<Series>>,
    private val onSerieClick: (Series) -> Unit,
    private val onVerTodosClick: (SeriesCategory) -> Unit,
    private val onCategoryVisible: ((String) -> Unit)? = null
) : RecyclerView.Adapter<CategoriaVerticalSeriesAdapter.CategoriaViewHolder>() {

    companion object {
        private const val TAG = "CatVerticalSeriesAdapter"
    }

    class CategoriaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtCategoriaNome: TextView = itemView.findViewById(R.id.txtCategoriaNome)
        val txtVerTodos: TextView = itemView.findViewById(R.id.txtVerTodos)
        val rvSeries: RecyclerView = itemView.findViewById(R.id.rvFilmesCategoria)
        
        /**
         * Null until the holder's first bind; afterwards it is the adapter attached to rvSeries.
         */
        var currentAdapter: SeriesStreamAdapter? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_categoria_vertical_series, parent, false)
        Log.d(TAG, "ViewHolder criado")
        return CategoriaViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {
        val category = categorias[position]
        val series = seriesPorCategoria[category.categoryId] ?: emptyList()

        Log.d(TAG, "Bind: ${category.categoryName} com ${series.size} séries")

        holder.txtCategoriaNome.text = category.categoryName

        holder.txtVerTodos.setOnClickListener {
            Log.d(TAG, "Ver Todos: ${category.categoryName}")
            onVerTodosClick(category)
        }

        // Cria adapter se ainda não existe, senão apenas atualiza dados
        if (holder.currentAdapter == null) {
            holder.currentAdapter = SeriesStreamAdapter(series, onSerieClick)
            holder.rvSeries.layoutManager = LinearLayoutManager(
                holder.itemView.context, 
                LinearLayoutManager.HORIZONTAL, 
                false
            )
            holder.rvSeries.adapter = holder.currentAdapter
            // Keeps up to 8 off-screen series views in this row's cache.
            holder.rvSeries.setItemViewCacheSize(8)
        } else {
            // Later binds reuse the existing adapter and layout manager and only hand over the new
            // list.
            holder.currentAdapter?.updateData(series)
        }
        
        // Notifica que esta categoria foi exibida
        onCategoryVisible?.invoke(category.categoryId)
    }

    override fun getItemCount(): Int {
        Log.d(TAG, "ItemCount: ${categorias.size}")
        return categorias.size
    }

    /**
     * Both getters return the adapter's own current references, not copies.
     */
    fun getCurrentCategories(): List<SeriesCategory> = categorias
    fun getCurrentSeriesMap(): Map<String, List<Series>> = seriesPorCategoria

    fun updateData(novasCategorias: List<SeriesCategory>, novasSeriesPorCategoria: Map<String, List<Series>>) {
        Log.d(TAG, "UpdateData: ${novasCategorias.size} categorias")
        categorias = novasCategorias
        seriesPorCategoria = novasSeriesPorCategoria
        notifyDataSetChanged()
    }

    fun updateSeriesForCategory(categoryId: String, series: List<Series>) {
        // The current map is copied so the old one is left as it was; for example {"1": [a]}
        // updated with ("2", [b]) becomes {"1": [a], "2": [b]}.
        val mutableMap = seriesPorCategoria.toMutableMap()
        mutableMap[categoryId] = series
        seriesPorCategoria = mutableMap
        
        val position = categorias.indexOfFirst { it.categoryId == categoryId }
        // If no category has this id, the series are stored but no row is refreshed; with
        // duplicate ids only the first matching row is refreshed.
        if (position != -1) {
            notifyItemChanged(position)
            Log.d(TAG, "Categoria $categoryId atualizada com ${series.size} séries")
        }
    }

    // Cada posição tem seu próprio tipo de view, evitando reaproveitar holders entre categorias
    override fun getItemViewType(position: Int): Int = position
}
