/*
 * Lets the user pick a TV brand for an infrared remote, or offers a Wi-Fi connection when the
 * device has no IR emitter. bindView first asks handleShowListIR for an emitter check. Only a true
 * result wires up the brand list, search field, scroll handling and Done button; otherwise only
 * the Wi-Fi button gets a handler. The adapter click handler and the search watcher both read
 * mCurrentList and resubmit either the full list or a name-filtered copy. Done sends the ticked
 * brand name to SaveRemoteActivity and closes this screen.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import android.content.Intent
import android.hardware.ConsumerIrManager
import android.text.Editable
import android.text.TextWatcher
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.ListTVUtils
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVAdapter
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVItemDTO
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.databinding.ActivityTvIrBinding
import com.welnoren.global.remote.roku.utils.focusAndShowKeyboard
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IRTVActivity : BaseActivity() {
  private lateinit var binding: ActivityTvIrBinding
  /**
   * Assigned only in the emitter-present branch of bindView, before the adapter and Done button
   * that read it are attached.
   */
  private lateinit var mCurrentList: MutableList<TVItemDTO>
  /**
   * Holds the pending debounced search so each text change can cancel the previous one; onDestroy
   * cancels it as well.
   */
  private var searchJob:Job? = null
  private val selectTVAdapter: SelectTVAdapter by lazy {
    SelectTVAdapter {
      // Selecting an item always shows Done again, since scrolling down may have hidden it.
      toggle(true)
      // Ticks every item whose icon equals the clicked one's and unticks the rest, so brands
      // sharing an icon are ticked together.
      mCurrentList.forEach { item ->
        item.isTick = item.tvItem.icon == it.tvItem.icon
      }
      // Re-applies the current search so the visible list keeps its filter after the tick change;
      // for example " Sam " is trimmed and lowercased to "sam" and matches "Samsung".
      if (binding.edtSearch.text.toString().isNotEmpty()) {
        val listFilter = mCurrentList.filter {
          it.tvItem.name
            .lowercase(Locale.ROOT)
            .contains(
              binding.edtSearch.text
                .toString()
                .trim()
                .lowercase(Locale.ROOT),
            )
        }
        selectTVAdapter.submitList(listFilter.toMutableList())
      } else {
        selectTVAdapter.submitList(mCurrentList)
      }
    }
  }

  /**
   * Calls back true when the service is a ConsumerIrManager with an IR emitter; if the cast
   * yields null, the callback receives false.
   */
  private fun handleShowListIR(isHasIR: (Boolean) -> Unit) {
    lifecycleScope.launch(
      CoroutineExceptionHandler { _, _ ->
        isHasIR(false)
      },
    ) {
      try {
        applicationContext
          .getSystemService(CONSUMER_IR_SERVICE)
          .let {
            val hasIr = (it as? ConsumerIrManager)?.hasIrEmitter()
            // Only a found emitter switches the panels; otherwise the not-found layout stays as it
            // is.
            if (hasIr == true) {
              withContext(Dispatchers.Main) {
                binding.clNotFoundIr.gone()
                binding.clSelectIr.visible()
              }
            }
            // Runs after any panel switch; lifecycleScope launches on the main dispatcher, so the
            // callback can touch views.
            isHasIR.invoke(hasIr == true)
          }
      } catch (e: Exception) {
        // Exceptions thrown here, including from the callback itself, are only printed, so the
        // callback is not called again with false.
        e.printStackTrace()
      }
    }
  }

  override fun bindView() {
    FirebaseTracking.trackOnCreate("IRTVActivity")
    handleShowListIR {
      if (it) {
        // Every brand starts unticked, so Done refuses until the user picks one.
        mCurrentList = ListTVUtils.getListRemoteIR(this).map { tvItem -> TVItemDTO(tvItem, false) }.toMutableList()
        selectTVAdapter.submitList(mCurrentList)
        binding.edtSearch.addTextChangedListener(
          object : TextWatcher {
            override fun beforeTextChanged(
              s: CharSequence?,
              start: Int,
              count: Int,
              after: Int,
            ) {
            }

            override fun onTextChanged(
              s: CharSequence?,
              start: Int,
              before: Int,
              count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
              s?.let { searchQuery ->
                searchJob?.cancel()
                // Debounce: each change cancels the pending job and waits 200 ms, so typing "lg"
                // quickly filters once, for "lg".
                searchJob = lifecycleScope.launch {
                  delay(200L)
                  // The emptiness check uses the untrimmed text; a spaces-only query becomes ""
                  // after trimming, which every name contains.
                  if (searchQuery.isNotEmpty()) {
                    val listFilter =
                      mCurrentList.filter {
                        it.tvItem.name
                          .lowercase(Locale.ROOT)
                          .contains(
                            searchQuery
                              .trim()
                              .toString()
                              .lowercase(Locale.ROOT),
                          )
                      }
                    selectTVAdapter.submitList(listFilter.toMutableList())
                  } else {
                    selectTVAdapter.submitList(mCurrentList)
                  }
                }
              }
            }
          },
        )
        binding.rcvTv.adapter = selectTVAdapter
        binding.rcvTv.addOnScrollListener(
          object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
              recyclerView: RecyclerView,
              dx: Int,
              dy: Int,
            ) {
              // Scrolling down (dy > 0) hides Done; scrolling up or dy of 0 shows it. The
              // visibility checks avoid restarting the slide when Done is already in the target
              // state.
              if (dy > 0) {
                if (binding.btnDone.visibility == View.VISIBLE) {
                  toggle(false)
                }
              } else {
                if (binding.btnDone.visibility != View.VISIBLE) {
                  toggle(true)
                }
              }
              super.onScrolled(recyclerView, dx, dy)
            }
          },
        )
        binding.edtSearch.setOnClickListener {
          // Touch-mode focus is enabled only on click, before focus and keyboard are requested.
          binding.edtSearch.isFocusableInTouchMode = true
          binding.edtSearch.focusAndShowKeyboard()
        }

        binding.btnDone.setOnSingleAnimClick {
          // Only the first ticked item's name is used downstream.
          val tvSelect = mCurrentList.filter { item -> item.isTick }
          if (tvSelect.isEmpty()) {
            Toast
              .makeText(this, getString(R.string.text_must_select), Toast.LENGTH_SHORT)
              .show()
          } else {
            FirebaseTracking.selectIRTV(tvSelect[0].tvItem.name)
            val intent = Intent(this@IRTVActivity, SaveRemoteActivity::class.java)
            intent.putExtra("FROM_IR", true)
            intent.putExtra("FROM_REMOTE", true)
            intent.putExtra("TV_NAME", tvSelect[0].tvItem.name)
            startActivity(intent)
            overridePendingTransition(
              R.anim.slide_in_right,
              R.anim.slide_out_left,
            )
            // Finishing means going back from SaveRemoteActivity does not return to this list.
            finish()
          }
        }
      } else {
        // Without an emitter this is the only action wired besides Back.
        binding.btnUseWifi.setOnSingleAnimClick {
          FirebaseTracking.connectFrom("ir_tv_activity")
          gotoActivity(ConnectActivity::class.java)
        }
      }
    }
    // Registered regardless of the IR result, since the check's callback runs later.
    binding.imvBack.setOnSingleAnimClick {
      onFinish()
    }
  }

  override fun onDestroy() {
    searchJob?.cancel()
    super.onDestroy()
  }

  /**
   * Slides Done in or out from the bottom over 200 ms.
   */
  private fun toggle(show: Boolean) {
    val slide = Slide(Gravity.BOTTOM)
    slide.duration = 200
    slide.addTarget(binding.btnDone)

    // Must come before the visibility change so that change is animated.
    TransitionManager.beginDelayedTransition(binding.root, slide)
    binding.btnDone.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun initBinding() {
    // Sets the content view from the binding.
    binding = ActivityTvIrBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  override fun getIdLayout(): Int = -1

  override fun initData() {
  }

  companion object
}
