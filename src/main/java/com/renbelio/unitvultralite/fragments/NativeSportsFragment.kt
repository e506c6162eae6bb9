/*
 * Shows a list of sports events fetched over the network, with a loading indicator, an empty or
 * error message, and a details dialog for a tapped event. After the view is created, setupViews
 * binds the views and the adapter, and then loadSportsEvents runs in the fragment's
 * lifecycleScope. That load tries the primary sports service first. If the call fails, throws, or
 * returns no events, it falls back to a second endpoint, and each outcome ends in exactly one of
 * showEvents, showEmptyState or showError. The show and hide helpers share the visibility state of
 * the list, progress bar and message view.
 */
package com.renbelio.unitvultralite.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.adapters.SportEventsAdapter
import kotlinx.coroutines.launch

class NativeSportsFragment : Fragment() {

    /**
     * These lateinit views are assigned only in setupViews, so any method that reaches them before
     * onViewCreated throws.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: TextView
    private lateinit var adapter: SportEventsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_native_sports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(view)
        loadSportsEvents()
    }

    private fun setupViews(view: View) {
        recyclerView = view.findViewById(R.id.rvSportsEvents)
        progressBar = view.findViewById(R.id.progressBar)
        emptyState = view.findViewById(R.id.tvEmptyState)

        // A tapped row passes its SportEvent to the details dialog.
        adapter = SportEventsAdapter { event ->
            showSimpleEventDetails(event)
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        emptyState.text = "Nenhum evento esportivo encontrado"
        // Tapping the empty or error message starts a new load, which is what the retry text in
        // showError relies on.
        emptyState.setOnClickListener {
            loadSportsEvents()
        }
    }

    /**
     * Carrega os eventos esportivos.
     */
    private fun loadSportsEvents() {
        lifecycleScope.launch {
            try {
                // Hides both the list and the message view, so only the progress bar shows until
                // one of the outcome helpers runs.
                showLoading()

                // 1ª tentativa: API Sports Brapi
                val response = com.renbelio.unitvultralite.network.RetrofitClient
                    .sportsBrapiApiService
                    .getJogosFromSportsBrapi()

                if (response.isSuccessful) {
                    val sportsBrapiEvents = response.body()

                    // A null body and an empty list both count as no data and go to the fallback,
                    // not to the empty state.
                    if (!sportsBrapiEvents.isNullOrEmpty()) {
                        // Converte os eventos diretamente do formato Sports Brapi
                        val events = convertSportsBrapiToSportEvent(sportsBrapiEvents)
                        showEvents(events)
                    } else {
                        // Tenta API antiga como fallback
                        tryFallbackToOldApi()
                    }
                } else {
                    tryFallbackToOldApi()
                }

            } catch (e: Exception) {
                // Any exception, including one thrown while converting events, sends control to
                // the fallback.
                e.printStackTrace()
                // Tenta API antiga como fallback
                tryFallbackToOldApi()
            } finally {
                // Runs after the fallback finishes too, so the spinner stays visible for the whole
                // chain.
                hideLoading()
            }
        }
    }

    /**
     * Converte os eventos do formato Sports Brapi diretamente para SportEvent.
     */
    private fun convertSportsBrapiToSportEvent(events: List<com.renbelio.unitvultralite.models.SportsBrapiEvent>): List<com.renbelio.unitvultralite.models.SportEvent> {
        return events.map { event ->
            // Extrai data e hora da string ISO
            val dateTime = event.start
            // Takes the first ten characters as the date. For a string of length 12, the date is
            // kept but the time becomes the invalid-time text, since the time needs at least 16
            // characters.
            val date = if (dateTime.length >= 10) dateTime.substring(0, 10) else "Data inválida"
            // Characters 11 to 15 skip the separator at index 10 and give hours and minutes.
            val time = if (dateTime.length >= 16) dateTime.substring(11, 16) else "Hora inválida"

            // Mapeia status
            val status = when (event.status.lowercase()) {
                "notstarted" -> "Não iniciado"
                "finished" -> "Finalizado"
                "inprogress" -> "Em andamento"
                else -> event.status
            }

            // Lista de canais (o resultado não é usado no evento)
            event.canais?.joinToString(", ") { it.init }

            // Converte para SportEvent
            com.renbelio.unitvultralite.models.SportEvent(
                id = event.id.toString(),
                eventName = "${event.timeA} vs ${event.timeB}",
                homeTeam = event.timeA,
                awayTeam = event.timeB,
                homeBadge = event.logoAUrl,
                awayBadge = event.logoBUrl,
                date = date,
                time = time,
                adjustedTime = null,
                timeLocal = null,
                league = event.campeonato.campName,
                venue = null,
                city = null,
                imageUrl = null,
                channels = "Não disponível",
                status = status
            )
        }
    }

