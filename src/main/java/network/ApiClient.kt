/*
 * Retrofit access to the data server. ApiService declares GET calls that take their URL on each
 * call. ApiClient builds a service from one shared Gson, which decodes CraftGuideModel with
 * CraftGuideDeserializer. Callers get a new service from getService, then execute or enqueue the
 * Call it returns.
 */
package network

import com.draleza.project.core.models.ItemModel
import com.draleza.project.core.models.craftGuide.CraftGuideDeserializer
import com.draleza.project.core.models.craftGuide.CraftGuideModel
import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/** The data calls; a relative url resolves against the data server's base URL. */
interface ApiService {
    @GET
    fun getItem(@Url url: String): Call<ItemModel>

    @GET
    fun getItems(@Url url: String): Call<List<ItemModel>>
}

object ApiClient {
    /**
     * Shared by every service, so the custom CraftGuideModel decoding applies to any response that
     * contains one.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(CraftGuideModel::class.java, CraftGuideDeserializer())
        .create()

    /** Built on each call, so the base URL follows the data.server.url setting. */
    fun getService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("data.server.url", "http://127.0.0.1:8080/")!!)
        .addConverterFactory(GsonConverterFactory.create(gson))
        // Callbacks on the main thread, as Retrofit does on Android (a JVM run would use a pool thread).
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)
}
