/*
 * Converts network response beans into the app's entities: a match list into MatchInfo rows, one
 * match into a MatchResult, and a role record into RecordRoleInfo. The list and match conversions
 * return an empty result unless the response's result field is "OK". Per-player and rank details
 * are not kept as objects. Instead they are serialized to JSON strings through one lazily created
 * Gson, so the entities carry them as text fields.
 */
package app.matchlist;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.quavolor.palm300heroes.model.bean.RecordMatchList;
import cn.quavolor.palm300heroes.model.bean.RecordMatchResult;
import cn.quavolor.palm300heroes.model.bean.RecordRole;
import cn.quavolor.palm300heroes.model.entity.MatchEquip;
import cn.quavolor.palm300heroes.model.entity.MatchInfo;
import cn.quavolor.palm300heroes.model.entity.MatchResult;
import cn.quavolor.palm300heroes.model.entity.MatchSide;
import cn.quavolor.palm300heroes.model.entity.MatchSkill;
import cn.quavolor.palm300heroes.model.entity.Rank;
import cn.quavolor.palm300heroes.model.entity.RecordRoleInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.image.MatchStats;
import com.google.gson.Gson;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class RecordMapper {

    public static final RecordMapper INSTANCE = new RecordMapper();

    /**
     * Kotlin lazy in its default synchronized mode: GsonProvider runs on the first getGson call
     * only, and every later call returns the same Gson.
     */
    public static final Lazy gson$delegate = LazyKt.lazy(GsonProvider.INSTANCE);

    public final Gson getGson() {
        return (Gson) gson$delegate.getValue();
    }

    public final List<MatchInfo> toMatchInfos(RecordMatchList recordMatchList, String roleName) {
        ArrayList<MatchInfo> matchInfoList = new ArrayList<>();
        // Intrinsics.areEqual is null-safe, so a null or any non-"OK" result returns an empty list
        // without reading the beans.
        if (!Intrinsics.areEqual(recordMatchList.getResult(), "OK")) {
            return matchInfoList;
        }
        List<RecordMatchList.ListBean> matchListRemote = recordMatchList.getList();
        if (matchListRemote.isEmpty()) {
            return matchInfoList;
        }
        Iterator<RecordMatchList.ListBean> iterator = matchListRemote.iterator();
        while (iterator.hasNext()) {
            RecordMatchList.ListBean bean = iterator.next();
            MatchStats companion = MatchStats.INSTANCE;
            String matchID = bean.getMatchID();
            // The entity id comes from MatchStats.hashMatchId over both the match id and the role
            // name passed in. The three string arguments and the boolean are fixed to empty
            // strings and false here.
            MatchInfo matchInfo = new MatchInfo(
                    companion.hashMatchId(matchID, roleName),
                    bean.getMatchID(),
                    roleName,
                    bean.getMatchType(),
                    bean.getResult(),
                    bean.getMatchDate(),
                    "",
                    false,
                    "",
                    "",
                    bean.getHero().getID(),
                    bean.getHeroLevel(),
                    bean.getHero().getName(),
                    bean.getHero().getIconFile());
            matchInfoList.add(matchInfo);
        }
        return matchInfoList;
    }

    public final MatchResult toMatchResult(RecordMatchResult recordMatchResult, String matchId) {
        MatchResult result = new MatchResult();
        // A non-OK response yields a fresh MatchResult with none of its setters called, not null.
        if (!Intrinsics.areEqual(recordMatchResult.getResult(), "OK")) {
            return result;
        }
        RecordMatchResult.MatchBean match = recordMatchResult.getMatch();
        // Winners are added before losers and the loop keeps that order, so the serialized side
        // list always has the win side first.
        List mergeList = new ArrayList();
        mergeList.addAll(match.getWinSide());
        mergeList.addAll(match.getLoseSide());
        List<MatchSide> sideList = new ArrayList<>();
        Iterator iterator = mergeList.iterator();
        while (iterator.hasNext()) {
            RecordMatchResult.MatchBean.SideBean sideBean = (RecordMatchResult.MatchBean.SideBean) iterator.next();
            RecordMatchResult.MatchBean.SideBean.HeroBean hero = sideBean.getHero();
            List skillList = sideBean.getSkill();
            List equipList = sideBean.getEquip();
            // The bean carries the first-win mark as an int; only exactly 1 becomes true.
            boolean isFirstWin = sideBean.getIsFirstWin() == 1;
            ArrayList<MatchSkill> skills = new ArrayList<>();
            ArrayList<MatchEquip> equips = new ArrayList<>();
            // Skills and equips are copied in response order into plain entity objects.
            Iterator skillIterator = skillList.iterator();
            while (skillIterator.hasNext()) {
                RecordMatchResult.MatchBean.SideBean.SkillBean skill = (RecordMatchResult.MatchBean.SideBean.SkillBean) skillIterator.next();
                skills.add(new MatchSkill(skill.getID(), skill.getName(), skill.getIconFile()));
            }
            Iterator equipIterator = equipList.iterator();
            while (equipIterator.hasNext()) {
                RecordMatchResult.MatchBean.SideBean.EquipBean equip = (RecordMatchResult.MatchBean.SideBean.EquipBean) equipIterator.next();
                equips.add(new MatchEquip(equip.getID(), equip.getName(), equip.getIconFile()));
            }
            MatchSide matchSide = new MatchSide(
                    sideBean.getRoleName(),
                    sideBean.getRoleID(),
                    sideBean.getRoleLevel(),
                    sideBean.getHeroID(),
                    hero.getName(),
                    hero.getIconFile(),
                    sideBean.getHeroLevel(),
                    sideBean.getResult(),
                    sideBean.getTeamResult(),
                    isFirstWin,
                    sideBean.getKillCount(),
                    sideBean.getDeathCount(),
                    sideBean.getAssistCount(),
                    sideBean.getTowerDestroy(),
                    sideBean.getKillUnitCount(),
                    sideBean.getTotalMoney(),
                    sideBean.getRewardMoney(),
                    sideBean.getRewardExp(),
                    sideBean.getJumpValue(),
                    sideBean.getWinCount(),
                    sideBean.getMatchCount(),
                    sideBean.getELO(),
                    sideBean.getKDA(),
                    skills,
                    equips);
            sideList.add(matchSide);
        }
        List matchSideJsonList = (List) sideList;
        result.setMatchId(matchId);
        result.setMatchType(match.getMatchType());
        String matchDate = match.getMatchDate();
        // Throws a NullPointerException if the response has no match date, so a missing date fails
        // the whole conversion instead of being stored as null.
        Intrinsics.checkNotNullExpressionValue(matchDate, "match.matchDate");
        result.setMatchDate(matchDate);
        result.setWinKillCount(match.getWinSideKill());
        result.setLoseKillCount(match.getLoseSideKill());
        result.setUsedTime(match.getUsedTime());
        // The whole list of MatchSide objects, with their skills and equips, is stored as one JSON
        // array string in matchSideJson.
        String json = getGson().toJson(matchSideJsonList);
        result.setMatchSideJson(json);
        return result;
    }

    public final RecordRoleInfo toRoleInfo(RecordRole recordRole) {
        RecordRole.RoleBean roleBean = recordRole.getRole();
        List rankList = recordRole.getRank();
        List<Rank> ranks = new ArrayList<>();
        // A missing rank list is treated as empty, so rankJson becomes "[]".
        if (rankList != null) {
            Iterator rankIterator = rankList.iterator();
            while (rankIterator.hasNext()) {
                RecordRole.RankBean rankBean = (RecordRole.RankBean) rankIterator.next();
                ranks.add(new Rank(rankBean.getType(), rankBean.getRankName(), rankBean.getValueName(), rankBean.getRank(), rankBean.getValue(), rankBean.getRankChange(), rankBean.getRankIndex()));
            }
        }
        List rankList2 = (List) ranks;
        String rankJson = getGson().toJson(rankList2);
        // Win rate as a percentage rounded to two decimals. For 2 wins out of 3: 0.6667 * 10000 =
        // 6666.67, which rounds to 6667, and dividing by 100 gives "66.67%". For 37 of 50 the
        // result is "74.0%", because the double keeps the trailing .0. With no wins and no
        // matches, 0/0 is NaN, Math.round returns 0, and the result is "0.0%".
        String winRate = ((double) Math.round((((double) roleBean.getWinCount()) / ((double) roleBean.getMatchCount())) * ((double) 10000))) / ((double) 100) + "%";
        // addTime is the device's local time at conversion, while updateTime comes from the
        // response; roleName and updateTime throw if null.
        String addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        long roleID = roleBean.getRoleID();
        String roleName = roleBean.getRoleName();
        Intrinsics.checkNotNullExpressionValue(roleName, "roleBean.roleName");
        int roleLevel = roleBean.getRoleLevel();
        long jumpValue = roleBean.getJumpValue();
        long winCount = roleBean.getWinCount();
        long matchCount = roleBean.getMatchCount();
        String updateTime = roleBean.getUpdateTime();
        Intrinsics.checkNotNullExpressionValue(updateTime, "roleBean.updateTime");
        return new RecordRoleInfo(roleID, roleName, roleLevel, jumpValue, winCount, matchCount, winRate, updateTime, rankJson, addTime);
    }
}
