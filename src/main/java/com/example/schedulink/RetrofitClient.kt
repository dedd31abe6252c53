/*
 * Builds the single ApiService that the app's network calls go through. An OkHttp client with
 * fixed timeouts and a silent logging interceptor is shared with Retrofit, and Gson uses a custom
 * String adapter, so JSON numbers and booleans still fill fields declared as String. The service
 * is built on first access of instance and reused after that.
 */
package com.example.schedulink

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    // Use centralized API_BASE_URL from ApiConfig
    private val BASE_URL = ApiConfig.API_BASE_URL

    /**
     * NONE level keeps request and response headers and bodies out of the log for every call made
     * through this client.
     */
    private val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    // Public HTTP client with timeouts
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .build()

    /**
     * The registered String adapter replaces Gson's default one for every String field the
     * converter reads or writes.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(String::class.java, object : TypeAdapter<String?>() {
            override fun write(out: JsonWriter, value: String?) {
                out.value(value)
            }

            // A JSON null stays null, the number 42 becomes "42" with its digits kept as sent, and
            // true becomes "true".
            override fun read(reader: JsonReader): String? {
                return when (reader.peek()) {
                    JsonToken.NULL -> {
                        reader.nextNull()
                        null
                    }
                    JsonToken.NUMBER -> reader.nextString()
                    JsonToken.BOOLEAN -> reader.nextBoolean().toString()
                    else -> reader.nextString()
                }
            }
        })
        .create()

    /**
     * lazy builds the Retrofit service once, on first use, and reuses the shared httpClient for
     * its calls.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
            .create(ApiService::class.java)
    }
}
