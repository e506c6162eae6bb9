/*
 * Keeps one downloaded image per image type under images/<type>_current.cache in the app cache
 * directory. Whenever a download fails, it falls back to that file. Downloads can go one of two
 * ways: staged through a <type>_temp.cache file and promoted only when the bytes differ, or
 * written straight over the current file. A separate HEAD-based check compares only sizes. The
 * blocking OkHttp and file work in the suspend functions runs on Dispatchers.IO. The synchronous
 * helpers read and clear the same directory, and the type string is the only key, so callers using
 * the same type share one file.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import android.util.Log
import com.renbelio.unitvultralite.network.RetrofitClient
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/*
 * ESTRATÉGIA: Sem limites de tempo! Cache permanente com verificação inteligente
 */
object ImageCacheManager {
    
    private const val TAG = "ImageCacheManager"
    /**
     * Taken from RetrofitClient on first use and reused for every request made here.
     */
    private val client by lazy {
        RetrofitClient.client
    }
    
    /**
     * Returns the file to show and whether its content changed. Example: the first call for type
     * "banner" has no current file, so it returns (current, true). A later call that downloads
     * identical bytes deletes the temp file and returns (current, false). On an HTTP error or an
     * exception it returns the previous file, or null if there is none, always paired with false.
     */
    suspend fun getCachedImageWithCheck(
        context: Context, 
        imageUrl: String, 
        imageType: String
    ): Pair<File?, Boolean> = withContext(Dispatchers.IO) {
        try {
            val cacheDir = File(context.cacheDir, "images")
            // FileOutputStream does not create parent directories, so the folder must exist before
            // the temp file is written.
            if (!cacheDir.exists()) cacheDir.mkdirs()
            
            val currentFile = File(cacheDir, "${imageType}_current.cache")
            val tempFile = File(cacheDir, "${imageType}_temp.cache")
            
            Log.d(TAG, "\uD83D\uDD0D Verificando se $imageType mudou: $imageUrl")
            
            // 1. Baixar para arquivo temporário
            val request = Request.Builder().url(imageUrl).build()
            // execute() blocks the thread, and an IOException thrown here lands in the catch
            // block, which returns the cached file.
            val response = client.newCall(request).execute()
            
            if (!response.isSuccessful) {
                Log.e(TAG, "\u274C Erro ao baixar $imageType: ${response.code}")
                response.close()
                // A failed status never touches the current file, so the old image stays usable.
                return@withContext if (currentFile.exists()) Pair(currentFile, false) else Pair(null, false)
            }
            
            // 2. Salvar em arquivo temporário
            response.body?.byteStream()?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            // 3. Comparar com arquivo atual
            val hasChanged = if (!currentFile.exists()) {
                true // Primeira vez, considera como mudança
            } else {
                // filesHaveSameContent returns false on differing lengths, so only same-sized
                // downloads get hashed.
                !filesHaveSameContent(currentFile, tempFile)
            }
            
            Log.d(TAG, "\uD83D\uDCCA $imageType mudou? $hasChanged")
            
            if (hasChanged) {
                // 4. IMAGEM NOVA: Substituir arquivo atual
                tempFile.copyTo(currentFile, overwrite = true)
                // Removing the temp file after the copy leaves only the current file in the
                // directory.
                tempFile.delete()
                Log.d(TAG, "\u2705 Nova $imageType salva no cache")
                Pair(currentFile, true)
            } else {
                // 5. IMAGEM IGUAL: Deletar temporário e manter atual
                tempFile.delete()
                Log.d(TAG, "\u2705 $imageType n\u00E3o mudou, usando cache")
                Pair(currentFile, false)
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "\u274C Erro no ImageCacheManager: ${e.message}", e)
            // Rebuilds the same path from the context because the try block's locals are out of
            // scope here.
            val fallbackFile = File(context.cacheDir, "images/${imageType}_current.cache")
            Pair(if (fallbackFile.exists()) fallbackFile else null, false)
        }
    }
    
