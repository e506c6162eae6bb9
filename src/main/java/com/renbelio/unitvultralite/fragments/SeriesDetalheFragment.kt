/*
 * Shows one series passed as the "serie" argument: cover, title, info, a favourite toggle and two
 * lists. carregarEpisodios fetches get_series_info, keeps only seasons with a numeric key and
 * playable episodes, and stores them in temporadas. The season list drives mostrarTemporada, which
 * fills the episode list. An episode tap calls tocar, which sends the episode, the rest of its
 * season and the next episode to SeriesPlayerActivity.
 */
package com.renbelio.unitvultralite.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.SeriesPlayerActivity
import com.renbelio.unitvultralite.adapters.CategoriaAdapter
import com.renbelio.unitvultralite.adapters.Categorizable
import com.renbelio.unitvultralite.models.Episode
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.utils.CredentialsManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Detalhe de uma série (argumento Serializable "serie"): temporadas e episódios de get_series_info,
 * favorito, e um episódio abre o SeriesPlayerActivity com os seguintes da temporada como fila.
 */
class SeriesDetalheFragment : Fragment() {

    private lateinit var serie: Series
    private lateinit var loadingView: View
    private lateinit var txtErro: TextView
    private lateinit var txtInfo: TextView
    private lateinit var btnFavorito: ImageButton
    /**
     * A row's categoryId is the index into temporadas, set in carregarEpisodios, not the season
     * number.
     */
    private val temporadasAdapter = CategoriaAdapter(emptyList()) { mostrarTemporada(it.categoryId.toInt()) }
    /**
     * A row's categoryId is the episode's index within the season held in temporadaAtual.
     */
    private val episodiosAdapter = CategoriaAdapter(emptyList()) { tocar(temporadaAtual, it.categoryId.toInt()) }

    // Número da temporada e seus episódios, em ordem
    private var temporadas: List<Pair<Int, List<Episode>>> = emptyList()
    /**
     * An index into temporadas, not a season number.
     */
    private var temporadaAtual = 0

    private data class Linha(override val categoryId: String, override val categoryName: String) : Categorizable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_series_detalhe, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is required; a missing or wrong-typed "serie" makes this line throw.
        serie = requireArguments().getSerializable("serie") as Series
        loadingView = view.findViewById(R.id.loadingView)
        txtErro = view.findViewById(R.id.txtErro)
        txtInfo = view.findViewById(R.id.txtInfo)
        btnFavorito = view.findViewById(R.id.btnFavorito)
        view.findViewById<TextView>(R.id.txtTitulo).text = serie.name
        Glide.with(this).load(serie.cover).placeholder(R.drawable.ic_placeholder).into(view.findViewById<ImageView>(R.id.imgCapa))

