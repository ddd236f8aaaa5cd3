/*
 * Fetches one page of a player's match records from the game report API inside a lazily created
 * coroutine scope, maps them to MatchInfo, and passes data, end-of-list or error messages to the
 * paged list view on the main dispatcher. onDestroy cancels that scope so pending loads stop.
 */
package app.matchlist

import api.ApiServices
import cn.quavolor.palm300heroes.model.entity.MatchInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.matchlist.RecordMapper
import util.describeException

class MatchListPresenter(iView: PagedListView<MatchInfo>, view: MatchListFragment) : BasePresenter<PagedListView<MatchInfo>, MatchListFragment>(iView, view) {
    /**
     * Created on the first load and shared by later loads; onDestroy cancels and clears it, so a
     * later load creates a new one.
     */
    private var job: CoroutineScope? = null

    override fun onDestroy() {
        job?.cancel()
        job = null
        super.onDestroy()
    }

    /** addToEnd: the page is appended by load-more, rather than replacing the list on a refresh. */
    fun loadMatchList(roleName: String, page: Int = 1, addToEnd: Boolean = false){
        // If either view is gone, the method returns without requesting anything.
        val pv = view() ?: return
        val v = iView() ?: return
        if(job == null){
            job = MainScope()
        }
        job?.launch {
            try {
                // The offset is ten times the zero-based page index, so page 1 gives 0 and page 3
                // gives 20.
                val response = ApiServices.getGameReportApi().getMatchList(roleName, 10 * (page - 1))
                if(response.result == "OK"){
                    if(response.list.isNullOrEmpty()){ //没有数据
                        launch(Dispatchers.Main){
                            // On load-more, an empty page only marks the end of the list; on
                            // refresh, loading ends and a not-found message is shown.
                            if(addToEnd){  //是加载更多
                                v.onNoMoreData()
                            }else{
                                v.finishLoading(addToEnd)
                                v.showMessage("未找到${roleName}的战绩，请检查玩家名称是否正确！")
                            }
                        }
                    }else{
                        val data = arrayListOf<MatchInfo>()
                        data.addAll(RecordMapper.INSTANCE.toMatchInfos(response, roleName))
                        launch(Dispatchers.Main){
                            v.showData(data, addToEnd)
                        }
                    }
                } else {
                    launch(Dispatchers.Main){
                        v.finishLoading(addToEnd)
                        v.showMessage("获取数据失败！ ${response.result}")
                    }
                }
            }catch (e: Exception){
                // Any exception, such as a network failure, ends loading and shows the described
                // error.
                launch(Dispatchers.Main){
                    v.finishLoading(addToEnd)
                    v.showMessage("获取数据失败！ ${describeException(e)}")
                }
            }
        }
    }
}
