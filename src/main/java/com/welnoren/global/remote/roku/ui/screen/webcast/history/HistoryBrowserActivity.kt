/*
 * The list comes from HistoryViewModel.readAllData: the observer copies each new list into items
 * and redraws HistoryAdapter, an inner class that reads items directly. Deleting one entry or all
 * of them goes through the view model, and the screen changes only when LiveData delivers the new
 * list. Picking a row ends the activity and hands its address back to WebCastActivity's launcher.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast.history

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.data.model.HistoryBrowser
import com.welnoren.global.remote.roku.databinding.ActivityHistoryBrowserBinding
import com.welnoren.global.remote.roku.ui.screen.webcast.history.viewModel.HistoryViewModel

/**
 * The web browser's history, newest first. A tap returns the page's address to the browser
 * (extra URL), a long press deletes the entry, and "delete all" empties the history.
 */
class HistoryBrowserActivity : BaseActivity() {
    companion object {
        const val URL = "URL"
    }

    lateinit var binding: ActivityHistoryBrowserBinding
    lateinit var historyViewModel: HistoryViewModel
    /**
     * This is the backing list of HistoryAdapter. The observer refills it in place instead of
     * reassigning it, because the adapter reads this same object.
     */
    private val items = ArrayList<HistoryBrowser>()

    override fun getIdLayout(): Int = -1

    override fun initBinding() {
        binding = ActivityHistoryBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindView() {
        binding.rcvHistory.layoutManager = LinearLayoutManager(this)
        binding.rcvHistory.adapter = HistoryAdapter()
        binding.llBack.setOnClickListener { onFinish() }
        binding.imvYoutubeBack.setOnClickListener { onFinish() }
        binding.llDeleteAll.setOnClickListener { historyViewModel.deleteAllHistory() }
    }

    override fun initData() {
        // This is set here; the delete-all and long-press handlers from bindView use it only when
        // tapped.
        historyViewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        // LiveData sends the current list once the screen is started and again on every change,
        // and only while the screen is at least started.
        historyViewModel.readAllData.observe(this) { list ->
            items.clear()
            items.addAll(list)
            binding.rcvHistory.adapter?.notifyDataSetChanged()
            binding.imvNoFile.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    inner class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title = view.findViewById<TextView>(android.R.id.text1)
            val link = view.findViewById<TextView>(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title?.text = item.title
            holder.link?.text = item.date + "  " + item.linkUrl
            holder.itemView.setOnClickListener {
                // WebCastActivity opens the address only when the result is RESULT_OK and the URL
                // extra is present, so both are set before finishing.
                setResult(Activity.RESULT_OK, Intent().putExtra(URL, item.linkUrl))
                onFinish()
            }
            holder.itemView.setOnLongClickListener {
                historyViewModel.deleteHistory(item)
                // Returning true consumes the long press, so the click listener does not also fire
                // and send back the entry being deleted.
                true
            }
        }
    }
}
