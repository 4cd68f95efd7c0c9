/*
 * Shows the room background screen as two swipeable tabs, each a RoomBgItemFragment created with
 * its position as the tab index. TabLayoutMediator labels tab 0 with the theme title and tab 1
 * with the me title. The activity-scoped RoomBgSelectViewModel is fetched in setupAfterCreate and
 * read by getBindingConfig, so setupAfterCreate must run first.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomBgFragmentBinding
import com.velnonex.live.ui.base.BaseFragment
import com.velnonex.live.ui.base.BindingConfig

/**
 * 房间背景
 */
class RoomBgFragment : BaseFragment<RoomBgFragmentBinding>() {

    private lateinit var roomBgVm: RoomBgSelectViewModel

    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.fragment_room_bg, roomBgVm)
        .addBindingVariable(BR.click,RoomBgFragmentClickProxy())

    override fun setupAfterCreate() {
        roomBgVm = getActivityViewModel(RoomBgSelectViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true
        ) { tab, position ->
            if (position == 0) {
                tab.setText(getString(R.string.room_bg_theme))
            } else {
                tab.setText(getString(R.string.me_title))
            }

        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return RoomBgItemFragment.newInstance(position)
            }

            override fun getItemCount(): Int = 2

        }
        // attach must come after the adapter is set, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        mediator.attach()
    }

    inner class RoomBgFragmentClickProxy {
        fun finish2(){
            // Assumes the host is RoomBgActivity; any other host would throw ClassCastException.
            activity?.let {
                (it as RoomBgActivity).finish()
            }
        }
    }
}
