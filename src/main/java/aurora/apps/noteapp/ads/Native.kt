/*
 * Loads Google native ads into a caller-supplied ViewGroup in one of two layouts, banner or
 * medium. viewNativeBanner and viewNativeMedium clear the container, show a loading placeholder
 * and start an AdLoader for nativeAdUnitId(). On success the matching populate function inflates
 * the ad layout and passes it to a bind function, which registers the asset views with the
 * NativeAdView, fills in text, icon and rating, and hands the ad to the SDK. The populate function
 * then swaps the placeholder for the filled layout. Nothing is kept outside the container's
 * children.
 */
package aurora.apps.noteapp.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import aurora.apps.noteapp.databinding.AdUnifiedBannerBinding
import aurora.apps.noteapp.databinding.AdUnifiedBannerLoadingBinding
import aurora.apps.noteapp.databinding.AdUnifiedMediumBinding
import aurora.apps.noteapp.databinding.AdUnifiedMediumLoadingBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaAspectRatio
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Accepts a null ad: the headline is cleared, body and call-to-action become INVISIBLE, the icon
 * becomes GONE, and setNativeAd is skipped.
 */
fun bindBannerAd(nativeAd: NativeAd?, binding: AdUnifiedBannerBinding) {
    // Set other ad assets.
    binding.nativeAdView.iconView = binding.adAppIcon
    // These asset views are assigned before setNativeAd below, so the SDK sees them when the ad is
    // registered.
    binding.nativeAdView.headlineView = binding.adHeadline
    binding.nativeAdView.bodyView = binding.adBody
    binding.nativeAdView.callToActionView = binding.adCallToAction

    (binding.nativeAdView.headlineView as TextView?)?.text = nativeAd?.headline


    // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
    // check before trying to display them.
    if (nativeAd?.body == null) {
        // INVISIBLE keeps the body's space in the layout, so the other views do not shift when the
        // asset is missing.
        binding.nativeAdView.bodyView?.visibility = View.INVISIBLE
    } else {

        binding.nativeAdView.bodyView?.visibility = View.VISIBLE
        (binding.nativeAdView.bodyView as TextView?)?.text = nativeAd.body

    }

    if (nativeAd?.callToAction == null) {
        binding.nativeAdView.callToActionView?.visibility = View.INVISIBLE
    } else {
        binding.nativeAdView.callToActionView?.visibility = View.VISIBLE
        (binding.nativeAdView.callToActionView as TextView?)?.text = nativeAd.callToAction
    }

    if (nativeAd?.icon == null) {
        // GONE, unlike the text assets above, collapses the icon's space entirely.
        binding.nativeAdView.iconView?.visibility = View.GONE
    } else {
        (binding.nativeAdView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
        binding.nativeAdView.iconView?.visibility = View.VISIBLE
    }


    // This method tells the Google Mobile Ads SDK that you have finished populating your
    // native ad view with this native ad.
    try {
        // The null check is needed because setNativeAd takes a non-null ad. Any exception is
        // printed and swallowed, so the text already set stays on screen.
        if (nativeAd != null) binding.nativeAdView.setNativeAd(nativeAd)
    }catch (exc:Exception){
        exc.printStackTrace()
    }

}

/**
 * Follows the same steps as bindBannerAd and also registers a media view and a star-rating bar.
 */
fun bindMediumAd(nativeAd: NativeAd?, binding: AdUnifiedMediumBinding) {
    // Set other ad assets.
    binding.nativeAdView.iconView = binding.adAppIcon
    // No media content is set here; the media view is only registered, and the SDK supplies its
    // content through setNativeAd.
    binding.nativeAdView.mediaView = binding.adMedia
    binding.nativeAdView.headlineView = binding.adHeadline
    binding.nativeAdView.bodyView = binding.adBody
    binding.nativeAdView.callToActionView = binding.adCallToAction
    binding.nativeAdView.starRatingView = binding.adStars

    // A rating of 4.5 shows as 4.5f, while a null or zero rating shows 0f. The rating bar stays
    // visible in every case.
    if (nativeAd?.starRating != null && nativeAd.starRating!! > 0) {
        (binding.nativeAdView.starRatingView as RatingBar?)?.rating = nativeAd.starRating!!.toFloat()
    }else{
        (binding.nativeAdView.starRatingView as RatingBar?)?.rating = 0F
    }

        (binding.nativeAdView.headlineView as TextView?)?.text = nativeAd?.headline


        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd?.body == null) {
            binding.nativeAdView.bodyView?.visibility = View.INVISIBLE
        } else {

            binding.nativeAdView.bodyView?.visibility = View.VISIBLE
            (binding.nativeAdView.bodyView as TextView?)?.text = nativeAd.body

        }

        if (nativeAd?.callToAction == null) {
            binding.nativeAdView.callToActionView?.visibility = View.INVISIBLE
        } else {
            binding.nativeAdView.callToActionView?.visibility = View.VISIBLE
            (binding.nativeAdView.callToActionView as TextView?)?.text = nativeAd.callToAction
        }

        if (nativeAd?.icon == null) {
            binding.nativeAdView.iconView?.visibility = View.GONE
        } else {
            (binding.nativeAdView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
            binding.nativeAdView.iconView?.visibility = View.VISIBLE
        }

        try {
            if (nativeAd != null) binding.nativeAdView.setNativeAd(nativeAd)
        }catch (exc:Exception){exc.printStackTrace()}


}

/**
 * The placeholder is inflated without a parent, so its XML layout params are dropped and
 * MATCH_PARENT is set in code.
 */
fun Context.viewNativeBanner(container:ViewGroup) {

    container.removeAllViews()
    val loadingBinding = AdUnifiedBannerLoadingBinding.inflate(
        LayoutInflater.from(applicationContext), null, false)
    loadingBinding.root.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    container.removeAllViews()
    container.addView(loadingBinding.root)

    // The success lambda captures container and fills it whenever the ad arrives. Two calls on one
    // container both load, and whichever ad arrives last stays.
    val adLoader = AdLoader.Builder(this, nativeAdUnitId())
        .forNativeAd { nativeAd ->
            populateBannerAd(this,container,nativeAd)
        }
        .withAdListener(object : AdListener() {
            // On failure nothing is removed or retried, so the placeholder stays in the container.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The loading placeholder is left as it is.
            }
        })
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
        )
        .build()

    // One request is made per call, using a default AdRequest.
    adLoader.loadAd(AdRequest.Builder().build())

}

