/*
 * Holds a dark theme as a JSON string: a colors object mapping UI role keys to hex color strings,
 * plus a name field.
 */
package to.go.ui.utils

/**
 * trimIndent strips the shared leading indentation and the blank first and last lines, so the
 * string starts with the opening brace.
 */
val FLOCK_THEME_DARK =
    """
    {
        "colors": {
            "border": "#4A4C4F",
            "brand": "#0ABE51",
            "button-primary": "#0ABE51",
            "button-primary-active": "#008E3E",
            "button-primary-text": "#212327",
            "button-secondary": "#898A8C",
            "button-secondary-active": "#4A4C4F",
            "button-secondary-text": "#212327",
            "button-tertiary": "#FF615B",
            "button-tertiary-active": "#D74E49",
            "button-tertiary-text": "#212327",
            "dialog-primary-bg": "#2e2838",
            "dialog-secondary-bg": "#221e28",
            "mention": "#FF615B",
            "pill": "#F6A623",
            "presence-away": "#F6A623",
            "presence-offline": "#E1E1E1",
            "presence-online": "#0ABE51",
            "primary-bg": "#191720",
            "primary-text": "#AAAAAA",
            "secondary-bg": "#2e2838",
            "secondary-text": "#898A8C",
            "team-switcher-bg": "#212327",
            "unread": "#4593E2"
        },
        "name": "dark"
    }
    """.trimIndent()
