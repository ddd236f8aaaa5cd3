/*
 * Turns hero, skill, skin and goods fields into image URLs, display labels and chart items. Each
 * image method joins a fixed base path with an id or alias and passes the result through
 * ApiClient.INSTANCE.serverUrl. genTypeImg chains genTypeName into typeMap, and the labels come
 * from switch tables keyed by an index or a code. INSTANCE is the single shared object, and the
 * static typeMap is built once and after that only read.
 */
package cn.quavolor.palm300heroes.model.entity;

import java.util.Map;

import network.ApiClient;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * 游戏英雄资料
 */
public final class GameHeroData {
    public static final GameHeroData INSTANCE = new GameHeroData();
    /**
     * Keyed by the names genTypeName returns, not by the numeric codes, so these keys and those
     * switch labels must stay identical.
     */
    private static final Map<String, String> typeMap = MapsKt.mapOf(
            TuplesKt.to("战斗", "https://res.hero-assets.example/xcx/static/role_icon_01.png"),
            TuplesKt.to("防御", "https://res.hero-assets.example/xcx/static/role_icon_02.png"),
            TuplesKt.to("魔法", "https://res.hero-assets.example/xcx/static/role_icon_03.png"),
            TuplesKt.to("爆发", "https://res.hero-assets.example/xcx/static/role_icon_04.png"),
            TuplesKt.to("协助", "https://res.hero-assets.example/xcx/static/role_icon_05.png"),
            TuplesKt.to("射击", "https://res.hero-assets.example/xcx/static/role_icon_06.png"));

    private GameHeroData() {
    }

    public final String genGoodsImg(String imgName) {
        return ApiClient.INSTANCE.serverUrl("https://ziyuan.jumpw.com/datasite/goods/" + imgName + ".png");
    }

    public final String genHeroHeadImg(Hero hero) {
        // Example: a hero id of 12 gives a path ending in heros/12/head.png before serverUrl is
        // applied.
        return ApiClient.INSTANCE.serverUrl("https://ziyuan.jumpw.com/datasite/heros/" + hero.getHeroId() + "/head.png");
    }

    public final String genHeroSkillImg(HeroSkill sk) {
        return ApiClient.INSTANCE.serverUrl("https://ziyuan.jumpw.com/datasite/skills/" + sk.getSkillAlias() + ".png");
    }

    public final String genHeroSkinHeadImg(HeroSkin heroSkin) {
        // This small head image and the mid image below share the hero id folder and skin alias
        // and differ only in the suffix, _small.png versus _mid.jpg.
        return ApiClient.INSTANCE.serverUrl("https://ziyuan.jumpw.com/datasite/heros/" + heroSkin.getHeroId() + "/" + heroSkin.getSkinAlias() + "_small.png");
    }

    public final String genHeroSkinImg(HeroSkin heroSkin) {
        return ApiClient.INSTANCE.serverUrl("https://ziyuan.jumpw.com/datasite/heros/" + heroSkin.getHeroId() + "/" + heroSkin.getSkinAlias() + "_mid.jpg");
    }

    public final String genSkillDesc(HeroSkill sk) {
        // Replaces every "|" with a newline, matching case exactly since ignoreCase is false, so
        // "a|b" becomes two lines.
        return StringsKt.replace(sk.getDescription(), "|", "\n", false);
    }

    /**
     * Indexes 0 to 3 pick a matching title and color. Any other index leaves both as empty strings
     * but still builds the item.
     */
    public final SynItem genSynItem(int index, String syn) {
        String title = "";
        switch (index) {
            case 0:
                title = "物理攻击";
                break;
            case 1:
                title = "魔法攻击";
                break;
            case 2:
                title = "防御能力";
                break;
            case 3:
                title = "上手难度";
                break;
        }
        // syn must be a decimal integer string: "7" gives 7, while "" or null makes parseInt throw
        // NumberFormatException.
        int i = Integer.parseInt(syn);
        String color = "";
        switch (index) {
            case 0:
                color = "#1c8fea";
                break;
            case 1:
                color = "#e33ccf";
                break;
            case 2:
                color = "#5dd473";
                break;
            case 3:
                color = "#e84a33";
                break;
        }
        return new SynItem(title, i, color);
    }

    public final String genTypeImg(String type) {
        // An unknown code maps to an empty string, which typeMap lacks, so the method returns null
        // instead of calling serverUrl. For example, "3" gives the third icon and "9" gives null.
        String url = typeMap.get(genTypeName(type));
        return url == null ? null : ApiClient.INSTANCE.serverUrl(url);
    }

    public final String genTypeName(String type) {
        // A switch on a String throws NullPointerException when type is null.
        switch (type) {
            case "1":
                return "战斗";
            case "2":
                return "防御";
            case "3":
                return "魔法";
            case "4":
                return "爆发";
            case "5":
                return "协助";
            case "6":
                return "射击";
            default:
                return "";
        }
    }

    /**
     * 1 maps to the passive label and 2 to 5 map to Q, W, E and R. Anything else yields an empty
     * string.
     */
    public final String genSkillShortCut(int i) {
        switch (i) {
            case 1:
                return "被动";
            case 2:
                return "Q";
            case 3:
                return "W";
            case 4:
                return "E";
            case 5:
                return "R";
            default:
                return "";
        }
    }
}
