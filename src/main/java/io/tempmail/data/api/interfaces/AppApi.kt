/*
 * Retrofit declaration of the HTTP API, with paths relative to the base URL that NetworkModule
 * sets. Each method returns a Call that sends nothing until it is executed. Path arguments fill
 * the {email} and {id} placeholders, and tokens travel as a query parameter.
 */
package io.tempmail.data.api.interfaces

import io.tempmail.data.model.EmailMessageModel
import io.tempmail.data.model.request.CreateEmailModelOut
import io.tempmail.data.model.request.RegisterDeviceModelOut
import io.tempmail.data.model.request.SubscribeDeviceModelOut
import io.tempmail.data.model.response.DomainResponse
import io.tempmail.data.model.response.EmailModelIn
import io.tempmail.data.model.response.SourceModelIn
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AppApi {

    @GET("api/v3/domains")
    fun getDomains(): Call<DomainResponse>

    @POST("api/v3/email/new")
    fun createEmail(@Body body: CreateEmailModelOut): Call<EmailModelIn>

    /**
     * The address goes into the path and its token into the query string; the Unit result means
     * callers only look at success or failure.
     */
    @DELETE("api/v3/email/{email}")
    fun deleteEmail(@Path("email") email: String, @Query("token") token: String): Call<Unit>

    @GET("api/v3/email/{email}/messages")
    fun getMessages(@Path("email") email: String): Call<List<EmailMessageModel>>

    @GET("api/v3/message/{id}/source")
    fun getMessageSourceCode(@Path("id") id: String): Call<SourceModelIn>

    /**
     * ResponseBody instead of a model, so the message file comes back unparsed.
     */
    @GET("api/v3/message/{id}/download")
    fun downloadEml(@Path("id") id: String): Call<ResponseBody>

    @DELETE("api/v3/message/{id}")
    fun deleteMessage(@Path("id") id: String, @Query("token") token: String): Call<Unit>

    /**
     * Register and subscribe both post a JSON body; AppRepository shows which values fill each
     * one.
     */
    @POST("api/v3/device/register")
    fun registerDevice(@Body body: RegisterDeviceModelOut): Call<Unit>

    @POST("api/v3/device/subscribe")
    fun subscribeDevice(@Body body: SubscribeDeviceModelOut): Call<Unit>
}
