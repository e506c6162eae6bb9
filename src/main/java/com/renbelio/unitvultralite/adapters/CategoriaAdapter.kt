/*
 * Shows category names in item_categoria rows and reports the tapped category; updateData swaps
 * the whole list and rebinds every row.
 */
package com.renbelio.unitvultralite.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R

/**
 * Lista de categorias (ao vivo, filmes ou séries); um clique entrega a categoria escolhida.
 */
class CategoriaAdapter(
    private var categorias: List<Categorizable>,
    private val onItemClick: (Categorizable) -> Unit
) : RecyclerView.Adapter<CategoriaAdapter.CategoriaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_categoria, parent, false)
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        return CategoriaViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {
        val categoria = categorias[position]
        holder.txtNome.text = categoria.categoryName
        // The listener sits on the TextView, which is the whole row, and captures the category
        // from this bind.
        holder.txtNome.setOnClickListener { onItemClick(categoria) }
    }

    override fun getItemCount() = categorias.size

    fun updateData(novasCategorias: List<Categorizable>) {
        categorias = novasCategorias
        notifyDataSetChanged()
    }

    class CategoriaViewHolder(val txtNome: TextView) : RecyclerView.ViewHolder(txtNome)
}