    /**
     * Tenta usar a API antiga como fallback
     */
    private suspend fun tryFallbackToOldApi() {
        // Runs in the caller's coroutine, so its finally block hides the progress bar only once
        // this request is done.
        try {
            // The base URL comes from a JVM system property, and the given default is used when
            // that property is unset.
            val oldApiService = com.renbelio.unitvultralite.network.RetrofitClient.getApiForUrl(System.getProperty("unitv.sports.url", "https://panel.example/"))
            val oldResponse = oldApiService.getEsportesData()

            if (oldResponse.isSuccessful) {
                val esportesData = oldResponse.body()
                // The events list is shown only when the success flag is true and the list is
                // non-empty. Any other body, including null, shows the empty state.
                if (esportesData?.success == true && !esportesData.events.isNullOrEmpty()) {
                    showEvents(esportesData.events)
                } else {
                    showEmptyState()
                }
            } else {
                // Puts the HTTP status code into the message, for example a 404 reply reads Erro
                // na API: 404.
                showError("Erro na API: ${oldResponse.code()}")
            }
        } catch (e: Exception) {
            // The exception is dropped, so every network or parsing failure shows the same
            // message.
            showError("Falha na conexão")
        }
    }

    private fun showEvents(events: List<com.renbelio.unitvultralite.models.SportEvent>) {
        adapter.submitList(events)
        recyclerView.visibility = View.VISIBLE
        emptyState.visibility = View.GONE
    }

    private fun showEmptyState() {
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
        // Resets the text because showError overwrites the same view.
        emptyState.text = "Nenhum evento esportivo encontrado"
    }

    private fun showError(message: String) {
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
        emptyState.text = "Erro: $message\nToque para tentar novamente."
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyState.visibility = View.GONE
    }

    private fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * Mostra detalhes dos eventos esportivos.
     */
    private fun showSimpleEventDetails(event: com.renbelio.unitvultralite.models.SportEvent) {
        // Prefers adjustedTime, then timeLocal, then the raw time.
        val time = event.adjustedTime ?: event.timeLocal ?: event.time
        // trimIndent strips the shared indent, and a missing venue or city leaves a blank line in
        // its place.
        val details = """
            ⚽ ${event.league}
            
            🏟️ ${event.homeTeam} vs ${event.awayTeam}
            
            🕐 ${event.date} • $time
            
            ${if (event.venue.isNullOrEmpty()) "" else "📍 ${event.venue}\n"}
            ${if (event.city.isNullOrEmpty()) "" else "🏙️ ${event.city}\n"}
            
            📊 Status: ${event.status}
        """.trimIndent()

        android.app.AlertDialog.Builder(requireContext())
            .setTitle(event.eventName)
            .setMessage(details)
            .setPositiveButton("Fechar", null)
            .show()
    }

    /**
     * Método público para atualizar dados
     */
    fun refreshData() {
        // Calling this before the view exists would reach the unassigned lateinit views.
        loadSportsEvents()
    }

    override fun onResume() {
        super.onResume()
        // The 100 ms delay lets the list lay out its rows before focus moves to the first one. An
        // empty list is left unfocused.
        recyclerView.postDelayed({
            if (recyclerView.childCount > 0) {
                recyclerView.getChildAt(0)?.requestFocus()
            }
        }, 100)
    }
}
