package aurora.apps.noteapp.ads

import android.content.Context

/**
 * Base URL for ApiClient's Retrofit. The Context receiver is not read.
 */
fun Context.baseUrl(): String {
    return "https://config-bucket.example"
}
