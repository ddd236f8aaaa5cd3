/*
 * Turns server-side hero type codes, ability description markup and skin quality numbers into
 * labels, icon addresses and colored Compose text. genTypeImg depends on genTypeName, so a code
 * must first resolve to a Chinese type name before the icon map is checked. parseBannerItemDes
 * keeps one running color that carries across its tokens.
 */
package cn.quavolor.palm300heroes.model.entity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import network.ApiClient

object BannerHeroEntity {

    /**
     * Keyed by the Chinese type name rather than the numeric code, so lookups must go through
     * genTypeName.
     */
    private val typeMap = mapOf(
        "战斗" to "https://res.example/xcx/static/role_icon_01.png",
        "防御" to "https://res.example/xcx/static/role_icon_02.png",
        "魔法" to "https://res.example/xcx/static/role_icon_03.png",
        "爆发" to "https://res.example/xcx/static/role_icon_04.png",
        "协助" to "https://res.example/xcx/static/role_icon_05.png",
        "射击" to "https://res.example/xcx/static/role_icon_06.png"
    )

    /**
     * 英雄标签图标
     */
    fun genTypeImg(type: String): String? {
        // Example: "1" gives "爆发", which gives the role_icon_04 address. An unknown code gives "",
        // which is not a key, so the result is null and ApiClient is never called.
        return typeMap[genTypeName(type)]?.let { ApiClient.serverUrl(it) }
    }

    /**
     * 英雄标签名
     */
    fun genTypeName(type: String): String {
        // Codes outside "1" to "6" give an empty string.
        return when (type) {
            "1" -> "爆发"
            "2" -> "战斗"
            "3" -> "防御"
            "4" -> "射击"
            "5" -> "魔法"
            "6" -> "协助"
            else -> ""
        }
    }

    fun parseBannerItemDes(source: String?): AnnotatedString {
        val src = source ?: ""
        val builder = AnnotatedString.Builder()
        // Angle brackets and the two-character text backslash-n all become line breaks, so
        // "<color=#FF0000>Hit" splits into "", "color=#FF0000" and "Hit".
        val arr = src.
        replace(">", "\n")
            .replace("<", "\n")
            .replace("\\n", "\n")
            .split("\n")
        // Text before any color tag is black; a color tag changes the color of every later token
        // until the next tag.
        var color = Color.Black
        arr.forEach {
            var item = it.trim()
            if (item.isNotEmpty()) {
                // Exact tokens "[31" to "[34" become the Q, W, E and R key labels, and a bare "["
                // becomes the passive label. This runs before the "#[" stripping below.
                when (item) {
                    "[31" -> {
                        item = "Q"
                    }
                    "[32" -> {
                        item = "W"
                    }
                    "[33" -> {
                        item = "E"
                    }
                    "[34" -> {
                        item = "R"
                    }
                    "[" -> {
                        item = "被动技能"
                    }
                }
                // "#[text]" becomes "text"; any remaining "#" characters are then removed.
                if (item.startsWith("#[")) {
                    item = item.replace("#[", "").replace("]", "")
                }
                if (item.startsWith("#")) {
                    item = item.replace("#", "")
                }
                // A token that contains "color" only sets the color and adds no text. For example,
                // "color=#FF0000" becomes "#FF0000". Android's parseColor throws
                // IllegalArgumentException when the rest is not a valid hex color.
                if (item.contains("color")) {
                    color = Color(
                        android.graphics.Color.parseColor("#" + item.replace("color", "")
                            .replace("=", "")
                            .replace("#", "")
                            .trim()))
                } else {
                    builder.withStyle(style = SpanStyle(color = color)) {
                        append("$item\n")
                    }
                }
            }
        }
        return builder.toAnnotatedString()
    }

    /**
     * Quality 0 to 4 maps to a grade name; any other value falls back to the lowest grade.
     */
    fun genSkinQua(qua: Int): String {
        return when (qua) {
            0 -> "普通"
            1 -> "精良"
            2 -> "史诗"
            3 -> "传说"
            4 -> "卓越"
            else -> "普通"
        }
    }

}
