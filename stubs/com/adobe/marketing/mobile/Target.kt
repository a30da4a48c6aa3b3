// Stand-in for the Adobe Target API of the Adobe mobile SDK, which no registry here serves. No
// Target server is reached: every location request is answered with its default content, so the
// app shows no recommendations.
package com.adobe.marketing.mobile

class TargetParameters private constructor(val parameters: Map<String, String>) {
    class Builder {
        private var parameters: Map<String, String> = emptyMap()

        fun parameters(parameters: Map<String, String>) = apply { this.parameters = parameters }

        fun build() = TargetParameters(parameters)
    }
}

class TargetRequest(
    val mboxName: String,
    val targetParameters: TargetParameters?,
    val defaultContent: String,
    val contentCallback: AdobeCallback<String>
)

object Target {
    @JvmStatic
    fun retrieveLocationContent(requests: List<TargetRequest>, parameters: TargetParameters?) {
        requests.forEach { it.contentCallback.call(it.defaultContent) }
    }
}
