/*
 * Starts the SDK through SvCenterShow, then shows a CenterFragment with an empty title and empty
 * lists inside a FrameLayout built in code. Of the SDK's checks, it acts only on onCheckPopup.
 * When that check is true, it shows PopupBannerDialog, whose onPPP opens the main center for
 * SvConst.mainAppPackage, but only while AppSession reports the SDK started and a token kept.
 */
package app.example

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.center.AppSession
import app.center2.CenterFragment
import app.dialog.PopupBannerDialog
import com.sollemex.centersdk.R
import com.sollemex.data.SvCenterShow
import com.sollemex.data.SvConst

/**
 * The SDK's example host: starts the SDK, shows its news center, and shows the popup banners when
 * the SDK's check says so.
 */
class CenterExampleActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK check starts before the content view is set, and every check other than the
        // popup is answered with no action.
        SvCenterShow(this).setClickListener(object : SvCenterShow.CheckListener {
            override fun onSetOffcialIcon(icon: String) {}
            override fun onCheckIsInstall(checkIsInstall: Boolean) {}
            override fun onCheckLG(checkLG: Boolean) {}
            override fun onCheckLogin(checkLogin: Boolean) {}
            override fun onCheckIsSDK(isSDK: Boolean) {}
            override fun onCheckIsAd(isAd: Boolean) {}
            override fun onCheckUnlock(checkUnlock: Boolean) {}

            override fun onCheckPopup(popup: Boolean) {
                if (!popup) return
                PopupBannerDialog().apply {
                    mClickPPP = object : PopupBannerDialog.PopupActionListener {
                        override fun onPPP() {
                            // Without a session the SDK has already opened the main center app.
                            if (AppSession.isStarted() && AppSession.isValid()) {
                                SvCenterShow(this@CenterExampleActivity).getMainCenter(SvConst.mainAppPackage)
                            }
                        }
                    }
                }.show(supportFragmentManager, "popup")
            }
        })
        // The frame gets R.id.frameFragment so the transaction below can find it as the fragment's
        // container.
        setContentView(FrameLayout(this).apply { id = R.id.frameFragment })
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameFragment, CenterFragment("", arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()))
            .commit()
    }
}
