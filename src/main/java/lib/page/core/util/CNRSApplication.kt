/*
 * The values that BaseApplication.app can declare; currentApp() returns one of them or null.
 */
package lib.page.core.util

/** The apps that this core serves. */
enum class CNRSApplication {
    Readbit
}
