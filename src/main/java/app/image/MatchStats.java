/*
 * Stateless helpers that turn raw match numbers into display values: a weighted KDA score, a
 * two-decimal percentage, a mode label, a minutes-and-seconds duration and a numeric id derived
 * from a match id string.
 */
package app.image;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 对局统计工具类
 */
@StabilityInferred(parameters = 0)
public final class MatchStats {
    public static final MatchStats INSTANCE = new MatchStats();

    /**
     * 计算KDA
     */
    public double calculateScore(int kill, int death, int assist) {
        // With no kills and no assists the score is 0 whatever the deaths.
        if (kill == 0 && assist == 0) return 0.0;
        // Assists count 0.7 of a kill, and deaths give a divisor of (death+1)*0.7, or 1 when death
        // is 0. For example, 5/2/10 gives (5+7)/2.1 = 5.71, which rounds to 5.7.
        double rawScore = (kill + assist * 0.7) / (death > 0 ? (death + 1) * 0.7 : 1.0);
        return (double) Math.round(rawScore * 10) / 10;
    }

    /**
     * 计算百分比
     */
    public double calculatePercentage(int part, int total) {
        // Keeps two decimals: 1 of 3 gives 33333.33, which Math.round makes 3333 and dividing by
        // 100 makes 33.33.
        return (double) Math.round((double) part / total * 10000) / 100;
    }

    /**
     * 获取模式名称
     */
    public String getModeName(int mode) {
        switch (mode) {
            case 1:
                return "竞技场";
            case 2:
                return "战场";
            case 14:
                return "排位";
            case 15:
                return "闪电战";
            default:
                return "未定义";
        }
    }

    /**
     * 格式化游戏时长
     */
    public String formatDuration(int duration) {
        // Exactly 60 takes the seconds branch and gives "60秒", while 125 gives "2分5秒".
        if (duration > 60) {
            return duration / 60 + "分" + duration % 60 + "秒";
        }
        return duration + "秒";
    }

    /**
     * 根据对局ID的哈希值生成长整型索引
     */
    public long hashMatchId(String matchId, String roleName) {
        // The result is the absolute String hash widened to long through its decimal text, so it
        // stays within int range.
        return Long.parseLong(String.valueOf(Math.abs(matchId.hashCode())));
    }
}
