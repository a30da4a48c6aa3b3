// Stand-in for the Kasada SDK's endpoint settings: a method, host and path pattern to protect.
package io.mobileshield.sdk.config

enum class Method { GET, PUT, POST, PATCH, DELETE }

class Config(val method: Method, val domain: String, val path: String)
