/*
 * Sets up process-wide services when Android creates the application object, in the order onCreate
 * lays out: optionally Rokt, then Firebase, Realm, the MobileShield SDK, logging, analytics, fraud
 * detection, Gimbal, Flipper, remote config and BazaarVoice. MobileShield reports readiness
 * asynchronously through a listener. Only when that listener reaches onReady is its interceptor
 * handed to WebService and the country flavour or payment-method cache set up. Feature flags are
 * then copied into WebServiceSharedPrefManager, and memory callbacks forward to Glide. Several
 * init steps are open so a subclass can replace them.
 */
package com.pelvarel.mobileapp.universalapplication

import android.content.Context
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.internal.AssuranceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.target.TargetExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.analytics.adobe.AdobeAppAnalyticsProvider
import com.pelvarel.mobileapp.analytics.firebase.FirebaseAppAnalyticsProvider
import com.pelvarel.mobileapp.core.arch.LifeCycleListener
import com.pelvarel.mobileapp.core.storage.PrefManager
import com.pelvarel.mobileapp.core.utils.CountryUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.core.utils.WebServiceUtils
import com.pelvarel.mobileapp.universalapplication.flipper.FlipperClientHandler
import com.pelvarel.mobileapp.universalapplication.storage.RealmUtils
import com.pelvarel.mobileapp.universalapplication.utils.isFeatureIdentityCoreSessionEnabled
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.isMyStore
import com.pelvarel.mobileapp.universalapplication.utils.isV5Migration
import com.pelvarel.mobileapp.universalapplication.utils.isZGWPhase0
import com.pelvarel.mobileapp.universalapplication.utils.isZuulPayment
import com.pelvarel.mobileapp.universalapplication.utils.FirebaseRemoteConfigUtil
import com.pelvarel.mobileapp.universalapplication.utils.PaymentMethodManager
import com.pelvarel.mobileapp.universalapplication.utils.RoktExecutor
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.services.WebService
import com.pelvarel.mobileapp.webservice.storage.WebServiceSharedPrefManager
import com.gimbal.logging.GimbalLogConfig
import com.gimbal.logging.GimbalLogLevel
import com.gimbal.sdk.i.b
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.rokt.roktsdk.Rokt
import com.urbanairship.gimbal.GimbalAdapter

import io.mobileshield.sdk.MobileShield
import io.mobileshield.sdk.MobileShieldReadinessListener
import io.mobileshield.sdk.Priority
import io.mobileshield.sdk.config.Config
import io.mobileshield.sdk.config.Method

import timber.log.Timber

/**
 * Extends MultiDexApplication so multidex loading is in place before onCreate runs.
 */
@Instrumented
open class MyApplication : MultiDexApplication() {
    /**
     * Created on first access, which is the addObserver call in setupLifecycleListener at the end
     * of onCreate; the callback wrapper receives this application instance.
     */
    private val lifecycleListener by lazy {
        LifeCycleListener(LifecycleListenerCallback(this))
    }
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException; the private setter
     * means only code inside this class can assign it.
     */
    lateinit var bvClient: BVConversationsClient
        private set

    override fun onCreate() {
        super.onCreate()
        // Runs before every other step, and only when RoktExecutor reports the banner feature on;
        // the app's version name is passed along with the id.
        if (RoktExecutor.isBannerRoktFeatureEnable()) {
            Rokt.init(RoktExecutor.getRoktId(), BuildConfig.VERSION_NAME, this)
        }
        // Comes before initFirebaseRemoteConfig and initAnalytics, which use Firebase services
        // later in onCreate.
        initFirebase()
        // Written as true on every process start, not only on the very first install launch.
        WebServiceSharedPrefManager(applicationContext).setFirstLaunched(true)
        initRealm()

        // The lambda runs when the listener calls back, which can be after onCreate has returned.
        // The listener shown calls it only from onReady and only with true. With a
        // country-selector build the stored country code picks the flavour; otherwise payment
        // methods are fetched and cached and the not-fetched flag is cleared.
        initKasadaSdk {
            PrefManager(applicationContext).setIsKasadaReady(it)
            if (it) {
                if (BuildConfig.FEATURE_COUNTRY_SELECTOR) {
                    val countryUtils = CountryUtils.fromPrefs(this@MyApplication)
                    CountryConfig.setFlavor(applicationContext, countryUtils.code)
                } else {
                    PaymentMethodManager.getPaymentMethodsAndCache(applicationContext)
                    PrefManager(applicationContext).setPaymentsNotMethodFetched(false)
                }
            }
        }
        setupTimber()
        initAnalytics()
        setupFraudForce()
        GimbalAdapter.shared(this).setGimbalApiKey("YOUR_GIMBAL_API_KEY")
        initFlipper()
        initFirebaseRemoteConfig()
        initBazaarVoice()

        // if global flags are on, make sure to set in Preferences
        val prefs = WebServiceSharedPrefManager(applicationContext)
        // Each flag is written on every launch, so a flag that has been turned off is stored as
        // false rather than keeping its previous value.
        prefs.setV5Migration(isV5Migration(applicationContext))
        prefs.setZuulLogout(isZGWPhase0(applicationContext))
        prefs.setZuulPayment(isZuulPayment(applicationContext))
        prefs.setLoyalty(isLoyalty(applicationContext))
        prefs.setMyStore(isMyStore(applicationContext))
        prefs.setIdentityCoreSessionEnabled(isFeatureIdentityCoreSessionEnabled(applicationContext))
        // Runs after the flags and analytics are set, so lifecycle events dispatched afterwards
        // find them in place.
        setupLifecycleListener()
        gimbalAdapterInitialization()
    }

