/*
 * Builds the HTTP stack as a chain: an OkHttpClient, then Retrofit on top of it with a Gson
 * converter, then the AppApi implementation made from that Retrofit.
 */
package io.tempmail.di.app

import dagger.Module
import dagger.Provides
import io.tempmail.data.api.interfaces.AppApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /**
     * A client with default settings, with no interceptors or custom timeouts added.
     */
    @Provides
    fun provideClient(): OkHttpClient = OkHttpClient()

    /**
     * Base URL from the system property "io.tempmail.api.url"; must end with "/".
     */
    @Provides
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("io.tempmail.api.url", "http://localhost:8080/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    fun providesApi(retrofit: Retrofit): AppApi = retrofit.create(AppApi::class.java)
}
