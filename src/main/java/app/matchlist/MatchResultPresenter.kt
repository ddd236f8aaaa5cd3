/*
 * Fetches one match report and turns it into the wrapper that the match result view displays.
 * loadMatchResult starts a coroutine that calls loadMatchResultCompat, which fetches on the IO
 * dispatcher, maps the response with RecordMapper, builds the wrapper in buildWrapper and posts it
 * on the main dispatcher. Both methods share one lazily created scope, and onDestroy cancels it
 * along with any load still running.
 */
package app.matchlist

import api.ApiServices
import app.image.MatchStats
import com.google.gson.Gson
import cn.quavolor.palm300heroes.model.entity.MatchResult
import cn.quavolor.palm300heroes.model.entity.MatchResultWrapper
import cn.quavolor.palm300heroes.model.entity.MatchSide
import cn.quavolor.palm300heroes.model.entity.MatchSideWrapper
import cn.quavolor.palm300heroes.model.entity.MatchTeamResult
import util.describeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 比赛结果Presenter层
 */
class MatchResultPresenter(iView: MatchResultView, view: MatchResultFragment) :
    BasePresenter<MatchResultView, MatchResultFragment>(iView, view) {
    /**
     * Created on first load and reset to null on destroy, so a load after onDestroy builds a fresh
     * scope.
     */
    private var scope: CoroutineScope? = null

    /**
     * Cancelling the scope also cancels the nested launches that post to the view, so none of them
     * runs after destroy.
     */
    override fun onDestroy() {
        scope?.cancel()
        scope = null
        super.onDestroy()
    }

    /**
     * Copies the match fields, splits players into winning and losing lists by result, and sums
     * each side's stats into a team summary row.
     */
    private fun buildWrapper(result: MatchResult, roleName: String): MatchResultWrapper {
        val winSides = ArrayList<MatchSideWrapper>()
        val loseSides = ArrayList<MatchSideWrapper>()
        val wrapper = MatchResultWrapper().apply {
            matchId = result.matchId
            matchDate = result.matchDate
            winKillCount = result.winKillCount
            loseKillCount = result.loseKillCount
            usedTimeFormat = MatchStats.INSTANCE.formatDuration(result.usedTime)
            matchTypeFormat = MatchStats.INSTANCE.getModeName(result.matchType)
            winMatchSide = winSides
            loseMatchSide = loseSides
        }

        // Team summary rows, inserted at the head of each side's list
        val winTeam = MatchTeamResult().apply { teamResult = 1 }
        val winTeamResult = MatchSideWrapper().apply {
            matchTeamResult = winTeam
            this.result = -5
        }
        val loseTeam = MatchTeamResult().apply { teamResult = 0 }
        val loseTeamResult = MatchSideWrapper().apply {
            matchTeamResult = loseTeam
            this.result = -5
        }

        // A TypeToken subclass keeps the List<MatchSide> element type, which Gson needs because
        // generic types are erased at runtime.
        val type = MatchSideListType().type
        val matchSide = Gson().fromJson<List<MatchSide>>(result.matchSideJson, type)
        for (side in matchSide) {
            val wrapper1 = MatchSideWrapper().apply {
                this.roleName = side.roleName
                roleLevel = side.roleLevel
                heroName = side.heroName
                heroIcon = side.heroIcon
                heroLevel = side.heroLevel
                this.result = side.result
                teamResult = side.teamResult
                firstWin = side.firstWin
            killCount = side.killCount
            deathCount = side.deathCount
            assistCount = side.assistCount
            towerDestroy = side.towerDestroy
            killUnitCount = side.killUnitCount
            totalMoney = side.totalMoney
            rewardMoney = side.rewardMoney
            rewardExp = side.rewardExp
            jumpValue = side.jumpValue
            // Built from the player's win and match counts as the calculatePercentage result
            // followed by a percent sign.
            winRate =
                "${MatchStats.INSTANCE.calculatePercentage(side.winCount, side.matchCount)}%"
            elo = side.elo
            kda = side.kda
            skillList = side.skillList.toMutableList()
            equipList = side.equipList.toMutableList()
        }

            // Only result 1 counts as a win; any other value, such as 0, adds this player's stats
            // to the losing team.
            val currentTeam = if (side.result == 1) winTeam else loseTeam
            currentTeam.apply {
                teamElo += side.elo
                teamKda += MatchStats.INSTANCE.calculateScore(side.killCount, side.deathCount, side.assistCount)
                teamKillCount += side.killCount
                teamDeathCount += side.deathCount
                teamAssistCount += side.assistCount
                teamTowerDestroy += side.towerDestroy
                teamArmyKillCount += side.killUnitCount
                teamMoney += side.totalMoney
            }

            // The player matching roleName goes to index 0 and sets the headline text, and the
            // others are appended. For sides A, me, B the list becomes [me, A, B]. With no match,
            // matchResultFormat is not set.
            if (side.result == 1) {
                if (roleName == side.roleName) {
                    wrapper.matchResultFormat = "胜利"
                    winSides.add(0, wrapper1)
                } else {
                    winSides.add(wrapper1)
                }
            } else {
                if (roleName == side.roleName) {
                    wrapper.matchResultFormat = "失败"
                    loseSides.add(0, wrapper1)
                } else {
                    loseSides.add(wrapper1)
                }
            }
        }
        // Adding the summary at index 0 now pushes the matched player to index 1, giving [summary,
        // me, A, B]; an empty side gets no summary row.
        if (winSides.isNotEmpty()) winSides.add(0, winTeamResult)
        if (loseSides.isNotEmpty()) loseSides.add(0, loseTeamResult)
        return wrapper
    }

    /**
     *  加载比赛结果分析页面数据
     *  @param matchId 比赛id
     */
    fun loadMatchResult(matchId: String, roleName: String) {
        view ?: return
        iView ?: return
        if (scope == null) {
            scope = MainScope()
        }
        // If the call throws, it is tried once more before the stack trace is printed.
        scope?.launch(Dispatchers.IO) {
            try {
                loadMatchResultCompat(matchId, roleName)
            } catch (e: Exception) {
                loadMatchResultCompat(matchId, roleName)
                e.printStackTrace()
            }
        }
    }

    private fun loadMatchResultCompat(matchId: String, roleName: String) {
        val view = view ?: return
        val iView = iView ?: return
        if (scope == null) {
            scope = MainScope()
        }
        scope?.launch(Dispatchers.IO) {
            try {
                val baseResponse = ApiServices.getGameReportApi().getMatch(matchId)
                // Any result other than exactly "OK" is treated as a failure, and its text is
                // shown to the user.
                if (baseResponse.result == "OK") {
                    val result = RecordMapper.INSTANCE.toMatchResult(baseResponse, matchId)
                    val wrapper = buildWrapper(result, roleName)
                    // View calls are posted to the main dispatcher as child coroutines, so
                    // cancelling the scope cancels them too.
                    launch(Dispatchers.Main) {
                        iView.showMatchResult(wrapper)
                    }
                } else {
                    launch(Dispatchers.Main) {
                        iView.finishRefresh()
                        iView.showMessage("获取数据失败！ ${baseResponse.result}")
                    }
                }
            } catch (e: Exception) {
                // Mapping, wrapper building and network errors all end the refresh here and show a
                // message.
                launch(Dispatchers.Main) {
                    this@MatchResultPresenter.iView?.finishRefresh()
                    this@MatchResultPresenter.iView?.showMessage("加载失败！ ${describeException(e)}")
                }
            }
        }
    }

}
