/*
 * Membership screen with one tab and page per entry of vipLevels, each page a MemberFragment for
 * that level. TabLayoutMediator keeps the tab titles in step with the ViewPager2 pages. The intent
 * extra "vipLevel" chooses the starting page. The handler bound as the click variable closes the
 * screen or opens a P2P chat.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.openmember

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.OpenMemberBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore
import com.velnonex.live.config.ConfigIds
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.common.data.MiscViewModel
import com.velnonex.live.member.vip.MemberFragment
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.v2.base.viewmodel.CloseHandler
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum
import com.velnonex.live.v2.business.ui.commonpage.vip.vipLevels

class OpenMemberActivity : BaseActivity<OpenMemberBinding>() {

    private lateinit var mMainVipVM: MiscViewModel

    override fun createBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_member, mMainVipVM)
            .addBindingVariable(BR.click, OpenMemberHandler())
    }

    override fun initViews() {

        // Must run before createBindingConfig, which passes mMainVipVM to the binding.
        mMainVipVM = getViewModel(MiscViewModel::class.java) as MiscViewModel
    }

    inner class OpenMemberHandler : CloseHandler {

        override fun close() {
            finish()
        }

        fun onContactService() {
            // Navigator.openP2PChat receives ConfigIds.currentUserId first and this uid from
            // IAuthCore second, both as strings.
            val userId = CoreManager.getCore(IAuthCore::class.java).currentUid
            Navigator.openP2PChat(
                this@OpenMemberActivity,
                ConfigIds.currentUserId.toString(),
                userId.toString()
            )
        }
    }

    override fun afterInitData() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this@OpenMemberActivity) {
            override fun getItemCount(): Int {
                return vipLevels.size
            }

            override fun createFragment(position: Int): Fragment {
                return createPageFragment(position)
            }
        }
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            tab.text = getPageTitle(position)
        }.attach()

        //select page
        val vle = intent?.getSerializableExtra("vipLevel")
        // A missing extra, or one of another type, falls back to the first page.
        if (vle is VipLevelEnum) {
            selectVipLevel(vle)
        } else {
            selectVipLevel(null)
        }
    }

    // ViewPager2 Start
    private fun getPageTitle(position: Int): String {
        return getString(vipLevels[position].representativeNameId)
    }

    private fun createPageFragment(position: Int): Fragment {
        // FragmentStateAdapter calls this lazily, so each page's fragment is built on demand from
        // the level at that index.
        return MemberFragment.newInstance(vipLevels[position])
    }

    // ViewPager and TabLayout Start
    private fun selectVipLevel(vle: VipLevelEnum?) {
        vle?.let {
            // Levels are matched by memberLevel, not by identity. For example, if the entry at
            // index 2 has the same memberLevel, page 2 is shown and the method returns.
            for ((index, item)  in vipLevels.withIndex()) {
                if (item.memberLevel == it.memberLevel) {
                    binding.viewPager.currentItem = index
                    return
                }
            }
        }
        // Reached when vle is null or no entry matches, so the first page is selected.
        binding.viewPager.currentItem = 0
    }

    // ViewPager2 End
    // ViewPager and TabLayout End
}
