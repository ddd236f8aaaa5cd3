/*
 * Holds a catalog of skills that is built lazily from an embedded JSON array and serves lookups by
 * name or by id. The first call to getFightSkillList parses the text with the shared Gson instance
 * into a static list, and later calls return that list. Both lookup methods go through
 * getFightSkillList, so either one can trigger the parse. The static list behind the singleton
 * INSTANCE is the only state, and every caller shares it.
 */
package cn.quavolor.palm300heroes.model.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.utils.GsonHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class FightSkillEntity {
    /**
     * Single shared instance; the private constructor below keeps other code from creating more.
     */
    public static final FightSkillEntity INSTANCE = new FightSkillEntity();
    /**
     * Cache of parsed skills shared by every caller; it stays null until the first
     * getFightSkillList call fills it.
     */
    private static List<FightSkill> fightSkillList;
    public static final int $stable = 8;

    private FightSkillEntity() {

    }

    /**
     * Returns the cached list, parsing the embedded JSON first if nothing usable is cached yet.
     */
    public final List<FightSkill> getFightSkillList() {
        Collection collection = fightSkillList;
        // The cached list is reused only when it is non-null and non-empty. A parse that yields an
        // empty list leaves the cache looking unset, so every later call parses again.
        if (!(collection == null || collection.isEmpty())) {
            return fightSkillList;
        }
        // The anonymous TypeToken subclass keeps the generic element type that a plain List.class
        // would lose to erasure, so Gson builds FightSkill objects rather than generic maps.
        Type type = new TypeToken<List<? extends FightSkill>>() {}.getType();
        Gson gson = GsonHolder.Instance.getGson();
        String json = getFightSkillListJson();
        // Storing the result in the static field before returning it is what fills the cache for
        // later calls.
        fightSkillList = (List) gson.fromJson(json, type);
        return fightSkillList;
    }

    /**
     * Ten skill objects, each with name, id, icon, cd, info and exclusive keys; where a skill has
     * no exclusive text, the key is kept with an empty string.
     */
    private final String getFightSkillListJson() {
        return "    [{\n" +
                "    name: \"英灵召唤\",\n" +
                "    id: \"8023\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8023..png\",\n" +
                "    cd: \"405秒冷却时间\",\n" +
                "    info: \"将自身英雄从英灵座重新召唤到永恒之地。\",\n" +
                "    exclusive: \"在永恒竞技场中，每次增加【英灵召唤】20%冷却时间。\\n" +
                "在永恒战场中，额外提高自身1200生命上限，持续2分钟。\"\n" +
                "}, {\n" +
                "    name: \"逆向通灵\",\n" +
                "    id: \"8026\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8026..png\",\n" +
                "    cd: \"280秒冷却时间\",\n" +
                "    info: \"以自身之血作为媒介，选择一个附近有友方非英雄单位的地点，双手快速结印3.8秒后将自身通灵至目标点地。再次施放可以取消结印施法。\\n" +
                "18级后可选择附近有友方英雄单位的地点作为逆向通灵目标点。\",\n" +
                "    exclusive: \"\"\n" +
                "}, {\n" +
                "    name: \"RUN!!!\",\n" +
                "    id: \"8028\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8028..png\",\n" +
                "    cd: \"155秒冷却时间\",\n" +
                "    info: \"逮虾户之魂熊熊燃起，使你突然狂奔起来！获得75%加速效果和30韧性，持续4秒。加速效果在2.5秒内衰减至30%，普通攻击会延长1.5秒持续时间，最多持续12秒。\",\n" +
                "    exclusive: \"\"\n" +
                "}, {\n" +
                "    name: \"神圣守护\",\n" +
                "    id: \"8029\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8029..png\",\n" +
                "    cd: \"200秒冷却时间\",\n" +
                "    info: \"以骑士之名誉，借用神圣之力，守护自身和周围的友军，施加一层可以吸收60~315(基于基础生命值)伤害的护盾，自身的护盾值提高66%。护盾会在0.5秒后开始衰减并转化为生命值，在1秒内衰减至0。对近期30秒内受过神圣守护的单位护盾值减半。\",\n" +
                "    exclusive: \"在永恒战场中，护盾值翻倍。\"\n" +
                "}, {\n" +
                "    name: \"潜能激发\",\n" +
                "    id: \"8030\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8030..png\",\n" +
                "    cd: \"135秒冷却时间\",\n" +
                "    info: \"强化你的英雄，提升35%的攻击速度和10-78点法术强度（基于等级），持续12秒。\",\n" +
                "    exclusive: \"在永恒战场中，加成效果翻倍。\"\n" +
                "}, {\n" +
                "    name: \"圣洁之光\",\n" +
                "    id: \"8031\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8031..png\",\n" +
                "    cd: \"155秒冷却时间\",\n" +
                "    info: \"受到圣洁之光的照耀，持续驱散身上的负面状态，并提高40%移动速度，持续1.2秒。\\n" +
                "圣洁之光可以驱散【锁定弹幕】和【封印之术】的持续效果。\",\n" +
                "    exclusive: \"\"\n" +
                "}, {\n" +
                "    name: \"奥术加速\",\n" +
                "    id: \"8032\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8032..png\",\n" +
                "    cd: \"155秒冷却时间\",\n" +
                "    info: \"激活上古秘法，感悟天地法则，在10秒内提升自身英雄技能25%冷却速率，每秒回复40+10%已损失法力值。\",\n" +
                "    exclusive: \"\"\n" +
                "}, {\n" +
                "    name: \"锁定弹幕\",\n" +
                "    id: \"8033\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8033..png\",\n" +
                "    cd: \"155秒冷却时间\",\n" +
                "    info: \"召唤POD协同作战，锁定一名敌方英雄发射弹幕攻击，持续5秒。\\n" +
                "POD拥有4-22攻击力（基于等级），4.0攻击速度，并附加目标在附近所受治疗量50%数值的额外伤害。\",\n" +
                "    exclusive: \"在永恒战场中，POD攻击力翻倍。\"\n" +
                "}, {\n" +
                "    name: \"砸瓦鲁多\",\n" +
                "    id: \"8035\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8035..png\",\n" +
                "    cd: \"180秒冷却时间\",\n" +
                "    info: \"召唤替身“世界”发动能力停止时间，在禁止的时间里替身“世界”将你搬动一段距离，然后解除时间停止并重置普通攻击。\",\n" +
                "    exclusive: \"\"\n" +
                "}, {\n" +
                "    name: \"封印之术\",\n" +
                "    id: \"8059\",\n" +
                "    icon: \"https://ziyuan.jumpw.com/wxm300app/skill/ico_8059..png\",\n" +
                "    cd: \"240秒冷却时间\",\n" +
                "    info: \"封印一名敌方英雄的攻击能力和施法能力，持续0.75秒。并封印目标的行动能力和输出能力，在3秒内封印逐渐失效。\",\n" +
                "    exclusive: \"\"\n" +
                "}]";
    }

    /**
     * Linear scan of the cached list that returns the first skill whose name equals the argument,
     * or null when none does.
     */
    public final FightSkill getFightSkillByName(String name) {
        Iterable<FightSkill> fightSkillList = getFightSkillList();
        FightSkill skill = null;
        if (fightSkillList != null) {
            Iterator<FightSkill> iterator = fightSkillList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                FightSkill candidate = iterator.next();
                // areEqual is null-safe, so a null name matches only a skill whose name is also
                // null.
                if (Intrinsics.areEqual(candidate.getName(), name)) {
                    skill = candidate;
                    break;
                }
            }
        }
        return skill;
    }

    /**
     * Same scan as getFightSkillByName but keyed on the id. For example, a skillId of "8030"
     * returns the entry listed with id 8030, and an id not in the catalog returns null.
     */
    public final FightSkill getFightSkillBySkillId(String skillId) {
        Iterable<FightSkill> fightSkillList = getFightSkillList();
        FightSkill skill = null;
        if (fightSkillList != null) {
            Iterator<FightSkill> iterator = fightSkillList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                FightSkill candidate = iterator.next();
                // The id is turned into text with String.valueOf before comparing, so the match is
                // on its string form. A null skillId never matches, because String.valueOf never
                // returns null.
                if (Intrinsics.areEqual(String.valueOf(candidate.getId()), skillId)) {
                    skill = candidate;
                    break;
                }
            }
        }
        return skill;
    }
}