    /**
     * Downloads unconditionally and writes the body directly over the current file, with no
     * comparison. On an HTTP error or an exception it returns the existing file, or null if there
     * is none.
     */
    suspend fun downloadImage(context: Context, imageUrl: String, imageType: String): File? = withContext(Dispatchers.IO) {
        try {
            val cacheDir = File(context.cacheDir, "images")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            
            val cacheFile = File(cacheDir, "${imageType}_current.cache")
            
            Log.d(TAG, "\uD83D\uDCE5 Baixando $imageType: $imageUrl")
            
            val request = Request.Builder().url(imageUrl).build()
            val response = client.newCall(request).execute()
            
            if (!response.isSuccessful) {
                Log.e(TAG, "\u274C Erro HTTP ao baixar $imageType: ${response.code}")
                response.close()
                return@withContext if (cacheFile.exists()) cacheFile else null
            }
            
            // When the body is null, the copy is skipped and the file is returned as it already
            // was.
            response.body?.byteStream()?.use { input ->
                FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            Log.d(TAG, "\u2705 $imageType baixado com sucesso: ${cacheFile.length()} bytes")
            cacheFile
            
        } catch (e: Exception) {
            Log.e(TAG, "\u274C Erro ao baixar $imageType: ${e.message}")
            val fallbackFile = File(context.cacheDir, "images/${imageType}_current.cache")
            if (fallbackFile.exists()) fallbackFile else null
        }
    }
    
    /**
     * Cheap change test using a HEAD request. It returns true when nothing is cached yet. It
     * returns false on an HTTP error, an exception or a missing Content-Length. Otherwise it
     * returns true only when the sizes differ. Example: cache of 10240 bytes and server reporting
     * 10240 gives false, while a server reporting 11000 gives true.
     */
    suspend fun checkIfImageChanged(context: Context, imageUrl: String, imageType: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val cacheDir = File(context.cacheDir, "images")
            val currentFile = File(cacheDir, "${imageType}_current.cache")
            
            if (!currentFile.exists()) return@withContext true
            
            // Usar HEAD request para não baixar o arquivo todo
            val request = Request.Builder().url(imageUrl).head().build()
            val response = client.newCall(request).execute()
            
            if (!response.isSuccessful) {
                Log.e(TAG, "\u274C Erro ao verificar $imageType: ${response.code}")
                response.close()
                return@withContext false
            }
            
            // toLongOrNull turns a missing or malformed header into null, which counts as
            // unchanged below.
            val serverSize = response.header("Content-Length")?.toLongOrNull()
            response.close()
            val localSize = currentFile.length()
            
            val hasChanged = serverSize != null && serverSize != localSize
            Log.d(TAG, "\uD83D\uDCCA Verifica\u00E7\u00E3o r\u00E1pida - $imageType mudou? $hasChanged (cache: $localSize, server: $serverSize)")
            
            hasChanged
            
        } catch (e: Exception) {
            Log.e(TAG, "\u274C Erro ao verificar mudan\u00E7a de $imageType: ${e.message}")
            false
        }
    }

    /**
     * A zero-length file, such as one left by an empty body, is treated as no cache.
     */
    fun getCachedImage(context: Context, imageType: String): File? {
        val cacheFile = File(context.cacheDir, "images/${imageType}_current.cache")
        return if (cacheFile.exists() && cacheFile.length() > 0) cacheFile else null
    }
    
    /**
     * Comparing lengths first skips hashing files that cannot match. Any read error counts as
     * different, so the caller then replaces the current file.
     */
    private fun filesHaveSameContent(file1: File, file2: File): Boolean {
        if (file1.length() != file2.length()) return false
        return try {
            // Comparação rápida por hash
            getFileHash(file1) == getFileHash(file2)
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Streams the file in 8192-byte chunks into an MD5 digest and returns lowercase hex, two
     * characters per byte, 32 in total.
     */
    private fun getFileHash(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var bytes = input.read(buffer)
            while (bytes != -1) {
                digest.update(buffer, 0, bytes)
                bytes = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
    
    /**
     * With null, every file in images is deleted, temp files included. With a type, deletion
     * matches the prefix "<type>_": type "a" removes a_current.cache and a_temp.cache but not
     * ab_current.cache, and it would also remove a_b_current.cache.
     */
    fun clearCache(context: Context, imageType: String? = null) {
        val cacheDir = File(context.cacheDir, "images")
        if (!cacheDir.exists()) return
        
        cacheDir.listFiles()?.forEach { file ->
            if (imageType == null || file.name.startsWith("${imageType}_")) {
                file.delete()
            }
        }
        
        Log.d(TAG, "\uD83E\uDDF9 Cache limpo: ${imageType ?: "completo"}")
    }
    
    fun hasValidCache(context: Context, imageType: String): Boolean {
        val cacheFile = File(context.cacheDir, "images/${imageType}_current.cache")
        return cacheFile.exists() && cacheFile.length() > 0
    }
    
    /**
     * walk recurses into subfolders, so nested files count too. The result is 0 when the folder is
     * absent.
     */
    fun getCacheSize(context: Context): Long {
        val cacheDir = File(context.cacheDir, "images")
        return if (cacheDir.exists()) {
            cacheDir.walk().filter { it.isFile }.map { it.length() }.sum()
        } else 0L
    }
}
