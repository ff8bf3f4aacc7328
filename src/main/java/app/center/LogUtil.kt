package app.center

import com.sollemex.data.SvConst

object LogUtil {
    // Logs the link prefix followed by the path under the given tag
    fun logLink(tagValue: String,tagName: String, type: String, link: String, sc: SvConst, tag: String) {
        // Only type and link reach the log; tagValue and tagName are not printed.
        sc.apply {
            loge(tag, "${type}${link}")
        }
    }
}
