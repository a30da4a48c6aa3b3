package com.pelvarel.mobileapp.webservice.models

data class StoreProceduresWS(
    var fcfs: Boolean? = null,
    var reservations: Boolean? = null
)
