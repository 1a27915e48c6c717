/*
 * Reads ad unit ids, the developer URL and a launch counter from TinyDB, falling back to fixed
 * defaults; ConfigJson's serialized names app_open_id, native_id and developer_url match the keys
 * read here.
 */
package aurora.apps.noteapp.ads

import android.content.Context
import aurora.apps.noteapp.App
import aurora.apps.noteapp.helper.TinyDB
import com.google.gson.annotations.SerializedName

/**
 * The remote config document that ApiService.fetchConfig returns.
 */
data class ConfigJson(
    @SerializedName("app_open_id") val appOpenId: String?,
    @SerializedName("native_id") val nativeId: String?,
    @SerializedName("developer_url") val developerUrl: String?
)

/**
 * Ad unit ids and the policy URL are kept with TinyDB; without a stored value the SDK's sample
 * ad units and the default policy page are used.
 */
private fun stored(key: String, default: String): String =
    App.appContext?.let { TinyDB(it).getString(key, default) } ?: default

fun coderSpaceAdUnitId(): String = stored("app_open_id", "ca-app-pub-3940256099942544/9257395921")

fun nativeAdUnitId(): String = stored("native_id", "ca-app-pub-3940256099942544/2247696110")

/**
 * Unlike the two id readers this skips stored and needs a live Context, so it still reads when
 * App.appContext is null.
 */
fun Context.getDeveloperUrl(): String? = TinyDB(this).getString("developer_url", "https://aurora-apps.example/privacy-policy")

/**
 * How many times RootActivity has been opened; the app open ad waits for the second launch.
 */
fun getLaunchCount(context: Context): Int = TinyDB(context).getInt("launch_count", 0)

/**
 * Writes count as given; getLaunchCount reads the same launch_count key, so both must change
 * together.
 */
fun setLaunchCount(context: Context, count: Int) = TinyDB(context).putInt("launch_count", count)