        mostrarFavorito()
        // Toggles the stored favourite by the series id as text, then redraws the icon from
        // storage.
        btnFavorito.setOnClickListener {
            val id = serie.seriesId.toString()
            if (FavoritesManager.isFavoriteSeries(requireContext(), id)) FavoritesManager.removeFavoriteSeries(requireContext(), id)
            else FavoritesManager.addFavoriteSeries(requireContext(), id)
            mostrarFavorito()
        }
        listOf(R.id.rvTemporadas to temporadasAdapter, R.id.rvEpisodios to episodiosAdapter).forEach { (id, a) ->
            view.findViewById<RecyclerView>(id).apply { layoutManager = LinearLayoutManager(requireContext()); adapter = a }
        }
        carregarEpisodios()
    }

    private fun mostrarFavorito() {
        val favorito = FavoritesManager.isFavoriteSeries(requireContext(), serie.seriesId.toString())
        btnFavorito.setImageResource(if (favorito) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
    }

    private fun carregarEpisodios() {
        val credenciais = CredentialsManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            val resposta = try {
                withContext(Dispatchers.IO) {
                    // Points the shared client at the saved server before the request. A missing
                    // base URL becomes "".
                    RetrofitClient.configureRetrofit(credenciais.getBaseUrl() ?: "")
                    // An unsuccessful HTTP reply becomes null, the same as a thrown error.
                    RetrofitClient.api.getSeriesInfo(credenciais.getUsername() ?: "", credenciais.getPassword() ?: "", serie.seriesId)
                        .takeIf { it.isSuccessful }?.body()
                }
            } catch (e: Exception) {
                Log.e("SeriesDetalhe", "Erro ao carregar série ${serie.seriesId}", e)
                null
            }
            // Hidden on every outcome, before the result is checked.
            loadingView.visibility = View.GONE
            // Episódios sem id numérico não têm URL e ficam de fora
            temporadas = resposta?.episodes.orEmpty().mapNotNull { (chave, eps) ->
                val validos = eps.filter { it.id.toIntOrNull() != null }.sortedBy { it.episodeNum ?: 0 }
                chave.toIntOrNull()?.takeIf { validos.isNotEmpty() }?.let { it to validos }
            }.sortedBy { it.first }
            resposta?.info?.let { info ->
                txtInfo.text = listOfNotNull(info.genre, info.rating?.let { "★ $it" }, info.plot).joinToString("\n")
            }
            // A null reply means the fetch failed. A reply with no usable seasons means the series
            // has no episodes.
            if (temporadas.isEmpty()) {
                txtErro.text = if (resposta == null) "Erro ao carregar episódios" else "Nenhum episódio disponível"
                txtErro.visibility = View.VISIBLE
                return@launch
            }
            // Row ids are indices, which mostrarTemporada and tocar rely on.
            temporadasAdapter.updateData(temporadas.mapIndexed { i, (num, _) -> Linha("$i", "Temporada $num") })
            mostrarTemporada(0)
        }
    }

    private fun mostrarTemporada(indice: Int) {
        temporadaAtual = indice
        // Each label is the episode number, or the position plus 1, then the title, as in "3.
        // Piloto".
        episodiosAdapter.updateData(temporadas[indice].second.mapIndexed { i, ep -> Linha("$i", "${ep.episodeNum ?: i + 1}. ${titulo(ep)}") })
    }

    /**
     * Without a title and number this yields "Episódio " with nothing after it.
     */
    private fun titulo(ep: Episode) = ep.title ?: "Episódio ${ep.episodeNum ?: ""}"

    /** A fila são os episódios seguintes da temporada; o próximo, depois do último, é o primeiro da temporada seguinte. */
    private fun tocar(indiceTemporada: Int, indice: Int) {
        val (numTemporada, episodios) = temporadas[indiceTemporada]
        val ep = episodios[indice]
        // For a season of 5 episodes and index 1, the queue is episodes 2–4 and proximo is episode
        // 2. For index 4 the queue is empty and proximo is the first episode of the next season.
        // In the last season there is none.
        val fila = episodios.drop(indice + 1)
        // first() cannot fail, because carregarEpisodios keeps only non-empty seasons.
        val proximo = fila.firstOrNull() ?: temporadas.getOrNull(indiceTemporada + 1)?.second?.first()
        val intent = Intent(requireContext(), SeriesPlayerActivity::class.java)
            .putExtra(SeriesPlayerActivity.EXTRA_EP_ID, ep.id.toInt())
            .putExtra(SeriesPlayerActivity.EXTRA_EP_EXT, ep.containerExtension)
            .putExtra(SeriesPlayerActivity.EXTRA_EP_TITLE, titulo(ep))
            .putExtra(SeriesPlayerActivity.EXTRA_SERIES_ID, serie.seriesId)
            .putExtra(SeriesPlayerActivity.EXTRA_SEASON_NUM, numTemporada)
            .putExtra(SeriesPlayerActivity.EXTRA_EPISODE_NUM, ep.episodeNum ?: indice + 1)
            .putExtra(SeriesPlayerActivity.EXTRA_QUEUE_IDS, fila.map { it.id.toInt() }.toIntArray())
            .putStringArrayListExtra(SeriesPlayerActivity.EXTRA_QUEUE_EXTS, ArrayList(fila.map { it.containerExtension ?: "mp4" }))
            .putStringArrayListExtra(SeriesPlayerActivity.EXTRA_QUEUE_TITLES, ArrayList(fila.map { titulo(it) }))
        // Without a next episode, the next-episode extras are simply absent.
        proximo?.let {
            intent.putExtra(SeriesPlayerActivity.EXTRA_NEXT_EP_ID, it.id.toInt()).putExtra(SeriesPlayerActivity.EXTRA_NEXT_EP_EXT, it.containerExtension)
        }
        startActivity(intent)
    }
}
