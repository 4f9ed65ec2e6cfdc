/*
 * Adds the me-bot chat the first time a MeBotService is built for a store prefix. It answers
 * whether a Jid is the me bot by asking MeBot. Its only state is one boolean in a
 * SharedPreferences file named after the prefix.
 */
package to.go.talrolor.bots

import android.content.Context

import olympus.clients.commons.businessObjects.Jid

import to.go.garroLia.ActiveChatsService
import to.go.welroro.MeBot
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * The team's "me" bot, the user's chat with themself. The first time a team's services come up it
 * puts that chat into the active chats, once per team (a flag in the team's preferences), so a
 * user who later closes it is not given it again.
 */
class MeBotService(
        private val activeChatsService: ActiveChatsService,
        private val meBot: MeBot,
        storePrefix: String,
        context: Context
) {
    /**
     * With storePrefix "p1" the file is "p1me_bot_service", so each prefix keeps its own flag.
     */
    private val preferences = context.getSharedPreferences(storePrefix + STORE_NAME, Context.MODE_PRIVATE)

    init {
        if (!preferences.getBoolean(KEY_ME_BOT_CHAT_ADDED, false)) {
            logger.debug("adding the me bot chat {}", meBot.meBotJid)
            activeChatsService.getOrCreateActiveChat(meBot.meBotJid)
            // The flag is written after the chat is requested, so if getOrCreateActiveChat throws,
            // the flag stays unset and the next construction tries again.
            preferences.edit().putBoolean(KEY_ME_BOT_CHAT_ADDED, true).apply()
        }
    }

    fun isMeBot(jid: Jid): Boolean = meBot.isMeBot(jid)

    companion object {
        private const val STORE_NAME = "me_bot_service"
        private const val KEY_ME_BOT_CHAT_ADDED = "me_bot_chat_added"
        private val logger: Logger = LoggerFactory.getTrimmer(MeBotService::class.java, "me-bot")
    }
}
