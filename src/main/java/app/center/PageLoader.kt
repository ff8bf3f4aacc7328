/*
 * Sends GET and POST requests to the SDK server: each method logs the target, builds a new
 * Retrofit client based on SvConst.sdkServer, creates PageApi and enqueues the call
 * asynchronously, handing this loader to FetchCallback or PostCallback. No client is kept, so
 * every call rebuilds Retrofit.
 */
package app.center

import androidx.fragment.app.FragmentActivity

import api.PageApi
import app.center.LogUtil.logLink

import com.sollemex.data.SvConst

import java.text.ParseException

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class PageLoader(val mContext: FragmentActivity,val mPostLoadListener: LoadCallback) {
    val TAG = "f"

    interface LoadCallback{
        @Throws(ParseException::class)
        fun onSuccess(response:String)
        fun onFailed(error:String)
    }

    fun fetchPage(path: String, port: String) {
        logLink(TAG,"TAG","link : ${SvConst.sdkServer}", path, SvConst, TAG)
        // The port is appended directly to the server string, and Retrofit rejects a base URL that
        // does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl("${SvConst.sdkServer}$port")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val rt = retrofit.create(PageApi::class.java).getPage(path)
        // This returns at once, and the result arrives later through FetchCallback.
        rt.enqueue(FetchCallback(this))
    }

    fun postForm(path: String, hashMap: HashMap<String, String>) {
        logLink(TAG,"TAG","link : ${SvConst.sdkServer}",path, SvConst, TAG)
        SvConst.loge(TAG,"hashmap : $hashMap")
        // Unlike fetchPage, posts always go to the SDK server's own port.
        val retrofit = Retrofit.Builder()
            .baseUrl(SvConst.sdkServer)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val rt= retrofit.create(PageApi::class.java).postPage(path,hashMap)
        rt.enqueue(PostCallback(this))
    }
}
