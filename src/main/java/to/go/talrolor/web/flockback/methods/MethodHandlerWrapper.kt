/*
 * Holds the versions handler and alpha-test handler shared by every wrapper; subclasses such as
 * the logged-in wrapper add more.
 */
package to.go.talrolor.web.flockback.methods

import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler

open class MethodHandlerWrapper(
    val methodVersionsHandler: MethodVersionsHandler,
    val alphaTestMethodHandler: AlphaTestMethodHandler
)