    open fun initRealm() {
        // initialize realm
        RealmUtils.setup(this)
    }

    open fun initFirebase() {
        FirebaseApp.initializeApp(this)
    }

    open fun initFirebaseRemoteConfig() {
        // Runs after initFirebase, so FirebaseApp exists when the helper configures remote config.
        FirebaseRemoteConfigUtil.setupFirebaseConfig(applicationContext, 600L)
    }

    open fun initFlipper() {
        FlipperClientHandler.handleFlipperInit(this)
    }

    /**
     * Builds one MobileShield config per HTTP method and endpoint pattern for the app's own host,
     * then starts the SDK. The function argument is forwarded to the readiness listener.
     */
    private fun initKasadaSdk(function: (Boolean) -> Unit) {
        val applicationBaseURL = ManifestUtils.getBaseURL(applicationContext)
            .replace("https://", "")
            .replace("/", "")

        val endPoints = listOf("/zgw*", "/api*", "/apigate*")

        val methodList = listOf(Method.GET, Method.PUT, Method.POST, Method.PATCH, Method.DELETE)

        // flatMap crosses methods with endpoints: 5 methods times 3 patterns gives 15 Config
        // entries, ordered method by method (all three GET patterns, then PUT, and so on).
        val configArray: Array<Config> = methodList.flatMap { method ->
            endPoints.map { endpoint -> Config(method, applicationBaseURL, endpoint) }
        }.toTypedArray()

        // The array is spread into a vararg parameter, so priority must be passed by name after
        // it.
        MobileShield.init(
            this.applicationContext,
            setupKasadaListener { function(it) },
            WebServiceUtils.userAgent(),
            *configArray,
            priority = Priority.HIGH
        )
    }

    /**
     * Adapts the Boolean callback to the SDK's listener interface. Only onReady invokes the
     * callback, and always with true; the other states just log or do nothing.
     */
    private fun setupKasadaListener(isKasadaReady: (Boolean) -> Unit) = object : MobileShieldReadinessListener {
        override fun onAwaitingInterrogation() {
            // Nothing to do until the interrogation has been passed
        }

        override fun onInitialisationInProgress() {
            // SDK has not yet finished initialising
            Timber.tag(this.toString()).v("Kasada SDK InitialisationInProgress")
        }

        override fun onReady() {
            // SDK has passed interrogation and is ready to make requests
            Timber.tag(this.toString()).v("Kasada SDK ready")
            // The interceptor is installed before the callback runs, so WebService already holds
            // it when the callback starts follow-up work such as the payment-method fetch.
            setupKasadaHttpBuilder()
            isKasadaReady(true)
        }

        override fun onUnreachableServer(reason: Int) {
            // Codes 1 to 4 map to fixed messages, and any other value gets the generic text. This
            // branch only logs and does not invoke the callback.
            val reasonMsg = when (reason) {
                1 -> "The process has timed out."
                2 -> "The network is not reachable."
                3 -> "The SDK encountered a general failure."
                4 -> "The SDK has timed out and has started retrying the process"
                else -> "Unreachable server"
            }
            Timber.tag(this.toString()).v("Kasada exception: $reasonMsg")
        }
    }

    private fun setupKasadaHttpBuilder() {
        // Called only from onReady, so the interceptor is requested only after the SDK reports it
        // is ready.
        WebService.setKasadaInterceptor(MobileShield.obtainInterceptor())
    }

