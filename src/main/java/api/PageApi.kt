/*
 * Retrofit service whose requests take their target path per call.
 */
package api

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface PageApi {

    @GET
    fun getPage(@Url link:String): Call<ResponseBody>

    /**
     * The map becomes the request body.
     */
    @POST
    fun postPage(@Url link:String,@Body JSON: HashMap<String,String>): Call<ResponseBody>
}