/**
 * Inflates with the one-argument binding call, so there is no parent and the root's XML layout
 * params are not applied.
 */
fun populateBannerAd(context: Context, container: ViewGroup, nativeAd: NativeAd) {

    val nativeAdLayout:AdUnifiedBannerBinding = AdUnifiedBannerBinding.inflate(
        LayoutInflater.from(context)
    )
    bindBannerAd(nativeAd, nativeAdLayout)
    // Clears the placeholder, or an earlier ad, so the container ends up with exactly one child.
    container.removeAllViews()
    container.addView(nativeAdLayout.root)

}

/**
 * Mirrors viewNativeBanner with the medium layouts, and also asks for landscape media.
 */
fun Context.viewNativeMedium(container:ViewGroup) {

    container.removeAllViews()
    val loadingBinding = AdUnifiedMediumLoadingBinding.inflate(
        LayoutInflater.from(applicationContext), null, false)
    loadingBinding.root.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    container.removeAllViews()
    container.addView(loadingBinding.root)

    val adLoader = AdLoader.Builder(this, nativeAdUnitId())
        .forNativeAd { nativeAd ->
            populateMediumAd(this, container, nativeAd)
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The loading placeholder is left as it is.
            }
        })
        .withNativeAdOptions(
            NativeAdOptions.Builder()
            .setMediaAspectRatio(MediaAspectRatio.LANDSCAPE)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build())
        .build()

    adLoader.loadAd(AdRequest.Builder().build())

}

/**
 * Mirrors populateBannerAd but uses the medium binding and bindMediumAd.
 */
fun populateMediumAd(context: Context, container: ViewGroup, nativeAd: NativeAd) {

    val nativeAdLayout:AdUnifiedMediumBinding = AdUnifiedMediumBinding.inflate(
        LayoutInflater.from(context)
    )
    bindMediumAd(nativeAd, nativeAdLayout)
    container.removeAllViews()
    container.addView(nativeAdLayout.root)

}
