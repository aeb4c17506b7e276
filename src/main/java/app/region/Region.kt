package app.region

/**
 * Supported country, with its Russian and English names and the domain rules in
 * [directDomains].
 */
enum class Region(
    val code: String,
    val nameRu: String,
    val nameEn: String,
    val directDomains: List<String>,
) {
    /**
     * Each list holds routing rules with a domain: prefix. Russia has three rules, while every
     * other region has one.
     */
    Russia("RU", "Россия", "Russia", listOf("domain:ru", "domain:xn--p1ai", "domain:vk.com")),
    Kazakhstan("KZ", "Казахстан", "Kazakhstan", listOf("domain:kz")),
    Belarus("BY", "Беларусь", "Belarus", listOf("domain:by")),
    Uzbekistan("UZ", "Узбекистан", "Uzbekistan", listOf("domain:uz")),
    Georgia("GE", "Грузия", "Georgia", listOf("domain:ge")),
    Azerbaijan("AZ", "Азербайджан", "Azerbaijan", listOf("domain:az")),
    Armenia("AM", "Армения", "Armenia", listOf("domain:am")),
    Kyrgyzstan("KG", "Кыргызстан", "Kyrgyzstan", listOf("domain:kg")),
    Moldova("MD", "Молдова", "Moldova", listOf("domain:md")),
    Romania("RO", "Румыния", "Romania", listOf("domain:ro"));

    /** Country name in English when [useEnglish] is set, else in Russian. */
    fun displayName(useEnglish: Boolean): String = if (useEnglish) nameEn else nameRu

    /**
     * Lowercase form of code, for example "ru" for Russia.
     */
    val flagCode: String get() = code.lowercase()

    companion object {
        /**
         * Resolves a country code, ignoring case and surrounding blanks, to a [Region], or `null`
         * when it is missing, blank or matches no entry.
         */
        fun fromCode(raw: String?): Region? {
            // Blank or null input returns early. uppercase() is locale-independent, so " kz "
            // resolves the same way on any device.
            val code = raw?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: return null
            // Codes are unique, so at most one entry matches.
            return entries.firstOrNull { it.code == code }
        }
    }
}
