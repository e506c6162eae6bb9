/*
 * Exposes the live categories, and the channels of one selected category, as LiveData. Loading is
 * lazy: the categories LiveData reruns carregar each time it gains an active observer, filters
 * AppStorage by the adult setting, then shows the remembered category or else the first one.
 * selectCategory changes only the channel list and remembers the choice for later reloads.
 */
package com.renbelio.unitvultralite.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renbelio.unitvultralite.adapters.Categorizable
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.PinProtector
import kotlinx.coroutines.launch

/**
 * Categorias e canais ao vivo da tela Canais, vindos do AppStorage (que a MainActivity preenche
 * com o cache em disco quando vazio, como após reiniciar o app), lidos de novo a cada abertura.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /** Relida a cada abertura de Canais: a lista e o ajuste de conteúdo adulto podem ter mudado. */
    private val _categories = object : MutableLiveData<List<LiveCategory>>() {
        // onActive fires on every inactive-to-active transition, such as the screen returning to
        // the foreground, so the adult filter is reapplied each time.
        override fun onActive() = carregar()
    }
    val categories: LiveData<List<LiveCategory>> = _categories
    private val _filteredStreams = MutableLiveData<List<LiveStream>>()
    val filteredStreams: LiveData<List<LiveStream>> = _filteredStreams
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private var categoriaAtual: String? = null

    private fun carregar() {
        _isLoading.value = true
        // All reads are in memory; viewModelScope runs on the main dispatcher, so values are set
        // with value rather than postValue.
        viewModelScope.launch {
            val categorias = AppStorage.categorias.filterNot { oculto(it.categoryName) }
            _categories.value = categorias
            if (categorias.isEmpty()) _error.value = "Nenhuma categoria de canais disponível"
            // A remembered category that is now hidden or gone yields an empty channel list
            // instead of falling back to the first category.
            mostrarCategoria(categoriaAtual ?: categorias.firstOrNull()?.categoryId)
            _isLoading.value = false
        }
    }

    fun selectCategory(categoria: Categorizable) {
        categoriaAtual = categoria.categoryId
        mostrarCategoria(categoria.categoryId)
    }

    private fun mostrarCategoria(categoryId: String?) {
        // Hidden channels are dropped here as well, so an adult channel inside a visible category
        // still stays out.
        _filteredStreams.value = AppStorage.canais.filter { it.categoryId == categoryId && !oculto(it.name) }
    }

    /** Conteúdo adulto fica fora das listas até o perfil ativá-lo; ativado, o PIN ainda vale. */
    private fun oculto(nome: String): Boolean = PinProtector.canalEhAdulto(nome) &&
        !getApplication<Application>().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
            .getBoolean("adult_content_enabled", false)
}
