/*
 * A Retrofit callback that passes a call's outcome to the loader's LoadCallback, always posted to
 * the main thread.
 */
package app.center

import android.os.Handler
import android.os.Looper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands a GET's body to the loader's LoadCallback on the main thread; errors and non-2xx to onFailed. */
open class FetchCallback(private val loader: PageLoader) : Callback<ResponseBody> {
    private val main = Handler(Looper.getMainLooper())

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The body is read into a string before posting, so the main thread receives text. For an
        // error status, body() is null.
        val body = response.body()?.string()
        main.post {
            // A 2xx response with an empty body still succeeds, passing an empty string.
            if (response.isSuccessful && body != null) {
                loader.mPostLoadListener.onSuccess(body)
            } else {
                loader.mPostLoadListener.onFailed("HTTP ${response.code()}")
            }
        }
    }

    /**
     * Network failures arrive here with no response and are reported as the throwable's text.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        main.post { loader.mPostLoadListener.onFailed(t.toString()) }
    }
}
