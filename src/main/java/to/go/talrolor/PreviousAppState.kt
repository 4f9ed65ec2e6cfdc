package to.go.talrolor

/**
 * stringValue is the lowercase form of each state, kept as explicit text separate from the enum
 * name.
 */
enum class PreviousAppState(val stringValue: String) {
    FOREGROUND("foreground"),
    BACKGROUND("background"),
    DEAD("dead")
}
