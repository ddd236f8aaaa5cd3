/*
 * Shows the arena item list in a four-column grid and opens a detail screen for a tapped item. The
 * presenter's loadEquipments fetches the list, and its result lambda replaces the contents of
 * items, ends the refresh and notifies the adapter. Loading starts the first time the page becomes
 * visible while no items are held, and again on every pull to refresh. The grid adapter, the click
 * handler and the load lambda all share the items list, so they always see the same rows.
 */
package cn.quavolor.palm300heroes.view.fragment

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiServices
import app.image.SnackbarUtils
import app.matchlist.MessageView
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView
import cn.quavolor.lrecyclerview.recyclerview.LRecyclerViewAdapter
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.base.BaseFragment
import cn.quavolor.palm300heroes.model.bean.Equipment
import cn.quavolor.palm300heroes.presenter.DataPresenter
import cn.quavolor.palm300heroes.view.activity.EquJJCDetailActivity
import cn.quavolor.palm300heroes.view.adapter.EquipmentJJCAdapter

/** The arena items (装备) of the game data screen; a tap opens the item's details. */
class EquJJCFragment : BaseFragment(), MessageView {
    /**
     * Its contents are replaced in place, so the adapter built in initView keeps reading this same
     * list object.
     */
    private val items = ArrayList<Equipment>()
    private lateinit var adapter: LRecyclerViewAdapter
    /**
     * The property is private, so its type stays the anonymous subclass, and that is what lets the
     * fragment call loadEquipments on it.
     */
    private val presenter = object : DataPresenter<MessageView>(this, this) {
        // The second lambda ends the refresh with a count of 0, and the third receives the loaded
        // items.
        fun loadEquipments() = load({ ApiServices.getGameDataApi().getEquipments() }, { list().refreshComplete(0) }) { _, equipments ->
            items.clear()
            items.addAll(equipments)
            list().refreshComplete(equipments.size)
            // Without this notification the grid would keep drawing the old rows after items
            // changed.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Looks the list up on every call, and requireView throws if it is called before the view
     * exists or after it is destroyed.
     */
    private fun list() = requireView().findViewById<LRecyclerView>(R.id.lRecyclerView)

    override fun getLayoutId(): Int = R.layout.fragment_common_lrecyclerview

    override fun initView() {
        adapter = LRecyclerViewAdapter(EquipmentJJCAdapter(context, items))
        // The position is used directly as an index into items.
        adapter.setOnItemClickListener { _, position ->
            val item = items[position]
            // Every field goes as a string extra, and pp and cp carry the purchase and craft
            // prices.
            startActivity(EquJJCDetailActivity::class.java, Bundle().apply {
                putString("picture", item.picture)
                putString("name", item.name)
                putString("pp", item.purchasePrice)
                putString("cp", item.craftPrice)
                putString("attribute", item.attribute)
                putString("skill", item.skill)
            })
        }
        list().layoutManager = GridLayoutManager(context, 4)
        list().adapter = adapter
        // Load-more is off because the whole list arrives in one request, so only pull-to-refresh
        // reloads it.
        list().setLoadMoreEnabled(false)
        list().setOnRefreshListener { presenter.loadEquipments() }
    }

    override fun lazyLoad(isVisible: Boolean, isFirstVisible: Boolean) {
        // Loads only on first visibility and only when nothing is loaded yet, so returning to the
        // tab does not fetch again.
        if (isFirstVisible && items.isEmpty()) presenter.loadEquipments()
    }

    /**
     * The MessageView message hook shows the text as a snackbar on the layout's rootView.
     */
    override fun showMessage(message: String) {
        SnackbarUtils.showSnackbar(requireView().findViewById<LinearLayout>(R.id.rootView), message, false)
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        fun newInstance() = EquJJCFragment()
    }
}
