/*
 * Runtime-retained, documented qualifier annotation; PendoService marks its app key constructor
 * parameter with it.
 */
package to.go.talrolor.pendo

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PendoAppKey
