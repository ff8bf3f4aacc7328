package app.example

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.center2.CenterFragment
import com.sollemex.centersdk.R
import com.sollemex.data.SvCenterShow

/** The SDK's example host: starts the SDK and shows its news center. */
class CenterExampleActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SvCenterShow(this)
        setContentView(FrameLayout(this).apply { id = R.id.frameFragment })
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameFragment, CenterFragment("", arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()))
            .commit()
    }
}
