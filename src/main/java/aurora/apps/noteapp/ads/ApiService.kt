/*
 * Fetches a ConfigJson from a URL given on each call.
 */
package aurora.apps.noteapp.ads

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {

    @GET
    fun fetchConfig(@Url url: String): Call<ConfigJson>

}
