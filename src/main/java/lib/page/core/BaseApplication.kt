/*
 * Records the running Application in a companion field, so that currentApp() can report the
 * declared app without a Context.
 */
package lib.page.core

import android.app.Application
import lib.page.core.util.CNRSApplication

/**
 * The app's Application class. An app's own subclass declares which [CNRSApplication] it is by
 * overriding [app]; an app that declares none gets null, and callers take their else branches.
 */
open class BaseApplication : Application() {

    open val app: CNRSApplication? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Stays null until onCreate runs, so currentApp() returns null before then, and also under
         * an Application that is not a BaseApplication.
         */
        private var instance: BaseApplication? = null

        fun currentApp(): CNRSApplication? = instance?.app
    }
}