    private fun setupLifecycleListener() {
        // ProcessLifecycleOwner reports the app as a whole moving to foreground or background, not
        // single activities. This call also triggers the lazy creation of lifecycleListener.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

    /**
     * Enables Gimbal status logs and, when the config allows it, debug log level in debug builds.
     * */
    private fun gimbalAdapterInitialization() {
        // Release builds skip everything below.
        if (ManifestUtils.isDebug(this)) {
            b.s().c.a.b("Status_Logs", true)
            if (b.s().G.b) { // to detect in config if it can be enabled
                try {
                    // Looks up setLogLevel and the DEBUG constant by name through reflection. If
                    // the constant is absent, find returns null and nothing is invoked. If the
                    // method is absent, the exception is swallowed by the empty catch so startup
                    // continues.
                    val gimbalLogMethod = GimbalLogConfig::class.java.getMethod(
                        "setLogLevel",
                        GimbalLogLevel::class.java
                    )
                    GimbalLogLevel::class.java.enumConstants?.find { it.name == "DEBUG" }?.let {
                        gimbalLogMethod.invoke(GimbalLogConfig::class.java, it)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun setupTimber() {
        // initialize Timber only for Debug app.
        if (ManifestUtils.isDebug(this)) {
            // Without a planted tree, the Timber calls elsewhere in this class, such as the
            // MobileShield listener logs, print nothing.
            Timber.plant(Timber.DebugTree())
        }
    }

    @Suppress("MagicNumber")
    override fun onLowMemory() {
        super.onLowMemory()
        // Drops Glide's whole in-memory cache.
        Glide.get(this).clearMemory()
    }

    @Suppress("MagicNumber")
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system's trim level straight to Glide, which decides how much memory to
        // release.
        Glide.get(this).trimMemory(level)
    }

    open fun initAnalytics() {
        /*****************************
         * ADOBE MOBILE ANALYTICS
         *****************************/
        MobileCore.setApplication(this)
        // Debug builds point Adobe at the dev environment id with verbose logging; other builds
        // point it at prod with the default log level.
        if (ManifestUtils.isDebug(this)) {
            MobileCore.configureWithAppID(getString(R.string.generic_analytics_envoronment_id_global_dev))
            MobileCore.setLogLevel(LoggingMode.VERBOSE)
        } else {
            MobileCore.configureWithAppID(getString(R.string.generic_analytics_envoronment_id_global_prod))
        }
        // Extensions are registered after configureWithAppID. The trailing lambda is the
        // completion callback and only logs.
        MobileCore.registerExtensions(
            mutableListOf(
                IdentityExtension::class.java,
                SignalExtension::class.java,
                LifecycleExtension::class.java,
                UserProfileExtension::class.java,
                // Register the analytics extension for sending analytics data.
                AnalyticsExtension::class.java,
                // Register the Assurance extension
                AssuranceExtension::class.java,
                TargetExtension::class.java
            )
        ) {
            Log.d("Adobe_log", "Adobe Experience Platform Mobile SDK")
        }

        /*****************************
         * APP ANALYTICS
         *****************************/
        val adobeProvider = AdobeAppAnalyticsProvider.Builder(this).build()
        // Registered on the same singleton from getInstance that the Firebase provider is added to
        // below, each under its own vendor key.
        AppAnalytics.getInstance(applicationContext).addProvider(AppAnalyticsVendor.Adobe, adobeProvider)

        // The ECID arrives through an asynchronous callback, so setAdobeECID can run after
        // onCreate has finished.
        Identity.getExperienceCloudId { experienceCloudId ->
            AppAnalytics.getInstance(applicationContext).let {
                it.setAdobeECID(experienceCloudId!!)
                Log.d("ECID", "getExperienceCloudId ECID: $experienceCloudId")
            }
        }

        /*****************************
         * FIREBASE ANALYTICS
         *****************************/
        val firebaseAnalytics = Firebase.analytics
        // Analytics storage is granted, all ad related consent is denied
        firebaseAnalytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to FirebaseAnalytics.ConsentStatus.DENIED
            )
        )
        // Built with the instance whose consent was just set, so those consent settings apply to
        // what this provider logs.
        val firebaseProvider = FirebaseAppAnalyticsProvider.Builder(this, firebaseAnalytics).build()
        AppAnalytics.getInstance(applicationContext).addProvider(AppAnalyticsVendor.Firebase, firebaseProvider)
    }

    open fun initBazaarVoice() {
        // no-op by default
    }

    private fun setDefaultValueForToggleFeatureFlag(context: Context) {
        PrefManager(context).setBooleanKeyDefaultValue("enable_cart_core", false)
        PrefManager(context).setBooleanKeyDefaultValue("enable_zuul_payment", false)
        PrefManager(context).setBooleanKeyDefaultValue("enable_v5_migration", false)
        PrefManager(context).setBooleanKeyDefaultValue("enable_identity_core_session", false)
        PrefManager(context).setBooleanKeyDefaultValue("enable_otp", false)
        PrefManager(context).setBooleanKeyDefaultValue("feature_edit_email", false)
    }

    private fun setupFraudForce() {
        // Uses the builder's defaults with no options set.
        val configuration = FraudForceConfiguration.Builder().build()
        FraudForceManager.getInstance().initialize(configuration, this)
    }

    @Suppress("UNUSED")
    companion object {
        /**
         * Casts the application context, so any Context, such as an Activity, can be passed. It
         * throws ClassCastException if the running Application is not a MyApplication.
         */
        fun get(context: Context): MyApplication {
            return context.applicationContext as MyApplication
        }
    }
}
