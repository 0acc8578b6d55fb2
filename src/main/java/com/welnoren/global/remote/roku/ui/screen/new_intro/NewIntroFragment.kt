/*
 * Shows one page of an onboarding flow, chosen by a TypeIntro read from the fragment arguments.
 * The WELCOME, TURN_ON and CONNECT_LOADING pages set a fixed banner, title and description. DONE
 * shows a premium offer from stored config and fills its description with a subscription price
 * that arrives later through a billing callback. Every page collects the activity-scoped view
 * model's state while its view is started, feeding found devices into the list. Non-DONE pages
 * switch to a device-list layout once progress is done and devices exist. Create instances through
 * newInstance so the argument is set.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.welnoren.global.remote.roku.ui.screen.new_intro.TypeIntro
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.welnoren.global.remote.roku.databinding.FragmentNewIntroBinding
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.convertToListTVObject
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import kotlinx.coroutines.launch

class NewIntroFragment : Fragment() {

    private lateinit var binding: FragmentNewIntroBinding
    /**
     * Scoped to the activity, so every intro page shares the same device state and the same
     * showListDevice flag.
     */
    private val viewModel: NewIntroViewModel by activityViewModels()
    /**
     * Created on first use in onCreateView; a tap on a row only forwards the device to the view
     * model.
     */
    private val deviceAdapter by lazy {
        DeviceAdapter(object : DeviceAdapter.OnClickDevice {
            override fun onItemClick(device: TVObject) {
                viewModel.selectDevice(device)
            }
        })
    }
    private val idPriceYear: String = "sub_yearly_none_trial"
    private val idPriceWeekly: String = "trial_7_day_weekly"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewIntroBinding.inflate(layoutInflater, container, false)
        // A missing argument, or one that is not a TypeIntro, falls back to WELCOME.
        val typeIntro = arguments?.getSerializable("type_intro") as? TypeIntro ?: TypeIntro.WELCOME
        when (typeIntro) {
            TypeIntro.WELCOME -> {
                binding.imgBanner.setImageResource(R.drawable.img_welcome_intro)
                binding.tvTitle.text = context?.resources?.getString(R.string.title_welcome_new_intro)
                binding.tvDescription.text = context?.resources?.getString(R.string.des_welcome_new_intro)
            }
            TypeIntro.TURN_ON -> {
                binding.imgBanner.setImageResource(R.drawable.img_turn_on_intro)
                binding.tvTitle.text = context?.resources?.getString(R.string.title_turn_on_new_intro)
                binding.tvDescription.text = context?.resources?.getString(R.string.des_turn_on_new_intro)
            }
            TypeIntro.CONNECT_LOADING -> {
                binding.imgBanner.setImageResource(R.drawable.img_connect_intro)
                binding.tvTitle.text = context?.resources?.getString(R.string.title_connect_loading_new_intro)
                binding.tvDescription.text = context?.resources?.getString(R.string.des_connect_loading_new_intro)
            }
            TypeIntro.DONE -> {
                val packagePremium = SharedPrefsUtil.getInstance().configDataPremiumIntro
                binding.llLoading.gone()
                binding.rcvList.gone()
                binding.tvTitle.visible()
                binding.tvDescription.visible()
                binding.imgBanner.setImageResource(R.drawable.img_done_intro)
                binding.tvTitle.text = packagePremium.title
                binding.tvDescription.text = packagePremium.description
                // The price comes back asynchronously. The description is then used as a format
                // string with the price as its first argument. On error nothing changes, so the
                // unformatted description set just above stays.
                IKBillingController.getPriceSubscribe(packagePremium.orderId, 0, object :
                    IKBillingValueListener {
                    override fun onResult(price: String, salePrice: String) {
                        binding.tvDescription.text = String.format(packagePremium.description, price)
                    }

                    override fun onError(error: IKBillingError) {
                    }

                })
            }
        }

        // Set for every page type, although the DONE page hides the list.
        binding.rcvList.adapter = deviceAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the latest
            // state when it is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    deviceAdapter.submitList(it.listDevice.convertToListTVObject())
                    // All three conditions must hold. For example, doneProgress true with an empty
                    // device list keeps the current page layout, and the DONE page never switches.
                    if (it.doneProgress && it.listDevice.convertToListTVObject()
                            .isNotEmpty() && typeIntro != TypeIntro.DONE
                    ) {
                        // Waits 200 ms so the newly shown list can lay out before scrolling to the
                        // bottom.
                        binding.root.postDelayed(
                            { binding.root.fullScroll(ScrollView.FOCUS_DOWN) },
                            200
                        )
                        // The flag is cleared on first use, so the event is sent once per activity
                        // view model, not on every emission or page.
                        if (viewModel.showListDevice) {
                            viewModel.showListDevice = false
                            FirebaseTracking.trackNewOnboard(
                                "list_device",
                                "screen",
                                "screen_active"
                            )
                        }
                        binding.imgBanner.setImageResource(R.drawable.img_list_device_intro)
                        binding.rcvList.visible()
                        binding.llLoading.visible()
                        binding.tvTitle.gone()
                        binding.tvDescription.gone()
                    }
                }
            }
        }

        // Initial scroll to the bottom, done for every page type, independent of the state
        // collector.
        binding.root.postDelayed({ binding.root.fullScroll(ScrollView.FOCUS_DOWN) }, 400)
        return binding.root
    }

    companion object {
        /**
         * Stores the type under the same key that onCreateView reads back.
         */
        fun newInstance(typeIntro: TypeIntro): NewIntroFragment {
            val fragment = NewIntroFragment()
            val bundle = Bundle()
            bundle.putSerializable("type_intro", typeIntro)
            fragment.arguments = bundle
            return fragment
        }
    }

}
