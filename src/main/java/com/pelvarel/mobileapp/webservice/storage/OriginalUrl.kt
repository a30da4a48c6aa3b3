package com.pelvarel.mobileapp.webservice.storage

/**
 * An endpoint path as the request goes out: WebServiceBuilder sends "api/" calls to "apigate/",
 * all but the carts-experience ones.
 */
fun String.getOriginalUrl(): String =
    if (contains("carts-experience/")) this else replace("api/", "apigate/")
