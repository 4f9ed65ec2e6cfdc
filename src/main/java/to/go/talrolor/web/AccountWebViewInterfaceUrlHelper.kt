/*
 * Builds the discover-teams web view URL for the signed-in account. The overridden builder
 * property adds the account auth token to the base helper's query parameters. The discover method
 * then appends email and account id and resolves the encoded query against the configured
 * discover-teams base URL.
 */
package to.go.talrolor.web

import android.content.Context
import android.net.Uri

import olympus.clients.commons.businessObjects.EmailId
import olympus.clients.zeus.api.response.UserInfo

import to.go.melberio.AccountService
import to.go.melberio.UserLocaleService
import to.go.talrolor.config.AppConfig

class AccountWebViewInterfaceUrlHelper(
    context: Context,
    userLocaleService: UserLocaleService,
    private val accountService: AccountService
) : UrlHelper(context, userLocaleService) {

    fun getDiscoverTeamsWebViewUrl(): String {
        val webViewQueryParamsBuilder = webViewQueryParamsBuilder
        // Email and account id are cast and read without a presence check, and they follow the
        // base and token parameters in the query.
        webViewQueryParamsBuilder.appendQueryParameter(EMAIL_PARAM, (accountService.email.get() as EmailId).emailString)
        webViewQueryParamsBuilder.appendQueryParameter(ACCOUNT_ID_PARAM, (accountService.userInfo.get() as UserInfo).accountId)

        return getUrl(AppConfig.getFlockDiscoverTeamsBaseUrl(), webViewQueryParamsBuilder.build().encodedQuery)
    }

    /**
     * Every read of webViewQueryParamsBuilder in this class passes through here, so each URL built
     * by this helper includes authToken.
     */
    override fun getWebViewQueryParamsBuilder(): Uri.Builder {
        val webViewQueryParamsBuilder = super.getWebViewQueryParamsBuilder()
        webViewQueryParamsBuilder.appendQueryParameter(AUTHTOKEN_PARAM, accountService.authToken.get())
        return webViewQueryParamsBuilder
    }

    companion object {
        private val AUTHTOKEN_PARAM = "authToken"
        private val ACCOUNT_ID_PARAM = "accountId"
        private val EMAIL_PARAM = "email"
    }
}
