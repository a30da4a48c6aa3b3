/*
 * Implements the web service interface for mock mode through a dynamic proxy. Each call reads the
 * asset named after the interface method, parses it with Moshi into the call's result type, and
 * returns it through the mock behaviour delegate. When the asset cannot be read, the call returns
 * a 404 error body instead.
 */
package com.pelvarel.mobileapp.webservice.mock

import android.content.Context
import com.pelvarel.mobileapp.webservice.services.interfaces.WebServiceRequest
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.mock.BehaviorDelegate
import retrofit2.mock.Calls

/**
 * The mock mode's API: each call answers with the app's asset mock/<method name>.json, parsed as
 * the call's result, with the mock network's behaviour; a call without such an asset answers 404.
 */
class MockWebServiceRequest private constructor(request: WebServiceRequest) : WebServiceRequest by request {

    constructor(delegate: BehaviorDelegate<WebServiceRequest>, context: Context) : this(mockRequest(delegate, context))

    companion object {
        private val moshi = Moshi.Builder().build()

        // Every interface method must return a parameterized type, and its first type argument is
        // the type the asset is parsed into.
        private fun mockRequest(delegate: BehaviorDelegate<WebServiceRequest>, context: Context): WebServiceRequest =
            Proxy.newProxyInstance(
                WebServiceRequest::class.java.classLoader,
                arrayOf(WebServiceRequest::class.java)
            ) { _, method, args ->
                val resultType = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
                // Any read failure counts as no mock data, not only a missing file.
                val json = try {
                    context.assets.open("mock/${method.name}.json").bufferedReader().use { it.readText() }
                } catch (e: Exception) {
                    null
                }
                val call = if (json == null) {
                    Calls.response(Response.error<Any>(404, ResponseBody.create(MediaType.parse("application/json"),
                        """{"errors":[{"type":"not_found","message":"No mock data for ${method.name}"}]}""")))
                } else {
                    // Unit results skip parsing, so the asset's content does not matter for them;
                    // every other result type goes through a Moshi adapter for that type.
                    Calls.response(if (resultType == Unit::class.java) Unit else moshi.adapter<Any>(resultType).fromJson(json))
                }
                // Calling the same method on delegate.returning(call) applies the mock network's
                // behaviour to the canned response; null args become an empty array for methods
                // that take no arguments.
                method.invoke(delegate.returning(call), *(args ?: emptyArray()))
            } as WebServiceRequest
    }
}
